// Stand-in for the Dialogflow service (google.cloud.dialogflow.v2.Sessions), which can't be had
// here: a gRPC server on this machine that answers DetectIntent from the agent file
// <stubs.dir>/data/agent.json, for calls bearing a token that getOAuthToken issued. It speaks TLS
// with a certificate made at start by the JDK's keytool; start() makes this JVM trust it and points
// ChatRepository at it through the system property dialogflow.endpoint.
package stubs.dialogflow;

import com.google.cloud.dialogflow.v2.Context;
import com.google.cloud.dialogflow.v2.DetectIntentRequest;
import com.google.cloud.dialogflow.v2.DetectIntentResponse;
import com.google.cloud.dialogflow.v2.Intent;
import com.google.cloud.dialogflow.v2.QueryInput;
import com.google.cloud.dialogflow.v2.QueryResult;
import com.google.cloud.dialogflow.v2.SessionsGrpc;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Struct;
import com.google.protobuf.util.JsonFormat;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import stubs.backend.Functions;

public final class DialogflowStubServer extends SessionsGrpc.SessionsImplBase implements ServerInterceptor {
    public static final String ENDPOINT_PROPERTY = "dialogflow.endpoint";
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

    /** Starts a server unless this JVM already has an endpoint (the property is set). */
    public static synchronized void ensureStarted() throws IOException {
        if (System.getProperty(ENDPOINT_PROPERTY) == null) {
            start();
        }
    }

    /**
     * Starts a server on a free port of the host named by the system property stubs.host (default
     * localhost). Closing it stops the server and clears the endpoint.
     */
    public static Closeable start() throws IOException {
        String host = System.getProperty("stubs.host", "localhost");
        char[] password = UUID.randomUUID().toString().toCharArray();
        File keyStoreFile = makeKeyStore(host, password);
        KeyManagerFactory keys;
        try {
            keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(keyStoreFile, password), password);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        DialogflowStubServer service = new DialogflowStubServer();
        Server server = NettyServerBuilder.forAddress(new InetSocketAddress(host, 0),
                        TlsServerCredentials.newBuilder().keyManager(keys.getKeyManagers()).build())
                .addService(ServerInterceptors.intercept(service, service))
                .build()
                .start();
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty(ENDPOINT_PROPERTY, host + ":" + server.getPort());
        return () -> {
            server.shutdownNow();
            System.clearProperty(ENDPOINT_PROPERTY);
        };
    }

    private static File makeKeyStore(String host, char[] password) throws IOException {
        File file = File.createTempFile("dialogflow-stub", ".p12");
        file.delete();
        file.deleteOnExit();
        String subject = (Character.isDigit(host.charAt(0)) || host.contains(":") ? "ip:" : "dns:") + host;
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "dialogflow", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + host, "-ext", "SAN=" + subject, "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(password))
                .redirectErrorStream(true)
                .start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make a certificate");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return file;
    }

    @Override
    public <Q, A> ServerCall.Listener<Q> interceptCall(
            ServerCall<Q, A> call, Metadata headers, ServerCallHandler<Q, A> next) {
        String authorization = headers.get(AUTHORIZATION);
        if (authorization != null && authorization.startsWith("Bearer ")
                && Functions.isIssuedToken(authorization.substring("Bearer ".length()))) {
            return next.startCall(call, headers);
        }
        call.close(Status.UNAUTHENTICATED.withDescription("Request had invalid authentication credentials."),
                new Metadata());
        return new ServerCall.Listener<Q>() { };
    }

    @Override
    public void detectIntent(DetectIntentRequest request, StreamObserver<DetectIntentResponse> observer) {
        try {
            observer.onNext(DetectIntentResponse.newBuilder()
                    .setResponseId(UUID.randomUUID().toString())
                    .setQueryResult(answer(request))
                    .build());
            observer.onCompleted();
        } catch (IOException | RuntimeException e) {
            observer.onError(Status.INTERNAL.withDescription(e.toString()).asRuntimeException());
        }
    }

    /**
     * Matches the event name or the text (ignoring case) to the first intent that lists it and whose
     * input contexts are all active, else to the fallback intent. The contexts sent are active for
     * this turn and then live one turn less; the intent's output contexts are set anew.
     */
    private static QueryResult answer(DetectIntentRequest request) throws IOException {
        QueryInput input = request.getQueryInput();
        boolean isEvent = input.hasEvent();
        String query = isEvent ? input.getEvent().getName() : input.getText().getText();
        String contextPrefix = request.getSession() + "/contexts/";
        Map<String, Context> contexts = new LinkedHashMap<>();
        for (Context context : request.getQueryParams().getContextsList()) {
            if (context.getLifespanCount() > 0) {
                contexts.put(context.getName(), context);
            }
        }

        JsonObject intent = null;
        JsonObject fallback = null;
        for (JsonElement element : JsonParser.parseString(Functions.readData("agent.json"))
                .getAsJsonObject().getAsJsonArray("intents")) {
            JsonObject candidate = element.getAsJsonObject();
            // Unlike Dialogflow, which matches text to training phrases by natural-language
            // understanding, this picks an intent only when the trimmed, lower-cased query equals
            // a listed phrase or event exactly.
            if (candidate.has("fallback")) {
                fallback = candidate;
            } else if (intent == null
                    && strings(candidate, isEvent ? "events" : "phrases").contains(query.trim().toLowerCase(Locale.ROOT))
                    && strings(candidate, "inputContexts").stream().allMatch(c -> contexts.containsKey(contextPrefix + c))) {
                intent = candidate;
            }
        }
        if (intent == null) {
            intent = fallback;
        }

        contexts.replaceAll((name, context) ->
                context.toBuilder().setLifespanCount(context.getLifespanCount() - 1).build());
        contexts.values().removeIf(context -> context.getLifespanCount() == 0);
        if (intent.has("outputContexts")) {
            for (JsonElement element : intent.getAsJsonArray("outputContexts")) {
                JsonObject context = element.getAsJsonObject();
                String name = contextPrefix + context.get("name").getAsString();
                contexts.put(name, Context.newBuilder()
                        .setName(name)
                        .setLifespanCount(context.get("lifespan").getAsInt())
                        .build());
            }
        }

        String text = intent.has("text") ? intent.get("text").getAsString() : "";
        // Dialogflow reports its own detection confidence and extracts parameters; here the
        // confidence is always 1, no parameters are set, and all required parameters are reported
        // present.
        QueryResult.Builder result = QueryResult.newBuilder()
                .setQueryText(query)
                .setLanguageCode(isEvent ? input.getEvent().getLanguageCode() : input.getText().getLanguageCode())
                .setAllRequiredParamsPresent(true)
                .setFulfillmentText(text)
                .addFulfillmentMessages(Intent.Message.newBuilder()
                        .setText(Intent.Message.Text.newBuilder().addText(text)))
                .addAllOutputContexts(contexts.values())
                .setIntent(Intent.newBuilder()
                        .setDisplayName(intent.get("name").getAsString())
                        .setIsFallback(intent == fallback))
                .setIntentDetectionConfidence(1);
        if (intent.has("payload")) {
            Struct.Builder payload = Struct.newBuilder();
            JsonFormat.parser().merge(intent.get("payload").toString(), payload);
            result.addFulfillmentMessages(Intent.Message.newBuilder().setPayload(payload));
        }
        return result.build();
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object.has(key)) {
            object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString().trim().toLowerCase(Locale.ROOT)));
        }
        return values;
    }
}

// Stand-in for the app's backend, its callable Cloud Functions, which can't be had here:
// getCountryList, acceptLicenseAgreement and getOAuthToken, each computed from the call. Their data
// lies in <stubs.dir>/data (system property stubs.dir, default "stubs" under the working folder).
package stubs.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Functions {
    private static final Duration TOKEN_LIFETIME = Duration.ofHours(1);

    private Functions() {
    }

    /** Runs the named function on the JSON sent and answers JSON; an unknown name fails as NOT_FOUND. */
    public static String call(String name, String requestJson) throws IOException {
        JsonElement request = JsonParser.parseString(requestJson);
        JsonObject data = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        switch (name) {
            case "getCountryList":
                JsonObject list = JsonParser.parseString(readData("countries.json")).getAsJsonObject();
                int wanted = data.has("minCountriesVersion") ? data.get("minCountriesVersion").getAsInt() : 0;
                if (list.get("version").getAsInt() < wanted) {
                    throw new IOException("FAILED_PRECONDITION: no country list of version " + wanted);
                }
                return list.get("countries").toString();
            case "acceptLicenseAgreement":
                answer.addProperty("acceptedAgreement", data.has("userId") && !data.get("userId").getAsString().isEmpty()
                        && data.has("accepted") && data.get("accepted").getAsBoolean());
                return answer.toString();
            case "getOAuthToken":
                Instant expiry = Instant.now().plus(TOKEN_LIFETIME);
                String body = expiry.toEpochMilli() + "." + UUID.randomUUID();
                answer.addProperty("accessToken", body + "." + sign(body));
                answer.addProperty("expireTime", expiry.toString());
                return answer.toString();
            default:
                throw new IOException("NOT_FOUND: no function named " + name);
        }
    }

    /**
     * True for an unexpired token that getOAuthToken issued in this JVM. The signing key lives in a
     * system property, so tokens hold across class loaders (Robolectric's sandboxes).
     */
    public static boolean isIssuedToken(String token) {
        int mark = token.lastIndexOf('.');
        int expiryEnd = token.indexOf('.');
        if (mark <= expiryEnd || expiryEnd <= 0) {
            return false;
        }
        String body = token.substring(0, mark);
        return MessageDigest.isEqual(sign(body).getBytes(UTF_8), token.substring(mark + 1).getBytes(UTF_8))
                && Long.parseLong(token.substring(0, expiryEnd)) > System.currentTimeMillis();
    }

    private static String sign(String body) {
        String key = (String) System.getProperties()
                .computeIfAbsent("stubs.tokenKey", k -> UUID.randomUUID().toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Path dataDir() {
        return Paths.get(System.getProperty("stubs.dir", "stubs"), "data").toAbsolutePath();
    }

    /** Reads a data file, "{data}/" made the data folder's file URL, so its media load without the network. */
    public static String readData(String name) throws IOException {
        String folder = dataDir().toUri().toString();
        return Files.readString(dataDir().resolve(name))
                .replace("{data}/", folder.endsWith("/") ? folder : folder + "/");
    }
}

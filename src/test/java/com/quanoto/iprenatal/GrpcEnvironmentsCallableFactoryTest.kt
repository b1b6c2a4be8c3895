/*
 * Runs a v2beta1 Environments client against an in-process gRPC server and checks that one unary
 * call and one paged call go through callables built by GrpcEnvironmentsCallableFactory. The
 * server side is built by hand: method makes each descriptor, and a service definition binds it to
 * a handler that answers from the request it gets. The client side reaches the same in-process
 * name through a fixed transport channel with no credentials, so no call leaves the JVM. The
 * client is closed by use first, then the finally block shuts down the channel and the server,
 * even when an assertion fails.
 */
package com.quanoto.iprenatal

import com.google.api.gax.core.NoCredentialsProvider
import com.google.api.gax.grpc.GrpcTransportChannel
import com.google.api.gax.rpc.ClientContext
import com.google.api.gax.rpc.FixedTransportChannelProvider
import com.google.cloud.dialogflow.v2beta1.Environment
import com.google.cloud.dialogflow.v2beta1.EnvironmentsClient
import com.google.cloud.dialogflow.v2beta1.GetEnvironmentRequest
import com.google.cloud.dialogflow.v2beta1.ListEnvironmentsRequest
import com.google.cloud.dialogflow.v2beta1.ListEnvironmentsResponse
import com.google.cloud.dialogflow.v2beta1.stub.EnvironmentsStubSettings
import com.google.cloud.dialogflow.v2beta1.stub.GrpcEnvironmentsCallableFactory
import com.google.cloud.dialogflow.v2beta1.stub.GrpcEnvironmentsStub
import com.google.protobuf.Message
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.ServerCalls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A v2beta1 Environments client whose stub takes its callables from GrpcEnvironmentsCallableFactory. */
@RunWith(RobolectricTestRunner::class)
class GrpcEnvironmentsCallableFactoryTest {
    /**
     * Both descriptors take their full names from this service name, and those names must match
     * the ones the generated stub sends, or the server has no handler for the call.
     */
    private val service = "google.cloud.dialogflow.v2beta1.Environments"

    /**
     * Each marshaller parses with the given default instance as its prototype. For
     * "GetEnvironment" the full name is
     * "google.cloud.dialogflow.v2beta1.Environments/GetEnvironment".
     */
    private fun <Q : Message, A : Message> method(name: String, request: Q, response: A): MethodDescriptor<Q, A> =
        MethodDescriptor.newBuilder(ProtoUtils.marshaller(request), ProtoUtils.marshaller(response))
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName(service, name))
            .build()

    private fun environment(name: String, description: String = "") =
        Environment.newBuilder().setName(name).setDescription(description).build()

    @Test
    fun unaryAndPagedCallablesReachTheService() {
        // A generated name keeps this server apart from any other in-process server in the same
        // JVM. With directExecutor on both ends, the handlers run on the calling thread.
        val serverName = InProcessServerBuilder.generateName()
        val server = InProcessServerBuilder.forName(serverName).directExecutor().addService(
            ServerServiceDefinition.builder(service)
                .addMethod(method("GetEnvironment", GetEnvironmentRequest.getDefaultInstance(), Environment.getDefaultInstance()),
                    ServerCalls.asyncUnaryCall { request, response ->
                        response.onNext(environment(request.name, "draft"))
                        response.onCompleted()
                    })
                .addMethod(method("ListEnvironments", ListEnvironmentsRequest.getDefaultInstance(), ListEnvironmentsResponse.getDefaultInstance()),
                    ServerCalls.asyncUnaryCall { request, response ->
                        // Two pages: the first names the second by its token.
                        val page = ListEnvironmentsResponse.newBuilder()
                        // Trace: the first request has an empty token and gets environment a with
                        // token "2". The pager then sends "2" and gets b with no next token, so
                        // iterateAll stops after two items.
                        if (request.pageToken.isEmpty()) page.addEnvironments(environment("${request.parent}/environments/a")).setNextPageToken("2")
                        else page.addEnvironments(environment("${request.parent}/environments/b"))
                        response.onNext(page.build())
                        response.onCompleted()
                    })
                .build()
        ).build().start()
        val channel = InProcessChannelBuilder.forName(serverName).directExecutor().build()
        try {
            val settings = EnvironmentsStubSettings.newBuilder()
                .setTransportChannelProvider(FixedTransportChannelProvider.create(GrpcTransportChannel.create(channel)))
                .setCredentialsProvider(NoCredentialsProvider.create())
                .build()
            EnvironmentsClient.create(GrpcEnvironmentsStub.create(ClientContext.create(settings), GrpcEnvironmentsCallableFactory())).use { client ->
                val name = "projects/p/agent/environments/draft"
                // Only the handler sets the description "draft", so this proto equality shows that
                // the answer came from the server.
                assertEquals(environment(name, "draft"), client.getEnvironment(GetEnvironmentRequest.newBuilder().setName(name).build()))
                assertEquals(
                    listOf("projects/p/agent/environments/a", "projects/p/agent/environments/b"),
                    client.listEnvironments("projects/p/agent").iterateAll().map { it.name }
                )
            }
        } finally {
            channel.shutdownNow()
            server.shutdownNow()
        }
    }
}

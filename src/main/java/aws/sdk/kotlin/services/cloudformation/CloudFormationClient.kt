/*
 * Sends CloudFormation operations through one HTTP engine. Each public method pairs its request
 * type with a serializer and deserializer and hands them to execute. execute makes a fresh context
 * holding the configured idempotency token provider, serializes the input, adjusts the request's
 * headers and user agent, sends it, and decodes the reply with that same context. Calls share only
 * the config and the engine, and both are fixed when the client is built.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.cloudformation.model.CreateStackRequest
import aws.sdk.kotlin.services.cloudformation.model.CreateStackResponse
import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksRequest
import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksResponse
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateRequest
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateResponse
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryRequest
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryResponse
import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetRequest
import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetResponse
import aws.sdk.kotlin.services.cloudformation.model.ListTypesRequest
import aws.sdk.kotlin.services.cloudformation.model.ListTypesResponse
import aws.sdk.kotlin.services.cloudformation.model.RecordHandlerProgressRequest
import aws.sdk.kotlin.services.cloudformation.model.RecordHandlerProgressResponse
import aws.sdk.kotlin.services.cloudformation.model.RegisterPublisherRequest
import aws.sdk.kotlin.services.cloudformation.model.RegisterPublisherResponse
import aws.sdk.kotlin.services.cloudformation.model.UpdateStackRequest
import aws.sdk.kotlin.services.cloudformation.model.UpdateStackResponse
import aws.sdk.kotlin.services.cloudformation.transform.CreateStackOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.CreateStackOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.DescribeChangeSetHooksOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.DescribeChangeSetHooksOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.GetTemplateOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.GetTemplateOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.GetTemplateSummaryOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.GetTemplateSummaryOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.ImportStacksToStackSetOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.ImportStacksToStackSetOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.ListTypesOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.ListTypesOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.RecordHandlerProgressOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.RecordHandlerProgressOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.RegisterPublisherOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.RegisterPublisherOperationSerializer
import aws.sdk.kotlin.services.cloudformation.transform.UpdateStackOperationDeserializer
import aws.sdk.kotlin.services.cloudformation.transform.UpdateStackOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.engine.HttpEngine
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize

/**
 * The service id and library version written into the User-Agent header of every request.
 */
internal val awsUserAgentMetadata = AwsUserAgentMetadata(serviceId = "CloudFormation", version = "0.1.0")

/**
 * Runs each operation against the endpoint of its config: serializes the request, applies the
 * operation's header and user-agent configurers, sends it and reads the answer.
 */
class CloudFormationClient(val config: Config) {
    // The constructor is private and Builder.build is internal, so code outside the module gets a
    // Config only through invoke. Because construction validates the builder, a Config never holds
    // a null endpoint.
    class Config private constructor(builder: Builder) {
        /**
         * requireNotNull throws IllegalArgumentException("endpointUrl is required") when the block
         * left the value unset. The failure therefore happens at Config { }, before any request is
         * made.
         */
        val endpointUrl: String = requireNotNull(builder.endpointUrl) { "endpointUrl is required" }
        val idempotencyTokenProvider: IdempotencyTokenProvider = builder.idempotencyTokenProvider

        companion object {
            /**
             * Runs the block on a fresh Builder and validates the result at once.
             */
            operator fun invoke(block: Builder.() -> Unit): Config = Builder().apply(block).build()
        }

        class Builder {
            var endpointUrl: String? = null
            /**
             * Used when the block does not set it. execute puts this provider into the context of
             * every call.
             */
            var idempotencyTokenProvider: IdempotencyTokenProvider = IdempotencyTokenProvider.Default

            constructor()

            internal fun build(): Config = Config(this)
        }
    }

    // Built once, when the client is created, from the endpoint in config. Every operation's round
    // trip goes through this engine.
    private val engine = HttpEngine(config.endpointUrl)

    suspend fun createStack(input: CreateStackRequest): CreateStackResponse =
        execute(input, CreateStackOperationSerializer(), CreateStackOperationDeserializer())

    // This call passes its own header and user-agent configurers, which replace both defaults of
    // execute.
    suspend fun updateStack(input: UpdateStackRequest): UpdateStackResponse =
        execute(input, UpdateStackOperationSerializer(), UpdateStackOperationDeserializer(), UpdateStackHeaders(), UpdateStackUserAgent())

    suspend fun getTemplate(input: GetTemplateRequest): GetTemplateResponse =
        execute(input, GetTemplateOperationSerializer(), GetTemplateOperationDeserializer())

    suspend fun getTemplateSummary(input: GetTemplateSummaryRequest): GetTemplateSummaryResponse =
        execute(input, GetTemplateSummaryOperationSerializer(), GetTemplateSummaryOperationDeserializer())

    // This is the only other operation that replaces both defaults. Here the two values are passed
    // as they are, not called.
    suspend fun importStacksToStackSet(input: ImportStacksToStackSetRequest): ImportStacksToStackSetResponse =
        execute(input, ImportStacksToStackSetOperationSerializer(), ImportStacksToStackSetOperationDeserializer(), ImportStacksToStackSetContentType, ImportStacksToStackSetUserAgent)

    suspend fun describeChangeSetHooks(input: DescribeChangeSetHooksRequest): DescribeChangeSetHooksResponse =
        execute(input, DescribeChangeSetHooksOperationSerializer(), DescribeChangeSetHooksOperationDeserializer())

    suspend fun listTypes(input: ListTypesRequest): ListTypesResponse =
        execute(input, ListTypesOperationSerializer(), ListTypesOperationDeserializer())

    suspend fun recordHandlerProgress(input: RecordHandlerProgressRequest): RecordHandlerProgressResponse =
        execute(input, RecordHandlerProgressOperationSerializer(), RecordHandlerProgressOperationDeserializer())

    suspend fun registerPublisher(input: RegisterPublisherRequest): RegisterPublisherResponse =
        execute(input, RegisterPublisherOperationSerializer(), RegisterPublisherOperationDeserializer())

    private suspend fun <I, O> execute(
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        headers: (MutateHeaders) -> Unit = {},
        userAgent: (UserAgent.Config) -> Unit = UserAgentMetadataInstaller,
    ): O {
        // Each call gets a new context, and the same instance goes to both the serializer and the
        // deserializer.
        val context = ExecutionContext().apply { idempotencyTokenProvider = config.idempotencyTokenProvider }
        val request = serializer.serialize(context, input)
        // The configurer runs on a new MutateHeaders, which is then installed on the request the
        // serializer just produced.
        MutateHeaders().apply(headers).install(request)
        // The user agent follows the same pattern: the configurer fills a fresh UserAgent.Config,
        // and the middleware built from it is installed on the request.
        UserAgent(UserAgent.Config().apply(userAgent)).install(request)
        // Nothing here catches or retries. Exceptions from the round trip or the deserializer
        // reach the caller unchanged.
        return deserializer.deserialize(context, engine.roundTrip(request))
    }
}

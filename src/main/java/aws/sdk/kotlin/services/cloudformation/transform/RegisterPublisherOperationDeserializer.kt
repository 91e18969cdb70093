package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RegisterPublisherResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class RegisterPublisherOperationDeserializer : HttpDeserialize<RegisterPublisherResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RegisterPublisherResponse {
        // Non-success statuses go to the error path before the body is read.
        if (!response.status.isSuccess()) {
            throwRegisterPublisherError(context, response)
        }
        val builder = RegisterPublisherResponse.Builder()
        // A null body skips parsing, so build() runs on an unpopulated builder.
        response.body.readAll()?.let { deserializeRegisterPublisherOperationBody(builder, it) }
        return builder.build()
    }
}

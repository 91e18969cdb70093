package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetTemplateSummaryOperationDeserializer : HttpDeserialize<GetTemplateSummaryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetTemplateSummaryResponse {
        // A non-success status goes to the error handler before any attempt to read a success
        // payload.
        if (!response.status.isSuccess()) {
            throwGetTemplateSummaryError(context, response)
        }

        val builder = GetTemplateSummaryResponse.Builder()

        // If there is no body, the response is built with no fields set.
        response.body.readAll()?.let { payload ->
            deserializeGetTemplateSummaryOperationBody(builder, payload)
        }

        return builder.build()
    }
}

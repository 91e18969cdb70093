package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ImportStacksToStackSetOperationDeserializer : HttpDeserialize<ImportStacksToStackSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ImportStacksToStackSetResponse {
        // Error statuses are routed to the error handler first, so the success payload is never
        // parsed for them.
        if (!response.status.isSuccess()) {
            throwImportStacksToStackSetError(context, response)
        }

        val builder = ImportStacksToStackSetResponse.Builder()

        // A missing body leaves the builder empty, and build() still returns a response.
        response.body.readAll()?.let { payload ->
            deserializeImportStacksToStackSetOperationBody(builder, payload)
        }

        return builder.build()
    }
}

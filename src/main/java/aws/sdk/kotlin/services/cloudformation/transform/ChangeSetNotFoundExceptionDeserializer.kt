/*
 * Builds a ChangeSetNotFoundException from an HTTP response. It reads the whole body and hands the
 * bytes to the XML error parser, which fills the builder before the exception is built.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeSetNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ChangeSetNotFoundExceptionDeserializer : HttpDeserialize<ChangeSetNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ChangeSetNotFoundException {
        val builder = ChangeSetNotFoundException.Builder()
        val payload = response.body.readAll()
        // When readAll yields null, parsing is skipped and the exception is built with no fields
        // set.
        if (payload != null) {
            deserializeChangeSetNotFoundExceptionError(builder, payload)
        }
        return builder.build()
    }
}

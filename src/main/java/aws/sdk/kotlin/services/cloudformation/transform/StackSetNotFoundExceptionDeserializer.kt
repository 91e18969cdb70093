/*
 * Reads the whole HTTP response body for a StackSetNotFoundException error and passes the bytes to
 * deserializeStackSetNotFoundExceptionError, which fills the builder that is then built into the
 * exception.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackSetNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class StackSetNotFoundExceptionDeserializer : HttpDeserialize<StackSetNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StackSetNotFoundException {
        val builder = StackSetNotFoundException.Builder()
        // A null body skips parsing, so the exception is built from an untouched builder.
        response.body.readAll()?.let { deserializeStackSetNotFoundExceptionError(builder, it) }
        return builder.build()
    }

}

/*
 * Reads the whole HTTP response body for a StackSetNotEmptyException error and hands the bytes to
 * the XML error parser, which fills the exception builder before it is built.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackSetNotEmptyException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class StackSetNotEmptyExceptionDeserializer : HttpDeserialize<StackSetNotEmptyException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StackSetNotEmptyException {
        val builder = StackSetNotEmptyException.Builder()
        // When readAll yields null the parser is never called, and the exception is built without
        // a message.
        response.body.readAll()?.let { deserializeStackSetNotEmptyExceptionError(builder, it) }
        return builder.build()
    }

}

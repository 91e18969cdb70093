/*
 * Turns an error HTTP response into an InsufficientCapabilitiesException by reading the whole body
 * and, when there is one, letting deserializeInsufficientCapabilitiesExceptionError fill the
 * builder from the XML payload.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.InsufficientCapabilitiesException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InsufficientCapabilitiesExceptionDeserializer : HttpDeserialize<InsufficientCapabilitiesException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InsufficientCapabilitiesException {
        val builder = InsufficientCapabilitiesException.Builder()

        val payload = response.body.readAll()
        // With a null body no fields are set and the exception is built from an empty builder.
        if (payload != null) {
            deserializeInsufficientCapabilitiesExceptionError(builder, payload)
        }

        return builder.build()
    }
}

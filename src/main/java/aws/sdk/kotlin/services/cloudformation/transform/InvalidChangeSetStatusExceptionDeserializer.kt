/*
 * Builds an InvalidChangeSetStatusException from an error HTTP response by reading the full body
 * and passing it to deserializeInvalidChangeSetStatusExceptionError for XML decoding.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.InvalidChangeSetStatusException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidChangeSetStatusExceptionDeserializer : HttpDeserialize<InvalidChangeSetStatusException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidChangeSetStatusException {
        val builder = InvalidChangeSetStatusException.Builder()

        val payload = response.body.readAll()
        // A null payload leaves the builder untouched, so the exception still builds but with no
        // fields set.
        if (payload != null) {
            deserializeInvalidChangeSetStatusExceptionError(builder, payload)
        }

        return builder.build()
    }
}

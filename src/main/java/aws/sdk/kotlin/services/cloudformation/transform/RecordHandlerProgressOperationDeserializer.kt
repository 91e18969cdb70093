/*
 * Handles the response of the RecordHandlerProgress call, whose success body is never read, so a
 * success status yields an empty RecordHandlerProgressResponse. A failure status goes to
 * throwRecordHandlerProgressError. That function reads the body, parses it as an XML error and
 * throws a CloudFormationException with the details attached by setAseErrorMetadata. When parsing
 * fails, it throws a wrapping exception with no details.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.RecordHandlerProgressResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class RecordHandlerProgressOperationDeserializer : HttpDeserialize<RecordHandlerProgressResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RecordHandlerProgressResponse {
        if (!response.status.isSuccess()) {
            throwRecordHandlerProgressError(context, response)
        }
        // Nothing is taken from the body, so a success response carries no data back.
        return RecordHandlerProgressResponse.Builder().build()
    }
}

internal suspend fun throwRecordHandlerProgressError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // A missing payload throws through error(), which lands in the catch and becomes the
        // parse-failure exception.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // No code is mapped to a subtype, so callers can tell errors apart only by the error code in
    // the metadata, as the client test does for InvalidStateTransition.
    val exception = CloudFormationException(errorDetails.message)

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/*
 * Turns the HTTP response of the ListTypes call into a ListTypesResponse, or into a thrown
 * CloudFormationException when the status is not a success. The class checks the status first and
 * only then hands the read body to deserializeListTypesOperationBody, which fills the builder it
 * is given. That function steps into the ListTypesResponse wrapper and requires a ListTypesResult
 * child. It then reads NextToken and the TypeSummaries list, decoding each member with
 * deserializeTypeSummaryDocument.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.ListTypesResponse
import aws.sdk.kotlin.services.cloudformation.model.TypeSummary
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

class ListTypesOperationDeserializer : HttpDeserialize<ListTypesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListTypesResponse {
        // throwListTypesError returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) {
            throwListTypesError(context, response)
        }
        val builder = ListTypesResponse.Builder()
        // A null body skips parsing, and build() then yields a response with neither a token nor
        // summaries set.
        response.body.readAll()?.let { deserializeListTypesOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwListTypesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here; wrappedResponse is built from those bytes and is what the
    // metadata calls below receive instead of the original response.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // An empty body makes error() throw an IllegalStateException, which the catch turns into
        // the same wrapping exception as a parse failure. For example, a failure with no body ends
        // as a CloudFormationException saying the response could not be parsed, with that
        // IllegalStateException as its cause.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Every error code becomes a plain CloudFormationException with only the parsed message; the
    // remaining details go in through setAseErrorMetadata.
    val exception = CloudFormationException(errorDetails.message)

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListTypesOperationBody(builder: ListTypesResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ListTypesResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ListTypesResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // The first field of the ListTypesResponse element must be ListTypesResult; anything else, or
    // no field, raises a DeserializationException before any value is read.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap ListTypes response")
    }

    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("NextToken"))
    val typeSummariesDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("TypeSummaries"))
    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("ListTypesResult"))
        field(nextTokenDescriptor)
        field(typeSummariesDescriptor)
    }

    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                nextTokenDescriptor.index -> builder.nextToken = deserializeString()
                typeSummariesDescriptor.index -> builder.typeSummaries = deserializer.deserializeList(typeSummariesDescriptor) {
                    val col0 = mutableListOf<TypeSummary>()
                    while (hasNextElement()) {
                        // Members for which nextHasValue() is false are consumed with
                        // deserializeNull and dropped, so the list can be shorter than the element
                        // count.
                        val el0 = if (nextHasValue()) { deserializeTypeSummaryDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // No further field ends the result struct; unknown fields are skipped, so extra
                // elements do not stop decoding.
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

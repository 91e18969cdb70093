/*
 * Turns the UpdateStack HTTP response into an UpdateStackResponse carrying the StackId, or into a
 * thrown exception for a failure status. On failure the error code picks the exception:
 * InsufficientCapabilitiesException gets its own deserializer, and any other code gets a plain
 * CloudFormationException. Both receive the same error metadata. On success the body must wrap an
 * UpdateStackResult element inside UpdateStackResponse, and only StackId is read from it.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.UpdateStackResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

class UpdateStackOperationDeserializer : HttpDeserialize<UpdateStackResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateStackResponse {
        if (!response.status.isSuccess()) {
            throwUpdateStackError(context, response)
        }
        val builder = UpdateStackResponse.Builder()
        // An absent body leaves stackId unset rather than failing.
        response.body.readAll()?.let { deserializeUpdateStackOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwUpdateStackError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Every later step, including the dedicated exception deserializer, gets wrappedResponse built
    // from the bytes read here rather than the original response.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // No payload, or one that is not an XML error, ends in a CloudFormationException saying
        // the response could not be parsed, with no error details.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only InsufficientCapabilitiesException maps to a subtype. For example, the ValidationError
    // for an unknown stack falls to else, and the client test checks that its class is exactly
    // CloudFormationException.
    val exception = when (errorDetails.code) {
        "InsufficientCapabilitiesException" -> InsufficientCapabilitiesExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudFormationException(errorDetails.message)
    }

    // Metadata is set after the exception is chosen, so the code and details reach the subtype as
    // well.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeUpdateStackOperationBody(builder: UpdateStackResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("UpdateStackResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("UpdateStackResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // The first field inside UpdateStackResponse must be UpdateStackResult; otherwise decoding
    // stops with a DeserializationException.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap UpdateStack response")
    }

    val stackIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackId"))
    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("UpdateStackResult"))
        field(stackIdDescriptor)
    }

    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                stackIdDescriptor.index -> builder.stackId = deserializeString()
                // Returning ends the lambda once no fields remain; a repeated StackId keeps the
                // last value read.
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

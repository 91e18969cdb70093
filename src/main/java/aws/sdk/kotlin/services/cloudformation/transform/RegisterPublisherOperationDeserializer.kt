/*
 * Turns a RegisterPublisher HTTP response into a RegisterPublisherResponse or throws. deserialize
 * sends non-success statuses to throwRegisterPublisherError, which reads the body, parses it as an
 * XML error and throws a CloudFormationException carrying error metadata. Successful bodies go to
 * deserializeRegisterPublisherOperationBody, which fills the builder. That function unwraps the
 * outer RegisterPublisherResponse element to its RegisterPublisherResult child, then reads
 * PublisherId and skips other elements.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.RegisterPublisherResponse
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

class RegisterPublisherOperationDeserializer : HttpDeserialize<RegisterPublisherResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RegisterPublisherResponse {
        if (!response.status.isSuccess()) {
            // throwRegisterPublisherError returns Nothing, so the lines below run only for success
            // statuses.
            throwRegisterPublisherError(context, response)
        }
        val builder = RegisterPublisherResponse.Builder()
        // When readAll yields null the builder is left untouched, so the response is built with
        // publisherId null.
        response.body.readAll()?.let { deserializeRegisterPublisherOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwRegisterPublisherError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once here; the wrapped response carries those bytes so the error metadata
    // is built from them.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // A null payload reaches error(), which throws. That exception is caught below together
        // with parse failures, so each of these cases ends as a CloudFormationException with the
        // cause attached and no parsed error details.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The exception message comes from the parsed error, and its metadata is attached before it is
    // thrown.
    val exception = CloudFormationException(errorDetails.message)

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeRegisterPublisherOperationBody(builder: RegisterPublisherResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("RegisterPublisherResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("RegisterPublisherResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // The first field inside the outer element must be the RegisterPublisherResult wrapper. Any
    // other element, or none at all (null), fails the unwrap.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap RegisterPublisher response")
    }

    val publisherIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PublisherId"))
    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("RegisterPublisherResult"))
        field(publisherIdDescriptor)
    }

    // The loop reads fields until findNextFieldIndex returns null. Unknown elements are skipped,
    // so extra elements do not stop parsing, and if PublisherId repeats, the last value wins.
    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                publisherIdDescriptor.index -> builder.publisherId = deserializeString()
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

/*
 * Reads the ImportStacksToStackSet HTTP response into an ImportStacksToStackSetResponse.
 * deserialize passes any non-success status to throwImportStacksToStackSetError, which always
 * throws. On success it hands the body, if present, to
 * deserializeImportStacksToStackSetOperationBody, which fills the builder before build() is
 * called. That function steps through the outer response element, checks that the result wrapper
 * comes first, and then reads only OperationId, skipping any other child.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetResponse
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

class ImportStacksToStackSetOperationDeserializer : HttpDeserialize<ImportStacksToStackSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ImportStacksToStackSetResponse {
        if (!response.status.isSuccess()) {
            // Because the error function returns Nothing, building below runs only for a success
            // status.
            throwImportStacksToStackSetError(context, response)
        }

        val builder = ImportStacksToStackSetResponse.Builder()

        // With no body, nothing is parsed and the response is built with operationId unset.
        response.body.readAll()?.let { payload ->
            deserializeImportStacksToStackSetOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwImportStacksToStackSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The bytes read here are carried forward in wrappedResponse for the specific deserializers
    // and for setAseErrorMetadata.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // A null payload triggers error(), which throws inside the try. It is rethrown as a
        // CloudFormationException with that cause and metadata set without error details, the same
        // as a parse failure.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Two codes, "StackSetNotFoundException" and "StackNotFoundException", each map to their own
    // deserializer. Any other code falls back to a CloudFormationException with the parsed
    // message.
    val exception = when (errorDetails.code) {
        "StackSetNotFoundException" -> StackSetNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "StackNotFoundException" -> StackNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudFormationException(errorDetails.message)
    }

    // Metadata, including the parsed error details, is attached to whichever exception was chosen
    // before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeImportStacksToStackSetOperationBody(builder: ImportStacksToStackSetResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ImportStacksToStackSetResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ImportStacksToStackSetResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // The first child of the response element must be the result wrapper. A missing or differently
    // named first child fails with a DeserializationException.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap ImportStacksToStackSet response")
    }

    val operationIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("OperationId"))
    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("ImportStacksToStackSetResult"))
        field(operationIdDescriptor)
    }

    deserializer.deserializeStruct(resultDescriptor) {
        // The loop exits only when findNextFieldIndex returns null at the end of the result
        // element. Unknown children go to skipValue, so extra elements do not break parsing.
        while (true) {
            when (findNextFieldIndex()) {
                // If OperationId appears more than once, the last value wins, because each
                // occurrence assigns to the builder again.
                operationIdDescriptor.index -> builder.operationId = deserializeString()
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

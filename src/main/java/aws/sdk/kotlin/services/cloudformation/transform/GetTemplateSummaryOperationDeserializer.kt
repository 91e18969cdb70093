/*
 * Turns a GetTemplateSummary HTTP response into a GetTemplateSummaryResponse. deserialize sends
 * any non-success status to throwGetTemplateSummaryError, which always throws. Otherwise it reads
 * the whole body and, when there is one, deserializeGetTemplateSummaryOperationBody fills the
 * builder from the XML. That function first enters the outer response element and requires its
 * first child to be the result wrapper. It then reads the result's children in whatever order they
 * come, skipping names it does not know.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.Capability
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryResponse
import aws.sdk.kotlin.services.cloudformation.model.ParameterDeclaration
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

class GetTemplateSummaryOperationDeserializer : HttpDeserialize<GetTemplateSummaryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetTemplateSummaryResponse {
        if (!response.status.isSuccess()) {
            // The error function's return type is Nothing, so the builder below is reached only
            // for a success status.
            throwGetTemplateSummaryError(context, response)
        }

        val builder = GetTemplateSummaryResponse.Builder()

        // readAll can yield null; then no field is set and build() runs on an empty builder.
        response.body.readAll()?.let { payload ->
            deserializeGetTemplateSummaryOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwGetTemplateSummaryError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The bytes read here travel on in wrappedResponse, which is what the specific error
    // deserializers and setAseErrorMetadata are given.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // An empty body calls error(), which throws IllegalStateException. The catch below handles
        // it just like a parse failure: a CloudFormationException with the cause attached and
        // metadata set without error details.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only the code "StackSetNotFoundException" gets a dedicated deserializer. Any other code,
    // including an unknown one, becomes a plain CloudFormationException carrying the parsed
    // message.
    val exception = when (errorDetails.code) {
        "StackSetNotFoundException" -> StackSetNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudFormationException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetTemplateSummaryOperationBody(builder: GetTemplateSummaryResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // The result element is expected as the child of the response element, so the outer descriptor
    // declares it as its only struct field.
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("GetTemplateSummaryResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("GetTemplateSummaryResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // findNextFieldIndex moves to the first child. If that child is missing or has another name,
    // reading stops here with a DeserializationException.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap GetTemplateSummary response")
    }

    val capabilitiesDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Capabilities"))
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
    val parametersDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Parameters"))
    val resourceTypesDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("ResourceTypes"))
    val versionDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Version"))

    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("GetTemplateSummaryResult"))
        field(capabilitiesDescriptor)
        field(descriptionDescriptor)
        field(parametersDescriptor)
        field(resourceTypesDescriptor)
        field(versionDescriptor)
    }

    // The loop ends only when findNextFieldIndex returns null at the close of the result element.
    // A field that appears twice overwrites the earlier value on the builder.
    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                capabilitiesDescriptor.index -> builder.capabilities = deserializer.deserializeList(capabilitiesDescriptor) {
                    val col0 = mutableListOf<Capability>()
                    while (hasNextElement()) {
                        // A null element is consumed and dropped by continue, so a list of three
                        // entries with one null gives two Capability values.
                        val el0 = if (nextHasValue()) { Capability.fromValue(deserializeString()) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                descriptionDescriptor.index -> builder.description = deserializeString()
                parametersDescriptor.index -> builder.parameters = deserializer.deserializeList(parametersDescriptor) {
                    val col0 = mutableListOf<ParameterDeclaration>()
                    while (hasNextElement()) {
                        // Each parameter element is a nested struct, read by
                        // deserializeParameterDeclarationDocument on the same deserializer.
                        val el0 = if (nextHasValue()) { deserializeParameterDeclarationDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                resourceTypesDescriptor.index -> builder.resourceTypes = deserializer.deserializeList(resourceTypesDescriptor) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // deserializeString is called on the struct scope here, not on the deserializer,
                // because Version is a simple child of the result element.
                versionDescriptor.index -> builder.version = deserializeString()
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

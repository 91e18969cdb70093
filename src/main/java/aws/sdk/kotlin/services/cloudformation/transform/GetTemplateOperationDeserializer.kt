/*
 * Converts a GetTemplate HTTP response into a GetTemplateResponse or throws. A non-success status
 * goes to throwGetTemplateError, which parses the error body once and maps the ChangeSetNotFound
 * code to its own exception and any other code to CloudFormationException. On success the body is
 * unwrapped from GetTemplateResponse and GetTemplateResult, and two fields are filled:
 * TemplateBody as a string and StagesAvailable as a list of TemplateStage values.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateResponse
import aws.sdk.kotlin.services.cloudformation.model.TemplateStage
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

class GetTemplateOperationDeserializer : HttpDeserialize<GetTemplateResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetTemplateResponse {
        if (!response.status.isSuccess()) {
            throwGetTemplateError(context, response)
        }
        val builder = GetTemplateResponse.Builder()
        // A null body leaves both fields null; the builder is still built and returned.
        response.body.readAll()?.let { deserializeGetTemplateOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwGetTemplateError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // A missing body makes error() throw inside the try. That exception, like any parse exception,
    // is reported as a CloudFormationException whose cause is the original exception, with
    // metadata set from the wrapped response and no parsed details.
    val errorDetails = try {
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The code is matched as an exact string. For example, a code of ChangeSetNotFoundException
    // would not match ChangeSetNotFound and would fall to the generic branch.
    val exception = when (errorDetails.code) {
        "ChangeSetNotFound" -> ChangeSetNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudFormationException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * The result is read in two steps on one XmlDeserializer. The GetTemplateResponse wrapper is
 * opened first, then GetTemplateResult is read from the same deserializer.
 */
internal fun deserializeGetTemplateOperationBody(builder: GetTemplateResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("GetTemplateResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("GetTemplateResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // A null index from an empty outer element, or any other first field, fails here with
    // DeserializationException.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap GetTemplate response")
    }

    val stagesAvailableDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("StagesAvailable"))
    val templateBodyDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TemplateBody"))
    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("GetTemplateResult"))
        field(stagesAvailableDescriptor)
        field(templateBodyDescriptor)
    }

    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                // The list reader loops while elements remain. Each element's text goes through
                // TemplateStage.fromValue, so an unrecognised stage becomes SdkUnknown instead of
                // failing.
                stagesAvailableDescriptor.index -> builder.stagesAvailable = deserializer.deserializeList(stagesAvailableDescriptor) {
                    val col0 = mutableListOf<TemplateStage>()
                    while (hasNextElement()) {
                        // An element with no value is consumed with deserializeNull and skipped by
                        // continue, so it never enters the list. For example, three elements with
                        // a nil middle one give a two-item list.
                        val el0 = if (nextHasValue()) { TemplateStage.fromValue(deserializeString()) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    // The list, possibly empty, is the lambda's result and becomes
                    // stagesAvailable, so a StagesAvailable element with no children yields an
                    // empty list rather than null.
                    col0
                }
                templateBodyDescriptor.index -> builder.templateBody = deserializeString()
                // The end of the result struct returns from the lambda. Fields not present stay
                // null on the builder.
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

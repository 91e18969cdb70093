/*
 * Turns a DescribeChangeSetHooks HTTP response into a DescribeChangeSetHooksResponse, or into a
 * thrown exception when the status is not a success. On success, the body bytes go to
 * deserializeDescribeChangeSetHooksOperationBody, which fills a shared builder. That function
 * first unwraps the DescribeChangeSetHooksResponse/DescribeChangeSetHooksResult XML envelope and
 * then reads the result fields. On failure, throwDescribeChangeSetHooksError parses the XML error
 * body and maps its code to a CloudFormation exception.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHook
import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHooksStatus
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksResponse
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

class DescribeChangeSetHooksOperationDeserializer : HttpDeserialize<DescribeChangeSetHooksResponse> {
    /**
     * throwDescribeChangeSetHooksError returns Nothing, so an unsuccessful status never reaches
     * the builder code below.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeChangeSetHooksResponse {
        if (!response.status.isSuccess()) {
            throwDescribeChangeSetHooksError(context, response)
        }
        val builder = DescribeChangeSetHooksResponse.Builder()
        // A null body skips parsing, so build() returns a response with every field unset.
        response.body.readAll()?.let { deserializeDescribeChangeSetHooksOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * The body can be read only once, so the payload is read here and reattached with withPayload so
 * that later deserializers and the error metadata can read it again.
 */
internal suspend fun throwDescribeChangeSetHooksError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // An empty payload is turned into an exception so that it takes the same wrapping path as
        // malformed XML.
        payload?.let { parseRestXmlErrorResponse(it) } ?: error("unable to parse error from empty response")
    } catch (ex: Exception) {
        // The parse failure is kept as the cause, and metadata is attached with null details
        // because no error code could be read.
        throw CloudFormationException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only the code "ChangeSetNotFound" maps to a specific exception type. Any other code,
    // including an unrecognised one, becomes a generic CloudFormationException that carries the
    // parsed message.
    val exception = when (errorDetails.code) {
        "ChangeSetNotFound" -> ChangeSetNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudFormationException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeChangeSetHooksOperationBody(builder: DescribeChangeSetHooksResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val wrappedResponseDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DescribeChangeSetHooksResult"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("DescribeChangeSetHooksResponse"))
        field(wrappedResponseDescriptor)
    }

    val wrappedStruct = deserializer.deserializeStruct(objDescriptor)
    // The first field inside the outer element must be the result wrapper. Otherwise the inner
    // descriptors below would be matched against the wrong element.
    if (wrappedStruct.findNextFieldIndex() != wrappedResponseDescriptor.index) {
        throw DeserializationException("failed to unwrap DescribeChangeSetHooks response")
    }

    val changeSetIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChangeSetId"))
    val changeSetNameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChangeSetName"))
    val hooksDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Hooks"))
    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("NextToken"))
    val stackIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackId"))
    val stackNameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackName"))
    val statusDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Status"))

    val resultDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        trait(XmlSerialName("DescribeChangeSetHooksResult"))
        field(changeSetIdDescriptor)
        field(changeSetNameDescriptor)
        field(hooksDescriptor)
        field(nextTokenDescriptor)
        field(stackIdDescriptor)
        field(stackNameDescriptor)
        field(statusDescriptor)
    }

    // The same deserializer continues from inside the wrapper, so this struct read starts at
    // DescribeChangeSetHooksResult.
    deserializer.deserializeStruct(resultDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                changeSetIdDescriptor.index -> builder.changeSetId = deserializeString()
                changeSetNameDescriptor.index -> builder.changeSetName = deserializeString()
                // Hook elements are parsed by deserializeChangeSetHookDocument, and the finished
                // list replaces builder.hooks.
                hooksDescriptor.index -> builder.hooks = deserializer.deserializeList(hooksDescriptor) {
                    val col0 = mutableListOf<ChangeSetHook>()
                    while (hasNextElement()) {
                        // A null list element is consumed and skipped, so for three elements with
                        // the middle one null, hooks ends up holding two entries.
                        val el0 = if (nextHasValue()) { deserializeChangeSetHookDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                nextTokenDescriptor.index -> builder.nextToken = deserializeString()
                stackIdDescriptor.index -> builder.stackId = deserializeString()
                stackNameDescriptor.index -> builder.stackName = deserializeString()
                // The raw string is passed to ChangeSetHooksStatus.fromValue rather than stored
                // directly.
                statusDescriptor.index -> builder.status = ChangeSetHooksStatus.fromValue(deserializeString())
                // A null index means the struct has no more fields, so the loop ends. Elements not
                // in resultDescriptor fall to skipValue and are ignored.
                null -> return@deserializeStruct
                else -> skipValue()
            }
        }
    }
}

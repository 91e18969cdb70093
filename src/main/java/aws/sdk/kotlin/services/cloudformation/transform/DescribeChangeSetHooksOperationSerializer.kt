/*
 * Builds the HTTP request for DescribeChangeSetHooks as a POST to "/" with a form-URL-encoded
 * body. serializeDescribeChangeSetHooksOperationBody writes the fixed Action and Version pairs
 * along with the request fields that are not null. The serialize method then wraps those bytes as
 * the request body.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Serializer for DescribeChangeSetHooksRequest [aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksRequest]
 */
public class DescribeChangeSetHooksOperationSerializer : HttpSerialize<DescribeChangeSetHooksRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeChangeSetHooksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The operation name travels in the body as a query literal, not in the path, so the path
        // is always "/".
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDescribeChangeSetHooksOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type that is already present and adds the form-URL-encoded
        // type only when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

/**
 * Each request field is written only when it is not null. For example, a request with only
 * stackName set yields a body with Action, Version and StackName and no ChangeSetName,
 * LogicalResourceId or NextToken keys.
 */
internal fun serializeDescribeChangeSetHooksOperationBody(context: ExecutionContext, input: DescribeChangeSetHooksRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val CHANGESETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ChangeSetName"))
    val LOGICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("LogicalResourceId"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("NextToken"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DescribeChangeSetHooksInput"))
        // These QueryLiteral traits add fixed Action and Version pairs to every body, whatever the
        // input holds.
        trait(QueryLiteral("Action", "DescribeChangeSetHooks"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(CHANGESETNAME_DESCRIPTOR)
        field(LOGICALRESOURCEID_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.changeSetName?.let { field(CHANGESETNAME_DESCRIPTOR, it) }
        input.logicalResourceId?.let { field(LOGICALRESOURCEID_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.stackName?.let { field(STACKNAME_DESCRIPTOR, it) }
    }
    // With no fields set, the returned bytes still hold the Action and Version pairs, so the
    // payload is never empty.
    return serializer.toByteArray()
}

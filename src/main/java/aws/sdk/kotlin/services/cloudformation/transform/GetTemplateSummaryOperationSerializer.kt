/*
 * Builds the POST request for GetTemplateSummary. serialize sets the method and the root path,
 * then gets the body bytes from serializeGetTemplateSummaryOperationBody. That function writes
 * each non-null field of the request as a form-urlencoded pair and adds constant Action and
 * Version pairs. serialize wraps those bytes as the body and adds a form-urlencoded Content-Type
 * only if none is set yet.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryRequest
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

class GetTemplateSummaryOperationSerializer : HttpSerialize<GetTemplateSummaryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetTemplateSummaryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The operation is named inside the body by the Action literal, so the path stays "/" for
        // every request.
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeGetTemplateSummaryOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves an existing Content-Type alone.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeGetTemplateSummaryOperationBody(context: ExecutionContext, input: GetTemplateSummaryRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // Each descriptor's serial name becomes the key in the body, for example TemplateURL for
    // templateUrl.
    val CALLAS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("CallAs"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackName"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackSetName"))
    val TEMPLATEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateBody"))
    val TEMPLATEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateURL"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("GetTemplateSummaryInput"))
        // These literal pairs are emitted for every request, even when every input field is null.
        trait(QueryLiteral("Action", "GetTemplateSummary"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(CALLAS_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
        field(TEMPLATEBODY_DESCRIPTOR)
        field(TEMPLATEURL_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // callAs is written through its value string. Any null member is omitted, so a request
        // with only stackName set produces StackName plus the two literal pairs.
        input.callAs?.let{field(CALLAS_DESCRIPTOR, it.value)}
        input.stackName?.let{field(STACKNAME_DESCRIPTOR, it)}
        input.stackSetName?.let{field(STACKSETNAME_DESCRIPTOR, it)}
        input.templateBody?.let{field(TEMPLATEBODY_DESCRIPTOR, it)}
        input.templateUrl?.let{field(TEMPLATEURL_DESCRIPTOR, it)}
    }
    return serializer.toByteArray()
}

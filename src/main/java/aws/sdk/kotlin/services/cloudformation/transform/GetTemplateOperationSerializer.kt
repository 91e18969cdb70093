/*
 * Builds the HTTP request for the GetTemplate call in query style. serialize makes a POST to the
 * root path and calls serializeGetTemplateOperationBody once to get the body bytes. That function
 * encodes the request's non-null fields as form-urlencoded pairs, along with constant Action and
 * Version pairs taken from the object descriptor. serialize then wraps the bytes as the request
 * body and sets the content type.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.GetTemplateRequest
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

class GetTemplateOperationSerializer : HttpSerialize<GetTemplateRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every parameter, including which operation to run, travels in the body, so the method is
        // POST and the URL path is always "/".
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeGetTemplateOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing only adds Content-Type when the header is absent, so a value set earlier on
        // the builder is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeGetTemplateOperationBody(context: ExecutionContext, input: GetTemplateRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // The string passed to FormUrlSerialName is the key written into the body, for example
    // StackName=value.
    val CHANGESETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ChangeSetName"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackName"))
    val TEMPLATESTAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateStage"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // QueryLiteral traits write fixed key/value pairs into every body whatever the input
        // holds, so even an all-null request still names its Action and Version.
        trait(FormUrlSerialName("GetTemplateInput"))
        trait(QueryLiteral("Action", "GetTemplate"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(CHANGESETNAME_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
        field(TEMPLATESTAGE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each null member is left out of the body entirely. templateStage is written through its
        // value string, not through the object itself.
        input.changeSetName?.let{field(CHANGESETNAME_DESCRIPTOR, it)}
        input.stackName?.let{field(STACKNAME_DESCRIPTOR, it)}
        input.templateStage?.let{field(TEMPLATESTAGE_DESCRIPTOR, it.value)}
    }
    return serializer.toByteArray()
}

/*
 * Builds the HTTP request for RegisterPublisher: a POST to path / whose body is the request
 * encoded as form-urlencoded pairs. serialize creates the request and delegates the body to
 * serializeRegisterPublisherOperationBody. That function writes the fixed Action and Version
 * literals plus each non-null input field, then returns the bytes.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RegisterPublisherRequest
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

class RegisterPublisherOperationSerializer : HttpSerialize<RegisterPublisherRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RegisterPublisherRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The path is always the root; the operation is named by the Action literal in the body,
        // not by the URL.
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeRegisterPublisherOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is form-urlencoded to match FormUrlSerializer, and it is set only when the
        // body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeRegisterPublisherOperationBody(context: ExecutionContext, input: RegisterPublisherRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val ACCEPTTERMSANDCONDITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("AcceptTermsAndConditions"))
    val CONNECTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ConnectionArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("RegisterPublisherInput"))
        // The two QueryLiteral traits add fixed Action=RegisterPublisher and Version pairs that
        // come from no input field.
        trait(QueryLiteral("Action", "RegisterPublisher"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(ACCEPTTERMSANDCONDITIONS_DESCRIPTOR)
        field(CONNECTIONARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only null fields are omitted, so acceptTermsAndConditions = false is still written. The
        // client test relies on this when its register(false) call expects a ValidationError.
        input.acceptTermsAndConditions?.let { field(ACCEPTTERMSANDCONDITIONS_DESCRIPTOR, it) }
        input.connectionArn?.let { field(CONNECTIONARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

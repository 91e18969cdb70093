/*
 * Builds the HTTP request for the RecordHandlerProgress call. serialize sets POST to the root path
 * and passes the input to serializeRecordHandlerProgressOperationBody. That function encodes the
 * input as a form-urlencoded byte array, which serialize wraps as the body and labels with a
 * Content-Type header. Each call builds its own descriptors and serializer, so no state is shared
 * between requests.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RecordHandlerProgressRequest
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

class RecordHandlerProgressOperationSerializer : HttpSerialize<RecordHandlerProgressRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RecordHandlerProgressRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // This query-style call carries all its parameters in the form body, not in the URL, so
        // the path is fixed at "/".
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeRecordHandlerProgressOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder and adds the
            // form-urlencoded type only when none is set.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeRecordHandlerProgressOperationBody(context: ExecutionContext, input: RecordHandlerProgressRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val BEARERTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("BearerToken"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ClientRequestToken"))
    val CURRENTOPERATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("CurrentOperationStatus"))
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ErrorCode"))
    val OPERATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("OperationStatus"))
    val RESOURCEMODEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ResourceModel"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StatusMessage"))
    // The QueryLiteral traits attach fixed Action and Version pairs to the object, so they are
    // written alongside whichever fields are set.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("RecordHandlerProgressInput"))
        trait(QueryLiteral("Action", "RecordHandlerProgress"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(BEARERTOKEN_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CURRENTOPERATIONSTATUS_DESCRIPTOR)
        field(ERRORCODE_DESCRIPTOR)
        field(OPERATIONSTATUS_DESCRIPTOR)
        field(RESOURCEMODEL_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is skipped entirely, so an absent value gives no key rather than an
        // empty one. For example, with only bearerToken and operationStatus set, the body holds
        // Action, Version, BearerToken and OperationStatus.
        input.bearerToken?.let { field(BEARERTOKEN_DESCRIPTOR, it) }
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        // Enum properties are written as their wire string via value, not their Kotlin name.
        input.currentOperationStatus?.let { field(CURRENTOPERATIONSTATUS_DESCRIPTOR, it.value) }
        input.errorCode?.let { field(ERRORCODE_DESCRIPTOR, it.value) }
        input.operationStatus?.let { field(OPERATIONSTATUS_DESCRIPTOR, it.value) }
        input.resourceModel?.let { field(RESOURCEMODEL_DESCRIPTOR, it) }
        input.statusMessage?.let { field(STATUSMESSAGE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

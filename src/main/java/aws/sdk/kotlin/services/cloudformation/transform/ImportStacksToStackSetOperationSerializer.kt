/*
 * Builds the HTTP request for the ImportStacksToStackSet call, a POST to the root path whose body
 * holds the request's members as form-url data. The operation serializer hands body encoding to
 * serializeImportStacksToStackSetOperationBody. That function declares a field descriptor per
 * member and tags the struct with fixed Action and Version query literals. It then writes each
 * member that is set through a FormUrlSerializer and returns the bytes, which become the request
 * body.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ImportStacksToStackSetOperationSerializer : HttpSerialize<ImportStacksToStackSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ImportStacksToStackSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeImportStacksToStackSetOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the form-url Content-Type only when the builder has none, so a header
        // value already on the builder is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeImportStacksToStackSetOperationBody(context: ExecutionContext, input: ImportStacksToStackSetRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // Descriptors are rebuilt on every call; each pairs a serial kind with the wire name used as
    // the form key.
    val CALLAS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("CallAs"))
    val OPERATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("OperationId"))
    val OPERATIONPREFERENCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("OperationPreferences"))
    val ORGANIZATIONALUNITIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("OrganizationalUnitIds"))
    val STACKIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("StackIds"))
    val STACKIDSURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackIdsUrl"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackSetName"))

    // The QueryLiteral traits add fixed Action and Version pairs to the encoded body alongside the
    // declared fields.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("ImportStacksToStackSetInput"))
        trait(QueryLiteral("Action", "ImportStacksToStackSet"))
        trait(QueryLiteral("Version", "2010-05-15"))

        field(CALLAS_DESCRIPTOR)
        field(OPERATIONID_DESCRIPTOR)
        field(OPERATIONPREFERENCES_DESCRIPTOR)
        field(ORGANIZATIONALUNITIDS_DESCRIPTOR)
        field(STACKIDS_DESCRIPTOR)
        field(STACKIDSURL_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Optional members are written only when non-null, and callAs contributes its value
        // property rather than the object itself.
        input.callAs?.let { field(CALLAS_DESCRIPTOR, it.value) }
        // OperationId is sent in every request: when the input has none, a token from the
        // context's idempotencyTokenProvider is written in its place.
        input.operationId?.let { field(OPERATIONID_DESCRIPTOR, it) } ?: field(OPERATIONID_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        // The nested preferences struct is encoded by
        // serializeStackSetOperationPreferencesDocument under the OperationPreferences field.
        input.operationPreferences?.let { field(OPERATIONPREFERENCES_DESCRIPTOR, it, ::serializeStackSetOperationPreferencesDocument) }
        // A null list is left out entirely, but a non-null list, even an empty one, opens a
        // listField and writes each ID as a string element in order.
        if (input.organizationalUnitIds != null) {
            listField(ORGANIZATIONALUNITIDS_DESCRIPTOR) {
                for (el0 in input.organizationalUnitIds) {
                    serializeString(el0)
                }
            }
        }
        // StackIds follows the same null-versus-empty rule as the organizational unit list.
        if (input.stackIds != null) {
            listField(STACKIDS_DESCRIPTOR) {
                for (el0 in input.stackIds) {
                    serializeString(el0)
                }
            }
        }
        input.stackIdsUrl?.let { field(STACKIDSURL_DESCRIPTOR, it) }
        input.stackSetName?.let { field(STACKSETNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

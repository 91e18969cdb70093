/*
 * Builds the HTTP request for the ListTypes call. serialize creates a POST to the root path and
 * gets its body from serializeListTypesOperationBody. That function encodes the request's set
 * fields as a form-url-encoded document tagged with the operation's Action and Version literals.
 * The descriptors are rebuilt on each call and registered in one object descriptor before any
 * field is written. Enum-typed fields are written through their value strings, and the Filters
 * struct is handed to serializeTypeFiltersDocument.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ListTypesRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ListTypesOperationSerializer : HttpSerialize<ListTypesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListTypesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Parameters travel in the form-encoded body rather than in the URL, so the path stays at
        // the root.
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        val payload = serializeListTypesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves alone any Content-Type that a caller already placed on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeListTypesOperationBody(context: ExecutionContext, input: ListTypesRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // Each descriptor pairs a wire key with a SerialKind; the serializer uses the kind to decide
    // how the value is encoded.
    val DEPRECATEDSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DeprecatedStatus"))
    val FILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("Filters"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("NextToken"))
    val PROVISIONINGTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ProvisioningType"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Type"))
    val VISIBILITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Visibility"))
    // The QueryLiteral traits attach fixed Action and Version pairs that name the operation,
    // independent of which input fields are set.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("ListTypesInput"))
        trait(QueryLiteral("Action", "ListTypes"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(DEPRECATEDSTATUS_DESCRIPTOR)
        field(FILTERS_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PROVISIONINGTYPE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(VISIBILITY_DESCRIPTOR)
    }
    // Each field is written only when its property is non-null, so a null property leaves its key
    // out rather than writing an empty value; for example, an input with only maxResults = 10
    // yields just MaxResults=10 beside the literals.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deprecatedStatus?.let { field(DEPRECATEDSTATUS_DESCRIPTOR, it.value) }
        // Filters is a nested struct, so serializeTypeFiltersDocument writes its members under the
        // Filters key.
        input.filters?.let { field(FILTERS_DESCRIPTOR, it, ::serializeTypeFiltersDocument) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.provisioningType?.let { field(PROVISIONINGTYPE_DESCRIPTOR, it.value) }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        input.visibility?.let { field(VISIBILITY_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}

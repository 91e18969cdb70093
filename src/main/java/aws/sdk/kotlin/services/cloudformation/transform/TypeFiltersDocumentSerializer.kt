/*
 * Writes a TypeFilters object into a form-urlencoded serializer owned by the caller, with
 * Category, PublisherId and TypeNamePrefix entries for the fields that are non-null.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.TypeFilters
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTypeFiltersDocument(serializer: Serializer, input: TypeFilters) {
    val CATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Category"))
    val PUBLISHERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("PublisherId"))
    val TYPENAMEPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TypeNamePrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("TypeFilters"))
        field(CATEGORY_DESCRIPTOR)
        field(PUBLISHERID_DESCRIPTOR)
        field(TYPENAMEPREFIX_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Category is an enum, so its value string is written rather than the Kotlin constant
        // name. A filter with only typeNamePrefix set, as in the client test, sends just that one
        // entry.
        input.category?.let { field(CATEGORY_DESCRIPTOR, it.value) }
        input.publisherId?.let { field(PUBLISHERID_DESCRIPTOR, it) }
        input.typeNamePrefix?.let { field(TYPENAMEPREFIX_DESCRIPTOR, it) }
    }
}

/*
 * Writes a StackSetOperationPreferences value as form-URL-encoded fields. It mirrors the XML
 * reader's six fields but names them with FormUrlSerialName and carries no namespace trait.
 * serializeStruct then emits only the properties that are non-null on the input.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackSetOperationPreferences
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStackSetOperationPreferencesDocument(serializer: Serializer, input: StackSetOperationPreferences) {
    val FAILURETOLERANCECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("FailureToleranceCount"))
    val FAILURETOLERANCEPERCENTAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("FailureTolerancePercentage"))
    val MAXCONCURRENTCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("MaxConcurrentCount"))
    val MAXCONCURRENTPERCENTAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("MaxConcurrentPercentage"))
    val REGIONCONCURRENCYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("RegionConcurrencyType"))
    val REGIONORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("RegionOrder"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("StackSetOperationPreferences"))
        field(FAILURETOLERANCECOUNT_DESCRIPTOR)
        field(FAILURETOLERANCEPERCENTAGE_DESCRIPTOR)
        field(MAXCONCURRENTCOUNT_DESCRIPTOR)
        field(MAXCONCURRENTPERCENTAGE_DESCRIPTOR)
        field(REGIONCONCURRENCYTYPE_DESCRIPTOR)
        field(REGIONORDER_DESCRIPTOR)
    }

    // The body writes RegionConcurrencyType and RegionOrder first, then the four integers, which
    // is not the order the fields are registered in OBJ_DESCRIPTOR.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property produces no output at all. For example, an input with only
        // maxConcurrentCount set to 5 emits just that one field.
        input.regionConcurrencyType?.let { field(REGIONCONCURRENCYTYPE_DESCRIPTOR, it.value) }
        // An empty but non-null regionOrder still opens a list field with no elements, whereas a
        // null one is omitted entirely.
        if (input.regionOrder != null) {
            listField(REGIONORDER_DESCRIPTOR) {
                // Elements are written in list order, so the region order the caller supplied is
                // preserved.
                for (v in input.regionOrder) {
                    element(v)
                }
            }
        }
        input.failureToleranceCount?.let { field(FAILURETOLERANCECOUNT_DESCRIPTOR, it) }
        input.failureTolerancePercentage?.let { field(FAILURETOLERANCEPERCENTAGE_DESCRIPTOR, it) }
        input.maxConcurrentCount?.let { field(MAXCONCURRENTCOUNT_DESCRIPTOR, it) }
        input.maxConcurrentPercentage?.let { field(MAXCONCURRENTPERCENTAGE_DESCRIPTOR, it) }
    }
}

/*
 * Reads a StackSetOperationPreferences value from an XML deserializer. Field descriptors name each
 * XML element, and the object descriptor groups them under the StackSetOperationPreferences
 * element and its namespace. deserializeStruct then walks the fields in whatever order they
 * appear, storing each one into a builder that is built once the struct ends.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RegionConcurrencyType
import aws.sdk.kotlin.services.cloudformation.model.StackSetOperationPreferences
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeStackSetOperationPreferencesDocument(deserializer: Deserializer): StackSetOperationPreferences {
    val builder = StackSetOperationPreferences.Builder()
    // Descriptors are created anew on every call. Each one's SerialKind tells the deserializer how
    // to read the value, and its XML name is the element matched in the input.
    val FAILURETOLERANCECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("FailureToleranceCount"))
    val FAILURETOLERANCEPERCENTAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("FailureTolerancePercentage"))
    val MAXCONCURRENTCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("MaxConcurrentCount"))
    val MAXCONCURRENTPERCENTAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("MaxConcurrentPercentage"))
    val REGIONCONCURRENCYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("RegionConcurrencyType"))
    val REGIONORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("RegionOrder"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackSetOperationPreferences"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(FAILURETOLERANCECOUNT_DESCRIPTOR)
        field(FAILURETOLERANCEPERCENTAGE_DESCRIPTOR)
        field(MAXCONCURRENTCOUNT_DESCRIPTOR)
        field(MAXCONCURRENTPERCENTAGE_DESCRIPTOR)
        field(REGIONCONCURRENCYTYPE_DESCRIPTOR)
        field(REGIONORDER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null when the struct has no more fields. For an element
            // not described here it returns an index that matches no branch, and skipValue
            // consumes that element so the loop can continue.
            when(findNextFieldIndex()) {
                FAILURETOLERANCECOUNT_DESCRIPTOR.index -> builder.failureToleranceCount = deserializeInt()
                FAILURETOLERANCEPERCENTAGE_DESCRIPTOR.index -> builder.failureTolerancePercentage = deserializeInt()
                MAXCONCURRENTCOUNT_DESCRIPTOR.index -> builder.maxConcurrentCount = deserializeInt()
                MAXCONCURRENTPERCENTAGE_DESCRIPTOR.index -> builder.maxConcurrentPercentage = deserializeInt()
                // The raw string is turned into a RegionConcurrencyType through fromValue rather
                // than kept as text.
                REGIONCONCURRENCYTYPE_DESCRIPTOR.index -> builder.regionConcurrencyType = RegionConcurrencyType.fromValue(deserializeString())
                REGIONORDER_DESCRIPTOR.index -> builder.regionOrder =
                    deserializer.deserializeList(REGIONORDER_DESCRIPTOR) {
                        // For example, a RegionOrder of three elements whose second is null yields
                        // a two-item list. An empty RegionOrder yields an empty list, not null.
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // This is the only exit from the loop. A field that appears twice simply
                // overwrites the earlier value on the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields absent from the input were never assigned, so they keep whatever the builder held
    // when it was constructed.
    return builder.build()
}

/*
 * Reads one StackResourceDrift XML element into the model through its builder. Each field
 * descriptor pairs a child element name with its serial kind, and the object descriptor groups
 * them under the element name and CloudFormation namespace. The struct loop takes child elements
 * one at a time, routes each by index to a builder setter, and hands nested structures and list
 * items to their own document deserializers. Those deserializers share the same deserializer, so
 * they carry on from the current position. The builder is built only after the struct's fields run
 * out.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.PhysicalResourceIdContextKeyValuePair
import aws.sdk.kotlin.services.cloudformation.model.PropertyDifference
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDrift
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

@PublishedApi
internal fun deserializeStackResourceDriftDocument(deserializer: Deserializer): StackResourceDrift {
    // Only fields that appear in the input are set, so absent elements stay at the builder's
    // defaults.
    val builder = StackResourceDrift.Builder()
    val ACTUALPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ActualProperties"))
    val EXPECTEDPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ExpectedProperties"))
    val LOGICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogicalResourceId"))
    // ModuleInfo is a nested structure, so its contents are read by a separate deserializer rather
    // than as a string.
    val MODULEINFO_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ModuleInfo"))
    val PHYSICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PhysicalResourceId"))
    // List-kind descriptors are passed to deserializeList again below, so that it reads the items
    // of the matching element.
    val PHYSICALRESOURCEIDCONTEXT_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.List, XmlSerialName("PhysicalResourceIdContext"))
    val PROPERTYDIFFERENCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("PropertyDifferences"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceType"))
    val STACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackId"))
    val STACKRESOURCEDRIFTSTATUS_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackResourceDriftStatus"))
    // The kind is Timestamp, but the value is read as text and parsed as ISO 8601 further down.
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("Timestamp"))
    // Registering each descriptor with field() is what lets findNextFieldIndex match a child
    // element to that descriptor's index. A descriptor left out here would never be matched, and
    // its element would be skipped.
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackResourceDrift"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(ACTUALPROPERTIES_DESCRIPTOR)
        field(EXPECTEDPROPERTIES_DESCRIPTOR)
        field(LOGICALRESOURCEID_DESCRIPTOR)
        field(MODULEINFO_DESCRIPTOR)
        field(PHYSICALRESOURCEID_DESCRIPTOR)
        field(PHYSICALRESOURCEIDCONTEXT_DESCRIPTOR)
        field(PROPERTYDIFFERENCES_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
        field(STACKID_DESCRIPTOR)
        field(STACKRESOURCEDRIFTSTATUS_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // Fields are taken in the order they appear in the input. If an element repeats, its
            // later value overwrites the earlier one in the builder.
            when (findNextFieldIndex()) {
                ACTUALPROPERTIES_DESCRIPTOR.index -> builder.actualProperties = deserializeString()
                EXPECTEDPROPERTIES_DESCRIPTOR.index -> builder.expectedProperties = deserializeString()
                LOGICALRESOURCEID_DESCRIPTOR.index -> builder.logicalResourceId = deserializeString()
                // The same deserializer is passed in, so the nested reader consumes the ModuleInfo
                // element in place and the loop resumes after it.
                MODULEINFO_DESCRIPTOR.index -> builder.moduleInfo = deserializeModuleInfoDocument(deserializer)
                PHYSICALRESOURCEID_DESCRIPTOR.index -> builder.physicalResourceId = deserializeString()
                // Items with no value are consumed with deserializeNull but not added. For
                // example, three items where the second is empty give a list of two.
                PHYSICALRESOURCEIDCONTEXT_DESCRIPTOR.index -> builder.physicalResourceIdContext = deserializer.deserializeList(PHYSICALRESOURCEIDCONTEXT_DESCRIPTOR) {
                    val col0 = mutableListOf<PhysicalResourceIdContextKeyValuePair>()
                    while(hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializePhysicalResourceIdContextKeyValuePairDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // This follows the same pattern as the context list: empty items are consumed and
                // dropped, and the rest are read by the PropertyDifference deserializer.
                PROPERTYDIFFERENCES_DESCRIPTOR.index -> builder.propertyDifferences = deserializer.deserializeList(PROPERTYDIFFERENCES_DESCRIPTOR) {
                    val col0 = mutableListOf<PropertyDifference>()
                    while(hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializePropertyDifferenceDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                STACKID_DESCRIPTOR.index -> builder.stackId = deserializeString()
                // The raw text is turned into the enum through fromValue; no string check happens
                // here.
                STACKRESOURCEDRIFTSTATUS_DESCRIPTOR.index -> builder.stackResourceDriftStatus = StackResourceDriftStatus.fromValue(deserializeString())
                TIMESTAMP_DESCRIPTOR.index -> builder.timestamp = Instant.fromIso8601(deserializeString())
                // A null index means the struct has no more fields. Without this break, the
                // while(true) loop would never end.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after deserializeStruct returns, so every field read has already been stored.
    return builder.build()
}

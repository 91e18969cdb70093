/*
 * Reads a PropertyDifference from XML. Three children stay as raw strings, and DifferenceType is
 * turned into its model type. The descriptors name the children, the object descriptor ties them
 * to the PropertyDifference element in the CloudFormation namespace, and a loop over
 * findNextFieldIndex fills a builder that is built once the element closes.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.DifferenceType
import aws.sdk.kotlin.services.cloudformation.model.PropertyDifference
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializePropertyDifferenceDocument(deserializer: Deserializer): PropertyDifference {
    val builder = PropertyDifference.Builder()
    val ACTUALVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ActualValue"))

    val DIFFERENCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DifferenceType"))

    val EXPECTEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ExpectedValue"))

    val PROPERTYPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PropertyPath"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("PropertyDifference"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(ACTUALVALUE_DESCRIPTOR)
        field(DIFFERENCETYPE_DESCRIPTOR)
        field(EXPECTEDVALUE_DESCRIPTOR)
        field(PROPERTYPATH_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ACTUALVALUE_DESCRIPTOR.index -> builder.actualValue = deserializeString()
                // The XML carries the type as text, so it is read as a string first and only then
                // converted with DifferenceType.fromValue.
                DIFFERENCETYPE_DESCRIPTOR.index -> builder.differenceType = deserializeString().let { DifferenceType.fromValue(it) }
                EXPECTEDVALUE_DESCRIPTOR.index -> builder.expectedValue = deserializeString()
                PROPERTYPATH_DESCRIPTOR.index -> builder.propertyPath = deserializeString()
                // Null marks the end of the PropertyDifference element. For example, a child named
                // Extra matches no descriptor, falls to skipValue, and the loop goes on to the
                // next child.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

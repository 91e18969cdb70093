/*
 * Reads one Parameter from an XML response. Four field descriptors name the expected child
 * elements, and an object descriptor groups them under the Parameter element and the
 * CloudFormation namespace. deserializeStruct then walks the children, matches each one to a
 * descriptor index and writes the decoded value onto a builder, which is built at the end.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.Parameter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeParameterDocument(deserializer: Deserializer): Parameter {
    val builder = Parameter.Builder()
    val PARAMETERKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ParameterKey"))

    val PARAMETERVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ParameterValue"))

    val RESOLVEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResolvedValue"))

    val USEPREVIOUSVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("UsePreviousValue"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("Parameter"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(PARAMETERKEY_DESCRIPTOR)
        field(PARAMETERVALUE_DESCRIPTOR)
        field(RESOLVEDVALUE_DESCRIPTOR)
        field(USEPREVIOUSVALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex gives the index of the next recognised child, or null once the
            // Parameter element closes. Any unknown child falls to skipValue so the loop stays in
            // step. If an element appears twice, the later value overwrites the earlier one.
            when (findNextFieldIndex()) {
                PARAMETERKEY_DESCRIPTOR.index -> builder.parameterKey = deserializeString()
                PARAMETERVALUE_DESCRIPTOR.index -> builder.parameterValue = deserializeString()
                RESOLVEDVALUE_DESCRIPTOR.index -> builder.resolvedValue = deserializeString()
                USEPREVIOUSVALUE_DESCRIPTOR.index -> builder.usePreviousValue = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Any child missing from the XML stays unset on the builder.
    return builder.build()
}

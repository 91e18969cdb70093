/*
 * Reads one ParameterDeclaration struct from a shared deserializer into a ParameterDeclaration,
 * one builder field per known child element. Four children are strings and NoEcho is a boolean.
 * Children absent from the XML are left unset on the builder.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ParameterDeclaration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeParameterDeclarationDocument(deserializer: Deserializer): ParameterDeclaration {
    val builder = ParameterDeclaration.Builder()
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
    val NOECHO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("NoEcho"))
    val PARAMETERKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ParameterKey"))
    val PARAMETERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ParameterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ParameterDeclaration"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NOECHO_DESCRIPTOR)
        field(PARAMETERKEY_DESCRIPTOR)
        field(PARAMETERTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Dispatch is by descriptor index, so child order in the XML does not matter. A
            // repeated child overwrites the earlier value, and unlisted children are skipped whole
            // with skipValue.
            when (findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // NoEcho is the only non-string field and is read with deserializeBoolean, so its
                // element text is parsed as a boolean instead of kept as text.
                NOECHO_DESCRIPTOR.index -> builder.noEcho = deserializeBoolean()
                PARAMETERKEY_DESCRIPTOR.index -> builder.parameterKey = deserializeString()
                PARAMETERTYPE_DESCRIPTOR.index -> builder.parameterType = deserializeString()
                // null means no fields remain in this element, which ends the loop and lets
                // build() run.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

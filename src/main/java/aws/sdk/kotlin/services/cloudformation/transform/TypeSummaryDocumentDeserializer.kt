/*
 * Reads one TypeSummary struct from a shared deserializer into a TypeSummary;
 * deserializeListTypesOperationBody calls it once per list member. Every field is read as a
 * string, and Type is then converted to a RegistryType. Children are matched by descriptor index
 * in any order, and unknown ones are skipped. The loop stops when no field remains, after which
 * build() produces the summary.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RegistryType
import aws.sdk.kotlin.services.cloudformation.model.TypeSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeTypeSummaryDocument(deserializer: Deserializer): TypeSummary {
    val builder = TypeSummary.Builder()
    val DEFAULTVERSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultVersionId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
    val PUBLISHERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PublisherId"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Type"))
    val TYPEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeArn"))
    val TYPENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("TypeSummary"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(DEFAULTVERSIONID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PUBLISHERID_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(TYPEARN_DESCRIPTOR)
        field(TYPENAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEFAULTVERSIONID_DESCRIPTOR.index -> builder.defaultVersionId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                PUBLISHERID_DESCRIPTOR.index -> builder.publisherId = deserializeString()
                // RegistryType.fromValue maps the wire string to the enum, and the raw text is not
                // stored anywhere else, so how an unlisted value ends up depends entirely on
                // fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = RegistryType.fromValue(deserializeString())
                TYPEARN_DESCRIPTOR.index -> builder.typeArn = deserializeString()
                TYPENAME_DESCRIPTOR.index -> builder.typeName = deserializeString()
                // build() runs only after the loop ends, so a summary is never built from a partly
                // read element.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/*
 * Reads the next ModuleInfo struct from the given deserializer into a ModuleInfo, taking
 * LogicalIdHierarchy and TypeHierarchy as strings and leaving absent ones unset on the builder.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ModuleInfo
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeModuleInfoDocument(deserializer: Deserializer): ModuleInfo {
    val builder = ModuleInfo.Builder()
    val LOGICALIDHIERARCHY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogicalIdHierarchy"))
    val TYPEHIERARCHY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeHierarchy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ModuleInfo"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(LOGICALIDHIERARCHY_DESCRIPTOR)
        field(TYPEHIERARCHY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may come in any order. A repeated element overwrites the earlier value, other
        // names are skipped whole, and the loop ends when no field is left, after which build()
        // runs.
        loop@while (true) {
            when (findNextFieldIndex()) {
                LOGICALIDHIERARCHY_DESCRIPTOR.index -> builder.logicalIdHierarchy = deserializeString()
                TYPEHIERARCHY_DESCRIPTOR.index -> builder.typeHierarchy = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

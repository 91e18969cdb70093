/*
 * Reads a ManagedExecution from an XML response. deserializeStruct steps through the element's
 * children and matches Active by descriptor index. It skips every other child and builds the
 * result when no fields remain.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ManagedExecution
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeManagedExecutionDocument(deserializer: Deserializer): ManagedExecution {
    val builder = ManagedExecution.Builder()
    val ACTIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("Active"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ManagedExecution"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(ACTIVE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // deserializeBoolean parses the element text, so <Active>true</Active> sets active
                // to true.
                ACTIVE_DESCRIPTOR.index -> builder.active = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // If no Active element appears, active is never assigned before the builder is built.
    return builder.build()
}

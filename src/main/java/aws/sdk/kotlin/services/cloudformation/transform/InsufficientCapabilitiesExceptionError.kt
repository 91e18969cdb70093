/*
 * Reads the XML error document for InsufficientCapabilitiesException and copies its Message
 * element into the exception builder. The JvmName annotation sets the name of the compiled class
 * that holds this file's top-level function.
 */
@file:JvmName("InsufficientCapabilitiesExceptionDeserializerKt")

package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.InsufficientCapabilitiesException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeInsufficientCapabilitiesExceptionError(builder: InsufficientCapabilitiesException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Message"))

    // The object descriptor names the Error element, carries the XmlError trait and the service's
    // XML namespace, and lists Message as its only known field.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))

        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop walks fields in document order: Message is read as a string, any other field's
        // value is skipped, and a null index means no fields remain. A repeated Message overwrites
        // the earlier value.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/*
 * Fills a caller-supplied ChangeSetNotFoundException builder from the raw bytes of an XML Error
 * payload. An XmlDeserializer is built over the payload, and the Error element is described with
 * the XmlError trait and the CloudFormation namespace. Only the Message child is read into the
 * builder.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeSetNotFoundException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * Nothing is returned, because results go into the caller's builder and the caller builds the
 * exception.
 */
internal fun deserializeChangeSetNotFoundExceptionError(builder: ChangeSetNotFoundException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Message"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(messageDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // Every child other than Message is skipped, and a null index ends the walk.
            when (findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/*
 * Turns the XML body of a CloudFormation error response into a StackNotFoundException. The class
 * reads the whole body, and the top-level function then matches a Message element inside an Error
 * element and stores its text on the builder before it is built.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class StackNotFoundExceptionDeserializer : HttpDeserialize<StackNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StackNotFoundException {
        val builder = StackNotFoundException.Builder()
        // When readAll yields null, the parsing step is skipped and the exception is built with no
        // message set. Otherwise the bytes go to the parser, which writes into this same builder.
        response.body.readAll()?.let { deserializeStackNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}

fun deserializeStackNotFoundExceptionError(builder: StackNotFoundException.Builder, payload: ByteArray) {
        val deserializer = XmlDeserializer(payload)

            // Message is the only field this descriptor registers, so it is the only child element
            // whose text is kept.
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Message"))
                     val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                            trait(XmlSerialName("Error"))
                            trait(XmlError)
                            trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
                            field(MESSAGE_DESCRIPTOR)
                        }
                                     // Reads fields until findNextFieldIndex returns null at the
                                     // end of the element. Unknown child elements are skipped with
                                     // skipValue, and a repeated Message overwrites the earlier
                                     // value.
                                     deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                        loop@while (true) {
                            when (findNextFieldIndex()) {
                                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString() 
                                null -> break@loop
                                else -> skipValue()
                            }
                        }
                    }
            
                 }

/*
 * Reads one StackResourceDriftInformation XML element into its model. It uses the same pattern as
 * the other struct deserializers: descriptors are registered on an object descriptor, a loop sends
 * each child element to a builder setter by index, and the model is built at the end.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftInformation
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

@PublishedApi
internal fun deserializeStackResourceDriftInformationDocument(deserializer: Deserializer): StackResourceDriftInformation {
    val builder = StackResourceDriftInformation.Builder()
    // Although the kind is Timestamp, the value is read as a string and parsed as ISO 8601.
    val LASTCHECKTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastCheckTimestamp"))
    val STACKRESOURCEDRIFTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackResourceDriftStatus"))

    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackResourceDriftInformation"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(LASTCHECKTIMESTAMP_DESCRIPTOR)
        field(STACKRESOURCEDRIFTSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // Child elements may come in any order. Unrecognized ones fall to skipValue, so extra
            // elements do not stop reading.
            when (findNextFieldIndex()) {
                LASTCHECKTIMESTAMP_DESCRIPTOR.index -> builder.lastCheckTimestamp = Instant.fromIso8601(deserializeString())
                STACKRESOURCEDRIFTSTATUS_DESCRIPTOR.index -> builder.stackResourceDriftStatus = StackResourceDriftStatus.fromValue(deserializeString())
                // The loop ends only when findNextFieldIndex reports no further field.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

/*
 * Reads one drift-summary XML element into a StackResourceDriftInformationSummary by registering
 * two field descriptors on an object descriptor, then looping over the element's children and
 * writing each recognized one into a builder. The timestamp text is parsed as ISO-8601 and the
 * status text is turned into the status type. Unknown children are skipped, and the builder is
 * built once the element has no more fields.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftInformationSummary
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeStackResourceDriftInformationSummaryDocument(deserializer: Deserializer): StackResourceDriftInformationSummary {
    val builder = StackResourceDriftInformationSummary.Builder()
    val LASTCHECKTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastCheckTimestamp"))
    val STACKRESOURCEDRIFTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackResourceDriftStatus"))
    // Adding the two field descriptors here gives each the index that findNextFieldIndex returns
    // when the matching child element is reached.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackResourceDriftInformationSummary"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(LASTCHECKTIMESTAMP_DESCRIPTOR)
        field(STACKRESOURCEDRIFTSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                LASTCHECKTIMESTAMP_DESCRIPTOR.index -> builder.lastCheckTimestamp = deserializeString().let { Instant.fromIso8601(it) }
                STACKRESOURCEDRIFTSTATUS_DESCRIPTOR.index -> builder.stackResourceDriftStatus = deserializeString().let { StackResourceDriftStatus.fromValue(it) }
                // Null means the element has no further fields, while unrecognized children fall
                // through to skipValue so the loop can keep reading.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

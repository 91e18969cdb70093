/*
 * Turns an XML element named StackSetDriftDetectionDetails into a StackSetDriftDetectionDetails
 * value by filling a builder one field at a time. Every call builds a descriptor for each child
 * element and registers it on an object descriptor. Each descriptor is then matched against the
 * index that the struct deserializer reports for the next child element. Strings become enum
 * values, counts are read as integers, and the timestamp is parsed from ISO 8601 text.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackSetDriftDetectionDetails
import aws.sdk.kotlin.services.cloudformation.model.StackSetDriftDetectionStatus
import aws.sdk.kotlin.services.cloudformation.model.StackSetDriftStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeStackSetDriftDetectionDetailsDocument(deserializer: Deserializer): StackSetDriftDetectionDetails {
    val builder = StackSetDriftDetectionDetails.Builder()
    val DRIFTDETECTIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DriftDetectionStatus"))
    val DRIFTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DriftStatus"))
    val DRIFTEDSTACKINSTANCESCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("DriftedStackInstancesCount"))
    val FAILEDSTACKINSTANCESCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("FailedStackInstancesCount"))
    val INPROGRESSSTACKINSTANCESCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("InProgressStackInstancesCount"))
    val INSYNCSTACKINSTANCESCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("InSyncStackInstancesCount"))
    val LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastDriftCheckTimestamp"))
    val TOTALSTACKINSTANCESCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("TotalStackInstancesCount"))
    // Registering each field here ties its descriptor to the index that findNextFieldIndex returns
    // below, so a new element needs both a descriptor and a field call in this block.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackSetDriftDetectionDetails"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(DRIFTDETECTIONSTATUS_DESCRIPTOR)
        field(DRIFTSTATUS_DESCRIPTOR)
        field(DRIFTEDSTACKINSTANCESCOUNT_DESCRIPTOR)
        field(FAILEDSTACKINSTANCESCOUNT_DESCRIPTOR)
        field(INPROGRESSSTACKINSTANCESCOUNT_DESCRIPTOR)
        field(INSYNCSTACKINSTANCESCOUNT_DESCRIPTOR)
        field(LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR)
        field(TOTALSTACKINSTANCESCOUNT_DESCRIPTOR)
    }

    // Loops until findNextFieldIndex returns null at the end of the struct. Elements with no
    // matching descriptor are skipped, so unknown children do not fail the parse, and absent
    // elements leave the matching builder property untouched.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The raw text goes through fromValue instead of being stored as a string, so the
                // builder holds the enum type.
                DRIFTDETECTIONSTATUS_DESCRIPTOR.index -> builder.driftDetectionStatus = StackSetDriftDetectionStatus.fromValue(deserializeString())
                DRIFTSTATUS_DESCRIPTOR.index -> builder.driftStatus = StackSetDriftStatus.fromValue(deserializeString())
                DRIFTEDSTACKINSTANCESCOUNT_DESCRIPTOR.index -> builder.driftedStackInstancesCount = deserializeInt()
                FAILEDSTACKINSTANCESCOUNT_DESCRIPTOR.index -> builder.failedStackInstancesCount = deserializeInt()
                INPROGRESSSTACKINSTANCESCOUNT_DESCRIPTOR.index -> builder.inProgressStackInstancesCount = deserializeInt()
                INSYNCSTACKINSTANCESCOUNT_DESCRIPTOR.index -> builder.inSyncStackInstancesCount = deserializeInt()
                // The timestamp arrives as text and is converted here, so malformed text fails
                // inside Instant.fromIso8601 during deserialization.
                LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR.index -> builder.lastDriftCheckTimestamp = Instant.fromIso8601(deserializeString())
                TOTALSTACKINSTANCESCOUNT_DESCRIPTOR.index -> builder.totalStackInstancesCount = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Builds only after the whole struct is consumed; if no element was recognised, every property
    // keeps the value the builder started with.
    return builder.build()
}

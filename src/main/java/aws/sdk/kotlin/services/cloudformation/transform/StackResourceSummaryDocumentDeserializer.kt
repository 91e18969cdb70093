/*
 * Reads a StackResourceSummary XML element field by field into a builder, using the same
 * descriptor-and-loop pattern as the drift summary reader. Two children are nested structures:
 * DriftInformation is handed to deserializeStackResourceDriftInformationSummaryDocument and
 * ModuleInfo to deserializeModuleInfoDocument. Both calls get the same deserializer, so each
 * consumes its nested element from the shared stream before this loop looks for the next field.
 * Timestamp and status text are converted on read, while the identifier, reason and type strings
 * are stored as read.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ResourceStatus
import aws.sdk.kotlin.services.cloudformation.model.StackResourceSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeStackResourceSummaryDocument(deserializer: Deserializer): StackResourceSummary {
    val builder = StackResourceSummary.Builder()
    val DRIFTINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DriftInformation"))
    val LASTUPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastUpdatedTimestamp"))
    val LOGICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogicalResourceId"))
    val MODULEINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ModuleInfo"))
    val PHYSICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PhysicalResourceId"))
    val RESOURCESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceStatus"))
    val RESOURCESTATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceStatusReason"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackResourceSummary"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(DRIFTINFORMATION_DESCRIPTOR)
        field(LASTUPDATEDTIMESTAMP_DESCRIPTOR)
        field(LOGICALRESOURCEID_DESCRIPTOR)
        field(MODULEINFO_DESCRIPTOR)
        field(PHYSICALRESOURCEID_DESCRIPTOR)
        field(RESOURCESTATUS_DESCRIPTOR)
        field(RESOURCESTATUSREASON_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The nested reader returns a fully built summary that is assigned to the builder,
                // so a second DriftInformation element would replace the first rather than merge
                // with it.
                DRIFTINFORMATION_DESCRIPTOR.index -> builder.driftInformation = deserializeStackResourceDriftInformationSummaryDocument(deserializer)
                // Uses the same ISO-8601 parsing as LastCheckTimestamp in the drift summary
                // reader, and the value is stored as an Instant.
                LASTUPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastUpdatedTimestamp = deserializeString().let { Instant.fromIso8601(it) }
                LOGICALRESOURCEID_DESCRIPTOR.index -> builder.logicalResourceId = deserializeString()
                MODULEINFO_DESCRIPTOR.index -> builder.moduleInfo = deserializeModuleInfoDocument(deserializer)
                PHYSICALRESOURCEID_DESCRIPTOR.index -> builder.physicalResourceId = deserializeString()
                // ResourceStatus.fromValue maps the raw status text to the ResourceStatus type
                // before it is stored.
                RESOURCESTATUS_DESCRIPTOR.index -> builder.resourceStatus = deserializeString().let { ResourceStatus.fromValue(it) }
                RESOURCESTATUSREASON_DESCRIPTOR.index -> builder.resourceStatusReason = deserializeString()
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                // A null index marks the end of this element's fields. Any field without a
                // matching descriptor is skipped in the else branch, so the fields after it are
                // still read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

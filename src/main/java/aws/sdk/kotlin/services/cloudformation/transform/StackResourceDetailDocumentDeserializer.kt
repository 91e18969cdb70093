/*
 * Reads a StackResourceDetail element from a deserializer the caller already holds, copies each
 * recognised child element into a builder and returns the built object. Plain text fields are
 * stored as strings, and the timestamp and status are converted on the way. The DriftInformation
 * and ModuleInfo structures are handed to their own document functions, which use the same
 * deserializer. Unknown elements are skipped, so only the twelve listed names ever reach the
 * builder.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ResourceStatus
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Unlike the error function, this takes an already created deserializer instead of raw bytes and
 * reads one struct from it.
 */
fun deserializeStackResourceDetailDocument(deserializer: Deserializer): StackResourceDetail {
        val builder = StackResourceDetail.Builder()
        val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
            val DRIFTINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DriftInformation"))
            val LASTUPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastUpdatedTimestamp"))
            val LOGICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogicalResourceId"))
            // Metadata is declared as a string, so its content is kept as raw text rather than
            // parsed into a structure.
            val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Metadata"))
            val MODULEINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ModuleInfo"))
            val PHYSICALRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PhysicalResourceId"))
            val RESOURCESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceStatus"))
            val RESOURCESTATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceStatusReason"))
            val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceType"))
            val STACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackId"))
            val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackName"))
                     // A field is matched below only if its descriptor is registered here with
                     // field(). The when branches compare against the index each descriptor holds.
                     val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                            trait(XmlSerialName("StackResourceDetail"))
                            trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
                            field(DESCRIPTION_DESCRIPTOR)
                            field(DRIFTINFORMATION_DESCRIPTOR)
                            field(LASTUPDATEDTIMESTAMP_DESCRIPTOR)
                            field(LOGICALRESOURCEID_DESCRIPTOR)
                            field(METADATA_DESCRIPTOR)
                            field(MODULEINFO_DESCRIPTOR)
                            field(PHYSICALRESOURCEID_DESCRIPTOR)
                            field(RESOURCESTATUS_DESCRIPTOR)
                            field(RESOURCESTATUSREASON_DESCRIPTOR)
                            field(RESOURCETYPE_DESCRIPTOR)
                            field(STACKID_DESCRIPTOR)
                            field(STACKNAME_DESCRIPTOR)
                        }
                                     deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                        loop@while (true) {
                            when (findNextFieldIndex()) {
                                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString() 
                                // The nested struct is read by a separate function that receives
                                // the same deserializer rather than a new payload, so it continues
                                // from the current element.
                                DRIFTINFORMATION_DESCRIPTOR.index -> builder.driftInformation = deserializeStackResourceDriftInformationDocument(deserializer) 
                                // The element text is read as a string and then parsed as an
                                // ISO-8601 timestamp into an Instant.
                                LASTUPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastUpdatedTimestamp = deserializeString().let { Instant.fromIso8601(it) }
                                LOGICALRESOURCEID_DESCRIPTOR.index -> builder.logicalResourceId = deserializeString() 
                                METADATA_DESCRIPTOR.index -> builder.metadata = deserializeString() 
                                MODULEINFO_DESCRIPTOR.index -> builder.moduleInfo = deserializeModuleInfoDocument(deserializer) 
                                PHYSICALRESOURCEID_DESCRIPTOR.index -> builder.physicalResourceId = deserializeString() 
                                // The status text is converted to the ResourceStatus type through
                                // fromValue before it is stored.
                                RESOURCESTATUS_DESCRIPTOR.index -> builder.resourceStatus = deserializeString().let { ResourceStatus.fromValue(it) } 
                                RESOURCESTATUSREASON_DESCRIPTOR.index -> builder.resourceStatusReason = deserializeString() 
                                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString() 
                                STACKID_DESCRIPTOR.index -> builder.stackId = deserializeString() 
                                STACKNAME_DESCRIPTOR.index -> builder.stackName = deserializeString() 
                                // A null index means the end of the StackResourceDetail element
                                // was reached. Any other unmatched index is skipped, and a
                                // repeated element overwrites the earlier value.
                                null -> break@loop
                                else -> skipValue()
                            }
                        }
                    }
            // Fields absent from the XML are left as the builder had them when build() runs.
            return builder.build()
                 }

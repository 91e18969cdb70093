/*
 * Reads one StackSummary element of a CloudFormation XML response into a StackSummary model. The
 * function first builds one field descriptor per known child element and registers them on an
 * object descriptor with the element name and namespace. It then loops over the fields the
 * deserializer reports and routes each index to the builder property it fills. Timestamps are
 * parsed from text, and enums are converted from strings. DriftInformation is delegated to a
 * nested document deserializer that shares the same deserializer. Unknown elements are skipped,
 * and the loop ends when no field remains.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.StackStatus
import aws.sdk.kotlin.services.cloudformation.model.StackSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeStackSummaryDocument(deserializer: Deserializer): StackSummary {
    // The builder collects values across iterations, and only elements actually present in the XML
    // are set on it.
    val builder = StackSummary.Builder()
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("CreationTime"))
    val DELETIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("DeletionTime"))
    val DRIFTINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DriftInformation"))
    val LASTUPDATEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastUpdatedTime"))
    val PARENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ParentId"))
    val ROOTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("RootId"))
    val STACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackId"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackName"))
    val STACKSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackStatus"))
    val STACKSTATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackStatusReason"))
    val TEMPLATEDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TemplateDescription"))
    // The when branches below can only match indices of fields added here, so a new element needs
    // both a descriptor registered here and a branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("StackSummary"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(CREATIONTIME_DESCRIPTOR)
        field(DELETIONTIME_DESCRIPTOR)
        field(DRIFTINFORMATION_DESCRIPTOR)
        field(LASTUPDATEDTIME_DESCRIPTOR)
        field(PARENTID_DESCRIPTOR)
        field(ROOTID_DESCRIPTOR)
        field(STACKID_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
        field(STACKSTATUS_DESCRIPTOR)
        field(STACKSTATUSREASON_DESCRIPTOR)
        field(TEMPLATEDESCRIPTION_DESCRIPTOR)
    }.build()
    // deserializeStruct scopes reading to this element, and the receiver's methods read its child
    // values in document order.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // CreationTime, DeletionTime and LastUpdatedTime all follow the same path: string
                // text parsed with Instant.fromIso8601.
                CREATIONTIME_DESCRIPTOR.index -> builder.apply { creationTime = Instant.fromIso8601(deserializeString()) }
                DELETIONTIME_DESCRIPTOR.index -> builder.apply { deletionTime = Instant.fromIso8601(deserializeString()) }
                // The nested reader receives the same deserializer and must consume the entire
                // DriftInformation element before this loop resumes.
                DRIFTINFORMATION_DESCRIPTOR.index -> builder.apply { driftInformation = deserializeStackDriftInformationSummaryDocument(deserializer) }
                LASTUPDATEDTIME_DESCRIPTOR.index -> builder.apply { lastUpdatedTime = Instant.fromIso8601(deserializeString()) }
                PARENTID_DESCRIPTOR.index -> builder.apply { parentId = deserializeString() }
                ROOTID_DESCRIPTOR.index -> builder.apply { rootId = deserializeString() }
                STACKID_DESCRIPTOR.index -> builder.apply { stackId = deserializeString() }
                STACKNAME_DESCRIPTOR.index -> builder.apply { stackName = deserializeString() }
                // The status text is mapped to StackStatus through fromValue, not stored as a raw
                // string.
                STACKSTATUS_DESCRIPTOR.index -> builder.apply { stackStatus = StackStatus.fromValue(deserializeString()) }
                STACKSTATUSREASON_DESCRIPTOR.index -> builder.apply { stackStatusReason = deserializeString() }
                TEMPLATEDESCRIPTION_DESCRIPTOR.index -> builder.apply { templateDescription = deserializeString() }
                // No next field ends the loop, and anything unmatched falls to skipValue so its
                // content is consumed and the next sibling can be read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Building happens after deserializeStruct returns, once the whole element has been read.
    return builder.build()
}

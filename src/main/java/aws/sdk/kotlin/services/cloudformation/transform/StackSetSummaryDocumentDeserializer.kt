/*
 * Turns one StackSetSummary element of a CloudFormation XML response into a StackSetSummary model
 * object. Each XML child element gets a field descriptor, and all of them are registered on an
 * object descriptor that carries the element name and namespace. A loop then asks the deserializer
 * for the next field, matches its index against those descriptors and sets the matching builder
 * property. Nested structures are handed to other document deserializers that read from the same
 * deserializer. The builder is only built after the loop has consumed every field of the element.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.PermissionModels
import aws.sdk.kotlin.services.cloudformation.model.StackDriftStatus
import aws.sdk.kotlin.services.cloudformation.model.StackSetStatus
import aws.sdk.kotlin.services.cloudformation.model.StackSetSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeStackSetSummaryDocument(deserializer: Deserializer): StackSetSummary {
    // Fields missing from the input are never assigned, so they keep the builder's defaults, and a
    // repeated element overwrites the earlier value.
    val builder = StackSetSummary.Builder()
    val AUTODEPLOYMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("AutoDeployment"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
    val DRIFTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DriftStatus"))
    val LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastDriftCheckTimestamp"))
    val MANAGEDEXECUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ManagedExecution"))
    val PERMISSIONMODEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PermissionModel"))
    val STACKSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackSetId"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackSetName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Status"))
    // Registering each field here is what lets findNextFieldIndex map an element name to that
    // descriptor's index, and a field left out would reach the else branch and be skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("StackSetSummary"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(AUTODEPLOYMENT_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DRIFTSTATUS_DESCRIPTOR)
        field(LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR)
        field(MANAGEDEXECUTION_DESCRIPTOR)
        field(PERMISSIONMODEL_DESCRIPTOR)
        field(STACKSETID_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }.build()
    // The lambda runs with the struct deserializer as receiver, so findNextFieldIndex,
    // deserializeString and skipValue all act on this element's children.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The outer deserializer is passed on so the nested reader continues at the
                // current position and consumes the whole AutoDeployment subtree.
                AUTODEPLOYMENT_DESCRIPTOR.index -> builder.apply { autoDeployment = deserializeAutoDeploymentDocument(deserializer) }
                DESCRIPTION_DESCRIPTOR.index -> builder.apply { description = deserializeString() }
                // Enum-valued elements arrive as text and are converted with the enum's fromValue.
                DRIFTSTATUS_DESCRIPTOR.index -> builder.apply { driftStatus = StackDriftStatus.fromValue(deserializeString()) }
                // The descriptor is declared as Timestamp, but the value is read as a string and
                // parsed as ISO 8601 text.
                LASTDRIFTCHECKTIMESTAMP_DESCRIPTOR.index -> builder.apply { lastDriftCheckTimestamp = Instant.fromIso8601(deserializeString()) }
                MANAGEDEXECUTION_DESCRIPTOR.index -> builder.apply { managedExecution = deserializeManagedExecutionDocument(deserializer) }
                PERMISSIONMODEL_DESCRIPTOR.index -> builder.apply { permissionModel = PermissionModels.fromValue(deserializeString()) }
                STACKSETID_DESCRIPTOR.index -> builder.apply { stackSetId = deserializeString() }
                STACKSETNAME_DESCRIPTOR.index -> builder.apply { stackSetName = deserializeString() }
                STATUS_DESCRIPTOR.index -> builder.apply { status = StackSetStatus.fromValue(deserializeString()) }
                // A null index means the element has no more children, and this is the only exit
                // from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

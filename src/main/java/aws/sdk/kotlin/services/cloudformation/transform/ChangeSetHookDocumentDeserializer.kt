/*
 * Reads one ChangeSetHook XML element into its model. It declares a descriptor for each child
 * element, registers them on an object descriptor, then loops over the fields the deserializer
 * reports. Each recognised field is converted and stored on a Builder. String enums go through
 * fromValue, so unknown text becomes SdkUnknown rather than failing. TargetDetails is handed to a
 * nested reader that uses the same deserializer.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHook
import aws.sdk.kotlin.services.cloudformation.model.HookFailureMode
import aws.sdk.kotlin.services.cloudformation.model.HookInvocationPoint
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeChangeSetHookDocument(deserializer: Deserializer): ChangeSetHook {
    val builder = ChangeSetHook.Builder()
    val failureModeDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("FailureMode"))
    val invocationPointDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("InvocationPoint"))
    val targetDetailsDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("TargetDetails"))
    val typeConfigurationVersionIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeConfigurationVersionId"))
    val typeNameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeName"))
    val typeVersionIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TypeVersionId"))
    // The when below compares against each descriptor's index, which is set when the descriptor is
    // passed to field() here. A descriptor left out of this block has no assigned index to match.
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ChangeSetHook"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(failureModeDescriptor)
        field(invocationPointDescriptor)
        field(targetDetailsDescriptor)
        field(typeConfigurationVersionIdDescriptor)
        field(typeNameDescriptor)
        field(typeVersionIdDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // The loop runs until findNextFieldIndex returns null, which marks the end of this struct.
        // The label lets the null branch leave the while loop from inside the when.
        loop@while (true) {
            when (findNextFieldIndex()) {
                failureModeDescriptor.index -> builder.failureMode = HookFailureMode.fromValue(deserializeString())
                invocationPointDescriptor.index -> builder.invocationPoint = HookInvocationPoint.fromValue(deserializeString())
                // The nested reader gets the same deserializer, so the next findNextFieldIndex
                // call continues after whatever that reader consumed.
                targetDetailsDescriptor.index -> builder.targetDetails = deserializeChangeSetHookTargetDetailsDocument(deserializer)
                typeConfigurationVersionIdDescriptor.index -> builder.typeConfigurationVersionId = deserializeString()
                typeNameDescriptor.index -> builder.typeName = deserializeString()
                typeVersionIdDescriptor.index -> builder.typeVersionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields absent from the XML stay null on the builder, so a ChangeSetHook element with no
    // known children yields an object whose fields are all null.
    return builder.build()
}

/*
 * Turns one ChangeSetHookResourceTargetDetails XML element in the CloudFormation namespace into a
 * ChangeSetHookResourceTargetDetails model. A descriptor for each of the three string children is
 * registered on an object descriptor, the struct's fields are walked one by one, and each
 * recognized value is copied into a builder. ResourceAction is the one field converted to an enum,
 * ChangeAction; the others are kept as strings. The nested-struct branch of the hook-target
 * deserializer calls this function.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeAction
import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHookResourceTargetDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeChangeSetHookResourceTargetDetailsDocument(deserializer: Deserializer): ChangeSetHookResourceTargetDetails {
    val builder = ChangeSetHookResourceTargetDetails.Builder()
    val logicalResourceIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogicalResourceId"))
    val resourceActionDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceAction"))
    val resourceTypeDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ResourceType"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ChangeSetHookResourceTargetDetails"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(logicalResourceIdDescriptor)
        field(resourceActionDescriptor)
        field(resourceTypeDescriptor)
    }
    // Each pass asks for the next child's index and matches it against the descriptors. A null
    // index means the element has no more children and ends the loop. Any other unmatched index is
    // skipped, so unknown elements do not stop parsing.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                logicalResourceIdDescriptor.index -> builder.logicalResourceId = deserializeString()
                // The raw text is mapped through ChangeAction.fromValue instead of being stored as
                // a plain string.
                resourceActionDescriptor.index -> builder.resourceAction = ChangeAction.fromValue(deserializeString())
                resourceTypeDescriptor.index -> builder.resourceType = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Any child missing from the XML leaves its builder property untouched before the model is
    // built.
    return builder.build()
}

/*
 * Turns a ChangeSetHookTargetDetails XML element into a model with two parts. The TargetType text
 * is mapped to HookTargetType. The ResourceTargetDetails child is a nested struct that is read by
 * the resource-target deserializer, which shares the same deserializer stream. Unmatched children
 * are skipped, and the loop ends when no child index is left.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHookTargetDetails
import aws.sdk.kotlin.services.cloudformation.model.HookTargetType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeChangeSetHookTargetDetailsDocument(deserializer: Deserializer): ChangeSetHookTargetDetails {
    val builder = ChangeSetHookTargetDetails.Builder()
    // SerialKind.Struct marks this child as a nested element rather than a scalar value.
    val resourceTargetDetailsDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ResourceTargetDetails"))
    val targetTypeDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TargetType"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ChangeSetHookTargetDetails"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(resourceTargetDetailsDescriptor)
        field(targetTypeDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed on, so the nested function consumes that child's
                // contents before this loop asks for the next field.
                resourceTargetDetailsDescriptor.index -> builder.resourceTargetDetails = deserializeChangeSetHookResourceTargetDetailsDocument(deserializer)
                targetTypeDescriptor.index -> builder.targetType = HookTargetType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

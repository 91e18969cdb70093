/*
 * Encodes a RollbackConfiguration, with MonitoringTimeInMinutes and the RollbackTriggers list,
 * into a serializer that the caller owns. Each list member is encoded by
 * serializeRollbackTriggerDocument. Both functions add fields to a larger request body rather than
 * producing bytes themselves.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.RollbackConfiguration
import aws.sdk.kotlin.services.cloudformation.model.RollbackTrigger
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRollbackConfigurationDocument(serializer: Serializer, input: RollbackConfiguration) {
    val MONITORINGTIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("MonitoringTimeInMinutes"))
    val ROLLBACKTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("RollbackTriggers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("RollbackConfiguration"))
        field(MONITORINGTIMEINMINUTES_DESCRIPTOR)
        field(ROLLBACKTRIGGERS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.monitoringTimeInMinutes?.let { field(MONITORINGTIMEINMINUTES_DESCRIPTOR, it) }
        // A null trigger list writes nothing for the field, while an empty list still opens
        // listField with no elements.
        if (input.rollbackTriggers != null) {
            listField(ROLLBACKTRIGGERS_DESCRIPTOR) {
                for (el0 in input.rollbackTriggers) {
                    // asSdkSerializable pairs each trigger with serializeRollbackTriggerDocument,
                    // so that function runs once per element in list order.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeRollbackTriggerDocument))
                }
            }
        }
    }
}

internal fun serializeRollbackTriggerDocument(serializer: Serializer, input: RollbackTrigger) {
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Arn"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("RollbackTrigger"))
        field(ARN_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Arn and Type are each written only when non-null, so a trigger with both null adds an
        // empty struct to the list.
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
        input.type?.let { field(TYPE_DESCRIPTOR, it) }
    }
}

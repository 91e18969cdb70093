/*
 * Writes a LoggingConfig as a nested form-url-encoded struct into a serializer that the caller
 * supplies. Its keys therefore land inside whatever structure that caller is writing, and a null
 * property produces no key at all.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.LoggingConfig
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeLoggingConfigDocument(serializer: Serializer, input: LoggingConfig) {
    val LOGGROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("LogGroupName"))
    val LOGROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("LogRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("LoggingConfig"))
        field(LOGGROUPNAME_DESCRIPTOR)
        field(LOGROLEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Writes happen in the order of these calls, LogRoleArn first, which differs from the
        // order the fields are registered in the descriptor.
        input.logRoleArn?.let { field(LOGROLEARN_DESCRIPTOR, it) }
        input.logGroupName?.let { field(LOGGROUPNAME_DESCRIPTOR, it) }
    }
}

/*
 * Writes a Parameter as form-url-encoded request fields, the request-side counterpart of the XML
 * reader for the same model. The descriptors carry only form-url names, with no namespace trait.
 * serializeStruct emits each property that is not null under its name.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.Parameter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeParameterDocument(serializer: Serializer, input: Parameter) {
    val PARAMETERKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ParameterKey"))

    val PARAMETERVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ParameterValue"))

    val RESOLVEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ResolvedValue"))

    val USEPREVIOUSVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("UsePreviousValue"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("Parameter"))
        field(PARAMETERKEY_DESCRIPTOR)
        field(PARAMETERVALUE_DESCRIPTOR)
        field(RESOLVEDVALUE_DESCRIPTOR)
        field(USEPREVIOUSVALUE_DESCRIPTOR)
    }

    // Null properties are skipped entirely, so an empty Parameter adds no fields. The rest are
    // written in the order of these calls, which puts UsePreviousValue ahead of ResolvedValue.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.parameterKey?.let { field(PARAMETERKEY_DESCRIPTOR, it) }
        input.parameterValue?.let { field(PARAMETERVALUE_DESCRIPTOR, it) }
        input.usePreviousValue?.let { field(USEPREVIOUSVALUE_DESCRIPTOR, it) }
        input.resolvedValue?.let { field(RESOLVEDVALUE_DESCRIPTOR, it) }
    }
}

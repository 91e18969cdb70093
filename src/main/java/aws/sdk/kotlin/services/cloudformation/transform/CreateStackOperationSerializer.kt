/*
 * Builds the HTTP request for the CloudFormation CreateStack call as a form-url-encoded POST to
 * the root path. The serializer class sets the method and path, then hands the request object to
 * serializeCreateStackOperationBody, which turns it into the body bytes. That function describes
 * every form field, adds the fixed Action and Version pairs through the object descriptor, and
 * writes only the request fields that are non-null. List and nested struct members are written
 * element by element, with helper functions passed in for the Parameter, Tag and
 * RollbackConfiguration shapes.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.CreateStackRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral

/**
 * Takes no constructor state, so one instance can serialize any number of requests.
 */
class CreateStackOperationSerializer : HttpSerialize<CreateStackRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateStackRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        // The whole form body is encoded up front into a byte array and wrapped as fixed-length
        // content.
        val payload = serializeCreateStackOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already placed on the builder and only fills in
            // the form-encoding type when none is present.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeCreateStackOperationBody(context: ExecutionContext, input: CreateStackRequest): ByteArray {
    val serializer = aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer()

    // These descriptors are rebuilt on every call. Each FormUrlSerialName is the key that appears
    // in the encoded body, so the names must match the service's wire names exactly.
    // Capitalization such as "NotificationARNs" matters here.
    val CAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Capabilities"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ClientRequestToken"))
    val DISABLEROLLBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("DisableRollback"))
    val ENABLETERMINATIONPROTECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("EnableTerminationProtection"))
    val NOTIFICATIONARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("NotificationARNs"))
    val ONFAILURE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("OnFailure"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Parameters"))
    val RESOURCETYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("ResourceTypes"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("RoleARN"))
    val ROLLBACKCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("RollbackConfiguration"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackName"))
    val STACKPOLICYBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyBody"))
    val STACKPOLICYURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyURL"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Tags"))
    val TEMPLATEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateBody"))
    val TEMPLATEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateURL"))
    val TIMEOUTINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("TimeoutInMinutes"))

    // The QueryLiteral traits attach Action=CreateStack and Version=2010-05-15 to the struct. They
    // do not depend on any input field, so every body carries them even when the request has no
    // fields set.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("CreateStackInput"))
        trait(QueryLiteral("Action", "CreateStack"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(CAPABILITIES_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(DISABLEROLLBACK_DESCRIPTOR)
        field(ENABLETERMINATIONPROTECTION_DESCRIPTOR)
        field(NOTIFICATIONARNS_DESCRIPTOR)
        field(ONFAILURE_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(RESOURCETYPES_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(ROLLBACKCONFIGURATION_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
        field(STACKPOLICYBODY_DESCRIPTOR)
        field(STACKPOLICYURL_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TEMPLATEBODY_DESCRIPTOR)
        field(TEMPLATEURL_DESCRIPTOR)
        field(TIMEOUTINMINUTES_DESCRIPTOR)
    }

    // Each member is guarded by a null check or ?.let, so an unset property adds no key at all
    // rather than an empty value.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.capabilities != null) {
            // Capability elements are enum-like values, so their .value string is written, one
            // entry per element in list order.
            listField(CAPABILITIES_DESCRIPTOR) {
                for (el in input.capabilities) {
                    serializeString(el.value)
                }
            }
        }
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.disableRollback?.let { field(DISABLEROLLBACK_DESCRIPTOR, it) }
        input.enableTerminationProtection?.let { field(ENABLETERMINATIONPROTECTION_DESCRIPTOR, it) }
        if (input.notificationArNs != null) {
            listField(NOTIFICATIONARNS_DESCRIPTOR) {
                for (el in input.notificationArNs) {
                    serializeString(el)
                }
            }
        }
        // OnFailure is also enum-like and is sent as its .value string rather than as the object
        // itself.
        input.onFailure?.let { field(ONFAILURE_DESCRIPTOR, it.value) }
        if (input.parameters != null) {
            listField(PARAMETERS_DESCRIPTOR) {
                for (el in input.parameters) {
                    // A Parameter is a structure, so it is wrapped with asSdkSerializable.
                    // serializeParameterDocument then writes that element's nested keys.
                    serializeSdkSerializable(el.asSdkSerializable(::serializeParameterDocument))
                }
            }
        }
        if (input.resourceTypes != null) {
            listField(RESOURCETYPES_DESCRIPTOR) {
                for (el in input.resourceTypes) {
                    serializeString(el)
                }
            }
        }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        // RollbackConfiguration is a single nested struct. The three-argument field overload takes
        // serializeRollbackConfigurationDocument to write its inner members under this key.
        input.rollbackConfiguration?.let { field(ROLLBACKCONFIGURATION_DESCRIPTOR, it, ::serializeRollbackConfigurationDocument) }
        input.stackName?.let { field(STACKNAME_DESCRIPTOR, it) }
        input.stackPolicyBody?.let { field(STACKPOLICYBODY_DESCRIPTOR, it) }
        input.stackPolicyUrl?.let { field(STACKPOLICYURL_DESCRIPTOR, it) }
        if (input.tags != null) {
            listField(TAGS_DESCRIPTOR) {
                for (el in input.tags) {
                    // Tags follow the same pattern as Parameters, with serializeTagDocument
                    // writing each element.
                    serializeSdkSerializable(el.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
        input.templateBody?.let { field(TEMPLATEBODY_DESCRIPTOR, it) }
        input.templateUrl?.let { field(TEMPLATEURL_DESCRIPTOR, it) }
        // TimeoutInMinutes is declared as SerialKind.Integer, so the number is written as its
        // decimal text.
        input.timeoutInMinutes?.let { field(TIMEOUTINMINUTES_DESCRIPTOR, it) }
    }

    // The serializer's accumulated form output becomes the request payload wrapped by the
    // serialize method above.
    return serializer.toByteArray()
}

/*
 * Builds the HTTP request for a CloudFormation UpdateStack call as a POST to "/" whose body is a
 * form-url-encoded document. The serializer class sets the method and path, then calls
 * serializeUpdateStackOperationBody to get the body bytes. That function gives each request member
 * a field descriptor and registers them all in an object descriptor that carries fixed Action and
 * Version literals. It then writes only the members that are non-null. Nested parameter, tag and
 * rollback structures are handed to separate document serializers.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.UpdateStackRequest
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
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral

class UpdateStackOperationSerializer : HttpSerialize<UpdateStackRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStackRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The operation is named by the Action literal in the body, not by the URL, so a single
        // POST path serves the call.
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }

        // The whole body is encoded into memory before it is attached, so the request is sent with
        // fixed-length content.
        val payload = serializeUpdateStackOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The header is added only for a non-empty body, and setMissing keeps any Content-Type
        // already set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

/**
 * Encodes every set member of the request as form-url bytes; the descriptors are rebuilt locally
 * on each call.
 */
internal fun serializeUpdateStackOperationBody(context: ExecutionContext, input: UpdateStackRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // Each descriptor pairs a serial kind with its wire key; the kind decides whether the
    // serializer writes a scalar, a list or a nested struct.
    val CAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Capabilities"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ClientRequestToken"))
    val DISABLEROLLBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("DisableRollback"))
    val NOTIFICATIONARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("NotificationARNs"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Parameters"))
    val RESOURCETYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("ResourceTypes"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("RoleARN"))
    val ROLLBACKCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("RollbackConfiguration"))
    val STACKNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackName"))
    val STACKPOLICYBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyBody"))
    val STACKPOLICYDURINGUPDATEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyDuringUpdateBody"))
    val STACKPOLICYDURINGUPDATEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyDuringUpdateURL"))
    val STACKPOLICYURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("StackPolicyURL"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Tags"))
    val TEMPLATEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateBody"))
    val TEMPLATEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TemplateURL"))
    val USEPREVIOUSTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("UsePreviousTemplate"))
    // The object descriptor adds the Action and Version pairs to every body, whatever the input
    // holds. A field descriptor must be registered here before it is written below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("UpdateStackInput"))
        trait(QueryLiteral("Action", "UpdateStack"))
        trait(QueryLiteral("Version", "2010-05-15"))
        field(CAPABILITIES_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(DISABLEROLLBACK_DESCRIPTOR)
        field(NOTIFICATIONARNS_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(RESOURCETYPES_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(ROLLBACKCONFIGURATION_DESCRIPTOR)
        field(STACKNAME_DESCRIPTOR)
        field(STACKPOLICYBODY_DESCRIPTOR)
        field(STACKPOLICYDURINGUPDATEBODY_DESCRIPTOR)
        field(STACKPOLICYDURINGUPDATEURL_DESCRIPTOR)
        field(STACKPOLICYURL_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TEMPLATEBODY_DESCRIPTOR)
        field(TEMPLATEURL_DESCRIPTOR)
        field(USEPREVIOUSTEMPLATE_DESCRIPTOR)
    }

    // Members are written in wire-name order between beginStruct and endStruct. A null member
    // leaves its key out entirely, while a non-null empty list still opens a listField with no
    // entries.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        if (input.capabilities != null) {
            listField(CAPABILITIES_DESCRIPTOR) {
                for (el0 in input.capabilities) {
                    // Capabilities are written through their value property rather than the
                    // element itself.
                    serializeString(el0.value)
                }
            }
        }
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.disableRollback?.let { field(DISABLEROLLBACK_DESCRIPTOR, it) }
        if (input.notificationArNs != null) {
            listField(NOTIFICATIONARNS_DESCRIPTOR) {
                for (el0 in input.notificationArNs) {
                    serializeString(el0)
                }
            }
        }
        if (input.parameters != null) {
            listField(PARAMETERS_DESCRIPTOR) {
                for (el0 in input.parameters) {
                    // Each Parameter is wrapped with serializeParameterDocument, which writes its
                    // nested fields under that list entry.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeParameterDocument))
                }
            }
        }
        if (input.resourceTypes != null) {
            listField(RESOURCETYPES_DESCRIPTOR) {
                for (el0 in input.resourceTypes) {
                    serializeString(el0)
                }
            }
        }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        // The nested rollback structure is written by serializeRollbackConfigurationDocument
        // instead of as a scalar.
        input.rollbackConfiguration?.let { field(ROLLBACKCONFIGURATION_DESCRIPTOR, it, ::serializeRollbackConfigurationDocument) }
        input.stackName?.let { field(STACKNAME_DESCRIPTOR, it) }
        input.stackPolicyBody?.let { field(STACKPOLICYBODY_DESCRIPTOR, it) }
        input.stackPolicyDuringUpdateBody?.let { field(STACKPOLICYDURINGUPDATEBODY_DESCRIPTOR, it) }
        input.stackPolicyDuringUpdateUrl?.let { field(STACKPOLICYDURINGUPDATEURL_DESCRIPTOR, it) }
        input.stackPolicyUrl?.let { field(STACKPOLICYURL_DESCRIPTOR, it) }
        if (input.tags != null) {
            listField(TAGS_DESCRIPTOR) {
                for (el0 in input.tags) {
                    // Tags use the same wrapping as parameters, with serializeTagDocument writing
                    // each element's fields.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
        input.templateBody?.let { field(TEMPLATEBODY_DESCRIPTOR, it) }
        input.templateUrl?.let { field(TEMPLATEURL_DESCRIPTOR, it) }
        // A Boolean set to false is still written; only null omits the key. For example, false
        // sends UsePreviousTemplate=false, while null sends nothing.
        input.usePreviousTemplate?.let { field(USEPREVIOUSTEMPLATE_DESCRIPTOR, it) }
    }.endStruct()
    // This runs after endStruct, so the returned bytes hold the closed structure.
    return serializer.toByteArray()
}

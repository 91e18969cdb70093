/*
 * Reads one StackSet record from an XML response into a StackSet model. The function declares a
 * descriptor for each child element and registers them all on an object descriptor that carries
 * the element name and namespace. It then walks the struct with the deserializer, matching each
 * field index to a builder property. Plain strings are stored as they are, and enum-typed strings
 * go through that enum's fromValue. Nested structures are passed to sibling document deserializers
 * that share the same deserializer, and lists are gathered one element at a time. The builder is
 * built only after the walk ends, so the returned object reflects every field that was read.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.Capability
import aws.sdk.kotlin.services.cloudformation.model.Parameter
import aws.sdk.kotlin.services.cloudformation.model.PermissionModels
import aws.sdk.kotlin.services.cloudformation.model.StackSet
import aws.sdk.kotlin.services.cloudformation.model.StackSetStatus
import aws.sdk.kotlin.services.cloudformation.model.Tag
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * Fields absent from the input leave their builder properties untouched, so the result holds
 * whatever the builder starts with for them. Exceptions thrown by the deserializer or by nested
 * readers propagate out of this function uncaught.
 */
internal fun deserializeStackSetDocument(deserializer: Deserializer): StackSet {
    val builder = StackSet.Builder()
    // The when branches below compare against these descriptors' index values, so a new field
    // needs a descriptor here, a field() registration on OBJ_DESCRIPTOR and a matching branch.
    val ADMINISTRATIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("AdministrationRoleARN"))
    val AUTODEPLOYMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("AutoDeployment"))
    val CAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Capabilities"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Description"))
    val EXECUTIONROLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ExecutionRoleName"))
    val MANAGEDEXECUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ManagedExecution"))
    val ORGANIZATIONALUNITIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("OrganizationalUnitIds"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Parameters"))
    val PERMISSIONMODEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PermissionModel"))
    val STACKSETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackSetARN"))
    val STACKSETDRIFTDETECTIONDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("StackSetDriftDetectionDetails"))
    val STACKSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackSetId"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("StackSetName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Tags"))
    val TEMPLATEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TemplateBody"))
    // The StackSet name and namespace traits tell the XML reader which element encloses the
    // struct. Only the registered child elements are mapped, and all others fall to the else
    // branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("StackSet"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(ADMINISTRATIONROLEARN_DESCRIPTOR)
        field(AUTODEPLOYMENT_DESCRIPTOR)
        field(CAPABILITIES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EXECUTIONROLENAME_DESCRIPTOR)
        field(MANAGEDEXECUTION_DESCRIPTOR)
        field(ORGANIZATIONALUNITIDS_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(PERMISSIONMODEL_DESCRIPTOR)
        field(STACKSETARN_DESCRIPTOR)
        field(STACKSETDRIFTDETECTIONDETAILS_DESCRIPTOR)
        field(STACKSETID_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TEMPLATEBODY_DESCRIPTOR)
    }

    // Each pass asks for the next field index. A matched index stores one value, an unmatched
    // index has its value skipped, and null ends the struct.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADMINISTRATIONROLEARN_DESCRIPTOR.index -> builder.administrationRoleArn = deserializeString()
                // The nested reader is handed the same deserializer, so it continues from the
                // current position and consumes the whole AutoDeployment element before control
                // returns here.
                AUTODEPLOYMENT_DESCRIPTOR.index -> builder.autoDeployment = deserializeAutoDeploymentDocument(deserializer)
                // Only elements that carry a value are added. Valueless ones are consumed with
                // deserializeNull and dropped, so entries such as CAPABILITY_IAM, an empty member
                // and CAPABILITY_AUTO_EXPAND give a two-item list.
                CAPABILITIES_DESCRIPTOR.index -> builder.capabilities = deserializer.deserializeList(CAPABILITIES_DESCRIPTOR) {
                    val col0 = mutableListOf<Capability>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            // Each string member is converted to a Capability with fromValue
                            // before it is added.
                            val el0 = deserializeString().let { Capability.fromValue(it) }
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXECUTIONROLENAME_DESCRIPTOR.index -> builder.executionRoleName = deserializeString()
                MANAGEDEXECUTION_DESCRIPTOR.index -> builder.managedExecution = deserializeManagedExecutionDocument(deserializer)
                // This list follows the same pattern as capabilities, but the identifier strings
                // are kept as they are.
                ORGANIZATIONALUNITIDS_DESCRIPTOR.index -> builder.organizationalUnitIds = deserializer.deserializeList(ORGANIZATIONALUNITIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<kotlin.String>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeString()
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // Each member is a nested Parameter structure read by its own document function,
                // and empty members are dropped as above.
                PARAMETERS_DESCRIPTOR.index -> builder.parameters = deserializer.deserializeList(PARAMETERS_DESCRIPTOR) {
                    val col0 = mutableListOf<Parameter>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeParameterDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // The permission model and status are read as strings and converted with their
                // enum's fromValue, the same way as list capabilities.
                PERMISSIONMODEL_DESCRIPTOR.index -> builder.permissionModel = deserializeString().let { PermissionModels.fromValue(it) }
                STACKSETARN_DESCRIPTOR.index -> builder.stackSetArn = deserializeString()
                STACKSETDRIFTDETECTIONDETAILS_DESCRIPTOR.index -> builder.stackSetDriftDetectionDetails = deserializeStackSetDriftDetectionDetailsDocument(deserializer)
                STACKSETID_DESCRIPTOR.index -> builder.stackSetId = deserializeString()
                STACKSETNAME_DESCRIPTOR.index -> builder.stackSetName = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { StackSetStatus.fromValue(it) }
                // Tag members are parsed by the Tag document reader, and valueless members are
                // skipped so they never reach the list.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeTagDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                TEMPLATEBODY_DESCRIPTOR.index -> builder.templateBody = deserializeString()
                // This is the only exit from the loop, and it is taken once the struct has no
                // further fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Building happens once, after every field has been consumed.
    return builder.build()
}

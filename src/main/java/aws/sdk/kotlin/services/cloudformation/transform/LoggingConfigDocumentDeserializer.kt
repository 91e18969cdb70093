/*
 * Reads a LoggingConfig out of an XML response. A descriptor maps the LogGroupName and LogRoleArn
 * elements to field indexes, and deserializeStruct walks the element's children. Each matched
 * child is stored as a string in a builder. Children matching neither field are skipped, and any
 * absent element leaves its property unassigned in the builder.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.LoggingConfig
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeLoggingConfigDocument(deserializer: Deserializer): LoggingConfig {
    val builder = LoggingConfig.Builder()
    val LOGGROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogGroupName"))
    val LOGROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("LogRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("LoggingConfig"))
        trait(XmlNamespace("http://cloudformation.amazonaws.com/doc/2010-05-15/"))
        field(LOGGROUPNAME_DESCRIPTOR)
        field(LOGROLEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null once no fields remain, which ends the loop. skipValue
        // consumes an unmatched value so that the next call reads past it instead of stalling on
        // it.
        loop@while (true) {
            when(findNextFieldIndex()) {
                LOGGROUPNAME_DESCRIPTOR.index -> builder.logGroupName = deserializeString()
                LOGROLEARN_DESCRIPTOR.index -> builder.logRoleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

// Stand-in for the runtime's form-url serializer: writes the query protocol's request body
// (the object's QueryLiterals first, then each field; lists as Name.member.N, nested
// structures as Name.Key, an empty list as Name=), percent-encoded.
package aws.smithy.kotlin.runtime.serde.formurl

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer

class FormUrlSerialName(val name: String) : FieldTrait

class QueryLiteral(val key: String, val value: String) : FieldTrait

class FormUrlSerializer private constructor(private val prefix: String, private val params: MutableList<Pair<String, String>>) : Serializer {
    constructor() : this("", mutableListOf())

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        descriptor.traits.filterIsInstance<QueryLiteral>().forEach { params += it.key to it.value }
        return FormUrlStructSerializer()
    }

    fun toByteArray(): ByteArray = params.joinToString("&") { (key, value) -> "${encode(key)}=${encode(value)}" }.encodeToByteArray()

    private fun nameOf(descriptor: SdkFieldDescriptor) = prefix + descriptor.traits.filterIsInstance<FormUrlSerialName>().single().name

    private fun encode(value: String) = buildString {
        for (byte in value.encodeToByteArray()) {
            val c = byte.toInt().toChar()
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in "-_.~") append(c) else append("%%%02X".format(byte.toInt() and 0xff))
        }
    }

    private inner class FormUrlStructSerializer : StructSerializer {
        override fun field(descriptor: SdkFieldDescriptor, value: String) { params += nameOf(descriptor) to value }
        override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = field(descriptor, value.toString())
        override fun field(descriptor: SdkFieldDescriptor, value: Int) = field(descriptor, value.toString())
        override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) =
            value.serialize(FormUrlSerializer(nameOf(descriptor) + ".", params))

        override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
            val list = FormUrlListSerializer(nameOf(descriptor)).apply(block)
            if (list.count == 0) params += list.name to ""
        }

        override fun endStruct() {}
    }

    private inner class FormUrlListSerializer(val name: String) : ListSerializer {
        var count = 0

        /**
         * Members are always named Name.member.N, counting from 1, in this stub; the runtime's
         * serializer also has traits for flattened lists and custom member names, which this stub
         * has no trait for.
         */
        private fun nextName() = "$name.member.${++count}"

        override fun serializeString(value: String) { params += nextName() to value }
        override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(FormUrlSerializer(nextName() + ".", params))
    }
}

// Stand-in for the runtime's serde descriptors: the kind and traits of each field, and the
// object that numbers its fields in the order they are added.
package aws.smithy.kotlin.runtime.serde

enum class SerialKind { String, Boolean, Integer, List, Struct, Timestamp }

interface FieldTrait

class SdkFieldDescriptor(val kind: SerialKind, vararg traits: FieldTrait) {
    val traits: List<FieldTrait> = traits.toList()

    /** Position of this field among the fields of the object it was added to. */
    var index: Int = 0
        internal set
}

class SdkObjectDescriptor private constructor(val traits: List<FieldTrait>, val fields: List<SdkFieldDescriptor>) {
    class DslBuilder {
        internal val traits = mutableListOf<FieldTrait>()
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun trait(trait: FieldTrait) { traits += trait }

        fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields += field
        }
    }

    companion object {
        fun build(block: DslBuilder.() -> Unit): SdkObjectDescriptor =
            DslBuilder().apply(block).let { SdkObjectDescriptor(it.traits, it.fields) }
    }
}

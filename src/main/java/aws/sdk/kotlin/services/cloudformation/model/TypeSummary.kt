/*
 * Read-only summary of one registry type. Only module-internal code can build it, through
 * Builder.build(). Its type field holds a RegistryType whose toString returns the wire string, and
 * it may be SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudformation.model

class TypeSummary private constructor(builder: Builder) {
    val defaultVersionId: String? = builder.defaultVersionId
    val description: String? = builder.description
    val publisherId: String? = builder.publisherId
    val type: RegistryType? = builder.type
    val typeArn: String? = builder.typeArn
    val typeName: String? = builder.typeName

    class Builder {
        var defaultVersionId: String? = null
        var description: String? = null
        var publisherId: String? = null
        var type: RegistryType? = null
        var typeArn: String? = null
        var typeName: String? = null

        constructor()

        internal fun build(): TypeSummary = TypeSummary(this)
    }
}

/*
 * Immutable holder of one parameter's key, value, resolved value and use-previous flag, filled
 * only through the nested Builder. Calling Parameter { ... } makes a Builder, runs the block on it
 * and copies each property into a read-only val, so reassigning a Builder property afterwards does
 * not reach the built object.
 */
package aws.sdk.kotlin.services.cloudformation.model

class Parameter private constructor(builder: Builder) {
    val parameterKey: String? = builder.parameterKey
    val parameterValue: String? = builder.parameterValue
    val resolvedValue: String? = builder.resolvedValue
    val usePreviousValue: Boolean? = builder.usePreviousValue

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Parameter = Builder().apply(block).build()
    }

    class Builder {
        var parameterKey: String? = null
        var parameterValue: String? = null
        var resolvedValue: String? = null
        var usePreviousValue: Boolean? = null

        constructor()

        internal fun build(): Parameter = Parameter(this)
    }
}

/*
 * Pairs an arn with a type string for one rollback trigger. Neither string is format-checked, and
 * either may be left null.
 */
package aws.sdk.kotlin.services.cloudformation.model

class RollbackTrigger private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val type: String? = builder.type

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RollbackTrigger = Builder().apply(block).build()
    }

    class Builder {
        var arn: String? = null
        var type: String? = null

        constructor()

        internal fun build(): RollbackTrigger = RollbackTrigger(this)
    }
}

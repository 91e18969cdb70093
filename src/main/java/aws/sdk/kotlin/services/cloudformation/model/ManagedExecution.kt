/*
 * Holds a single nullable flag, set only through the internal builder.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ManagedExecution private constructor(builder: Builder) {
    val active: Boolean? = builder.active

    class Builder {
        var active: Boolean? = null

        constructor()

        internal fun build(): ManagedExecution = ManagedExecution(this)
    }
}

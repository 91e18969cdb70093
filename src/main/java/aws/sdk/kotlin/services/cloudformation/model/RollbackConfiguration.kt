/*
 * Bundles a monitoring period in minutes with a list of RollbackTrigger values, built through the
 * companion DSL. The list is stored by reference, so a MutableList passed in and changed later is
 * seen by the built object.
 */
package aws.sdk.kotlin.services.cloudformation.model

class RollbackConfiguration private constructor(builder: Builder) {
    val monitoringTimeInMinutes: Int? = builder.monitoringTimeInMinutes
    val rollbackTriggers: List<RollbackTrigger>? = builder.rollbackTriggers

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RollbackConfiguration = Builder().apply(block).build()
    }

    class Builder {
        var monitoringTimeInMinutes: Int? = null
        var rollbackTriggers: List<RollbackTrigger>? = null

        constructor()

        internal fun build(): RollbackConfiguration = RollbackConfiguration(this)
    }
}

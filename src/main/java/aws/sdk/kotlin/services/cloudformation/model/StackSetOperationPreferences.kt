/*
 * Carries concurrency and failure-tolerance settings for stack set operations, each as both a
 * count and a percentage, plus a region concurrency mode and an ordered region list. build() does
 * not validate, so any Int, including a negative one, and any mix of count and percentage are
 * stored as given.
 */
package aws.sdk.kotlin.services.cloudformation.model

class StackSetOperationPreferences private constructor(builder: Builder) {
    val failureToleranceCount: Int? = builder.failureToleranceCount
    val failureTolerancePercentage: Int? = builder.failureTolerancePercentage
    val maxConcurrentCount: Int? = builder.maxConcurrentCount
    val maxConcurrentPercentage: Int? = builder.maxConcurrentPercentage
    val regionConcurrencyType: RegionConcurrencyType? = builder.regionConcurrencyType
    /**
     * The list is stored by reference with its order unchanged.
     */
    val regionOrder: List<String>? = builder.regionOrder

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StackSetOperationPreferences = Builder().apply(block).build()
    }

    class Builder {
        var failureToleranceCount: Int? = null
        var failureTolerancePercentage: Int? = null
        var maxConcurrentCount: Int? = null
        var maxConcurrentPercentage: Int? = null
        var regionConcurrencyType: RegionConcurrencyType? = null
        var regionOrder: List<String>? = null

        constructor()

        internal fun build(): StackSetOperationPreferences = StackSetOperationPreferences(this)
    }
}

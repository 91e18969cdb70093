/*
 * fromValue maps PARALLEL and SEQUENTIAL to singletons by exact match. Any other text, including
 * lower-case forms, becomes a new SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class RegionConcurrencyType(val value: String) {
    object Parallel : RegionConcurrencyType("PARALLEL")
    object Sequential : RegionConcurrencyType("SEQUENTIAL")
    class SdkUnknown(value: String) : RegionConcurrencyType(value)

    companion object {
        fun fromValue(value: String): RegionConcurrencyType = when (value) {
            "PARALLEL" -> Parallel
            "SEQUENTIAL" -> Sequential
            else -> SdkUnknown(value)
        }
    }
}

/*
 * fromValue maps four drift states by exact, case-sensitive match. Any other text becomes a new
 * SdkUnknown, so a caller's when over the result needs a branch for it, for example showing value
 * as-is.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class StackResourceDriftStatus(val value: String) {
    object Deleted : StackResourceDriftStatus("DELETED")
    object InSync : StackResourceDriftStatus("IN_SYNC")
    object Modified : StackResourceDriftStatus("MODIFIED")
    object NotChecked : StackResourceDriftStatus("NOT_CHECKED")
    class SdkUnknown(value: String) : StackResourceDriftStatus(value)

    companion object {
        fun fromValue(value: String): StackResourceDriftStatus = when (value) {
            "DELETED" -> Deleted
            "IN_SYNC" -> InSync
            "MODIFIED" -> Modified
            "NOT_CHECKED" -> NotChecked
            else -> SdkUnknown(value)
        }
    }
}

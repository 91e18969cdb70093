/*
 * Maps the three hook-planning status strings to objects. Any other status text is kept in
 * SdkUnknown rather than rejected.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class ChangeSetHooksStatus(val value: String) {
    object Planned : ChangeSetHooksStatus("PLANNED")
    object Planning : ChangeSetHooksStatus("PLANNING")
    object Unavailable : ChangeSetHooksStatus("UNAVAILABLE")
    class SdkUnknown(value: String) : ChangeSetHooksStatus(value)

    companion object {
        fun fromValue(value: String): ChangeSetHooksStatus = when (value) {
            "PLANNED" -> Planned
            "PLANNING" -> Planning
            "UNAVAILABLE" -> Unavailable
            else -> SdkUnknown(value)
        }
    }
}

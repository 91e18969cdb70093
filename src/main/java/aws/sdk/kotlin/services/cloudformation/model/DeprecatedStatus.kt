/*
 * Maps "DEPRECATED" and "LIVE" to objects. Other strings become SdkUnknown, which compares by
 * identity, so two of them with equal text are not ==.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class DeprecatedStatus(val value: String) {
    object Deprecated : DeprecatedStatus("DEPRECATED")
    object Live : DeprecatedStatus("LIVE")
    class SdkUnknown(value: String) : DeprecatedStatus(value)

    companion object {
        fun fromValue(value: String): DeprecatedStatus = when (value) {
            "DEPRECATED" -> Deprecated
            "LIVE" -> Live
            else -> SdkUnknown(value)
        }
    }
}

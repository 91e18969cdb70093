/*
 * Maps "FAIL" and "WARN" to objects. Any other mode string is kept in SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class HookFailureMode(val value: String) {
    object Fail : HookFailureMode("FAIL")
    object Warn : HookFailureMode("WARN")
    class SdkUnknown(value: String) : HookFailureMode(value)

    companion object {
        fun fromValue(value: String): HookFailureMode = when (value) {
            "FAIL" -> Fail
            "WARN" -> Warn
            else -> SdkUnknown(value)
        }
    }
}

/*
 * Only "PRE_PROVISION" is known, and every other invocation point becomes SdkUnknown with its text
 * preserved.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class HookInvocationPoint(val value: String) {
    object PreProvision : HookInvocationPoint("PRE_PROVISION")
    class SdkUnknown(value: String) : HookInvocationPoint(value)

    companion object {
        fun fromValue(value: String): HookInvocationPoint = when (value) {
            "PRE_PROVISION" -> PreProvision
            else -> SdkUnknown(value)
        }
    }
}

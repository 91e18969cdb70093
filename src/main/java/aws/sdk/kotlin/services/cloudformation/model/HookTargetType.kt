/*
 * Only "RESOURCE" has an object. Other target types become SdkUnknown carrying their raw value.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class HookTargetType(val value: String) {
    object Resource : HookTargetType("RESOURCE")
    class SdkUnknown(value: String) : HookTargetType(value)

    companion object {
        fun fromValue(value: String): HookTargetType = when (value) {
            "RESOURCE" -> Resource
            else -> SdkUnknown(value)
        }
    }
}

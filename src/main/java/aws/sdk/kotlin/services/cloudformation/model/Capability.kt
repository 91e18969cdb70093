/*
 * fromValue matches the exact, case-sensitive text, so "capability_iam" becomes SdkUnknown, not
 * CapabilityIam.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class Capability(val value: String) {
    object CapabilityAutoExpand : Capability("CAPABILITY_AUTO_EXPAND")
    object CapabilityIam : Capability("CAPABILITY_IAM")
    object CapabilityNamedIam : Capability("CAPABILITY_NAMED_IAM")
    /**
     * Keeps the raw string, so an unrecognised capability still yields its original text through
     * value.
     */
    class SdkUnknown(value: String) : Capability(value)

    companion object {
        fun fromValue(value: String): Capability = when (value) {
            "CAPABILITY_AUTO_EXPAND" -> CapabilityAutoExpand
            "CAPABILITY_IAM" -> CapabilityIam
            "CAPABILITY_NAMED_IAM" -> CapabilityNamedIam
            else -> SdkUnknown(value)
        }
    }
}

/*
 * Maps the three provisioning strings to singleton cases through fromValue with an exact,
 * case-sensitive match. Unmatched text becomes a fresh SdkUnknown that carries the original string
 * in value.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class ProvisioningType(val value: String) {
    object FullyMutable : ProvisioningType("FULLY_MUTABLE")
    object Immutable : ProvisioningType("IMMUTABLE")
    object NonProvisionable : ProvisioningType("NON_PROVISIONABLE")
    class SdkUnknown(value: String) : ProvisioningType(value)

    companion object {
        fun fromValue(value: String): ProvisioningType = when (value) {
            "FULLY_MUTABLE" -> FullyMutable
            "IMMUTABLE" -> Immutable
            "NON_PROVISIONABLE" -> NonProvisionable
            else -> SdkUnknown(value)
        }
    }
}

/*
 * Turns CallAs strings into typed cases. DELEGATED_ADMIN and SELF map to their objects, and any
 * other text becomes an SdkUnknown that keeps it.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class CallAs(val value: String) {
    object DelegatedAdmin : CallAs("DELEGATED_ADMIN")
    object Self : CallAs("SELF")
    class SdkUnknown(value: String) : CallAs(value)

    companion object {
        fun fromValue(value: String): CallAs = when (value) {
            "DELEGATED_ADMIN" -> DelegatedAdmin
            "SELF" -> Self
            else -> SdkUnknown(value)
        }
    }
}

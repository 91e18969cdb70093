/*
 * Maps HOOK, MODULE and RESOURCE to singletons and anything else to SdkUnknown. toString is
 * overridden to return value, so printing a case shows its wire string.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class RegistryType(val value: String) {
    object Hook : RegistryType("HOOK")
    object Module : RegistryType("MODULE")
    object Resource : RegistryType("RESOURCE")
    class SdkUnknown(value: String) : RegistryType(value)

    override fun toString(): String = value

    companion object {
        fun fromValue(value: String): RegistryType = when (value) {
            "HOOK" -> Hook
            "MODULE" -> Module
            "RESOURCE" -> Resource
            else -> SdkUnknown(value)
        }
    }
}

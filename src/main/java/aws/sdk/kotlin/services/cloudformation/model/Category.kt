/*
 * Maps the four type-category strings to objects. Any other string becomes an SdkUnknown carrying
 * that text.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class Category(val value: String) {
    object Activated : Category("ACTIVATED")
    object AwsTypes : Category("AWS_TYPES")
    object Registered : Category("REGISTERED")
    object ThirdParty : Category("THIRD_PARTY")
    class SdkUnknown(value: String) : Category(value)

    companion object {
        fun fromValue(value: String): Category = when (value) {
            "ACTIVATED" -> Activated
            "AWS_TYPES" -> AwsTypes
            "REGISTERED" -> Registered
            "THIRD_PARTY" -> ThirdParty
            else -> SdkUnknown(value)
        }
    }
}

/*
 * fromValue maps PRIVATE and PUBLIC to singletons. Any other text becomes a new SdkUnknown that
 * holds the original string.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class Visibility(val value: String) {
    object Private : Visibility("PRIVATE")
    object Public : Visibility("PUBLIC")
    class SdkUnknown(value: String) : Visibility(value)

    companion object {
        fun fromValue(value: String): Visibility = when (value) {
            "PRIVATE" -> Private
            "PUBLIC" -> Public
            else -> SdkUnknown(value)
        }
    }
}

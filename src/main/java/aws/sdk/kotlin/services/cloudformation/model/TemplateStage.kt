/*
 * fromValue matches the mixed-case strings Original and Processed exactly, so ORIGINAL in upper
 * case becomes SdkUnknown, unlike the upper-case enums elsewhere in this package.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class TemplateStage(val value: String) {
    object Original : TemplateStage("Original")
    object Processed : TemplateStage("Processed")
    class SdkUnknown(value: String) : TemplateStage(value)

    companion object {
        fun fromValue(value: String): TemplateStage = when (value) {
            "Original" -> Original
            "Processed" -> Processed
            else -> SdkUnknown(value)
        }
    }
}

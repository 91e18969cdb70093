/*
 * Maps three registration states to singletons and any other text to SdkUnknown. toString returns
 * the raw wire string, so a string template prints, for example, IN_PROGRESS rather than a class
 * name.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class RegistrationStatus(val value: String) {
    object Complete : RegistrationStatus("COMPLETE")
    object Failed : RegistrationStatus("FAILED")
    object InProgress : RegistrationStatus("IN_PROGRESS")
    class SdkUnknown(value: String) : RegistrationStatus(value)

    override fun toString(): String = value

    companion object {
        fun fromValue(value: String): RegistrationStatus = when (value) {
            "COMPLETE" -> Complete
            "FAILED" -> Failed
            "IN_PROGRESS" -> InProgress
            else -> SdkUnknown(value)
        }
    }
}

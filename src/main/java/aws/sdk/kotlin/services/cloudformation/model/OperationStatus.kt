/*
 * Turns an operation status string into one of four singleton cases through an exact,
 * case-sensitive match in fromValue. Anything else, such as "failed" in lower case, yields a new
 * SdkUnknown that holds the original text in value.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class OperationStatus(val value: String) {
    object Failed : OperationStatus("FAILED")
    object InProgress : OperationStatus("IN_PROGRESS")
    object Pending : OperationStatus("PENDING")
    object Success : OperationStatus("SUCCESS")
    class SdkUnknown(value: String) : OperationStatus(value)

    companion object {
        fun fromValue(value: String): OperationStatus = when (value) {
            "FAILED" -> Failed
            "IN_PROGRESS" -> InProgress
            "PENDING" -> Pending
            "SUCCESS" -> Success
            else -> SdkUnknown(value)
        }
    }
}

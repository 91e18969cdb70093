/*
 * Represents a resource's lifecycle state as one of 22 singleton cases, each paired with its exact
 * upper-case wire string, plus SdkUnknown for any other text. fromValue matches case-sensitively,
 * so "create_complete" becomes SdkUnknown rather than CreateComplete. Unlike RegistrationStatus,
 * this class does not override toString, so printing a case does not show its wire string; read
 * value instead.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class ResourceStatus(val value: String) {
    object CreateComplete : ResourceStatus("CREATE_COMPLETE")
    object CreateFailed : ResourceStatus("CREATE_FAILED")
    object CreateInProgress : ResourceStatus("CREATE_IN_PROGRESS")
    object DeleteComplete : ResourceStatus("DELETE_COMPLETE")
    object DeleteFailed : ResourceStatus("DELETE_FAILED")
    object DeleteInProgress : ResourceStatus("DELETE_IN_PROGRESS")
    object DeleteSkipped : ResourceStatus("DELETE_SKIPPED")
    object ImportComplete : ResourceStatus("IMPORT_COMPLETE")
    object ImportFailed : ResourceStatus("IMPORT_FAILED")
    object ImportInProgress : ResourceStatus("IMPORT_IN_PROGRESS")
    object ImportRollbackComplete : ResourceStatus("IMPORT_ROLLBACK_COMPLETE")
    object ImportRollbackFailed : ResourceStatus("IMPORT_ROLLBACK_FAILED")
    object ImportRollbackInProgress : ResourceStatus("IMPORT_ROLLBACK_IN_PROGRESS")
    object RollbackComplete : ResourceStatus("ROLLBACK_COMPLETE")
    object RollbackFailed : ResourceStatus("ROLLBACK_FAILED")
    object RollbackInProgress : ResourceStatus("ROLLBACK_IN_PROGRESS")
    object UpdateComplete : ResourceStatus("UPDATE_COMPLETE")
    object UpdateFailed : ResourceStatus("UPDATE_FAILED")
    object UpdateInProgress : ResourceStatus("UPDATE_IN_PROGRESS")
    object UpdateRollbackComplete : ResourceStatus("UPDATE_ROLLBACK_COMPLETE")
    object UpdateRollbackFailed : ResourceStatus("UPDATE_ROLLBACK_FAILED")
    object UpdateRollbackInProgress : ResourceStatus("UPDATE_ROLLBACK_IN_PROGRESS")
    /**
     * A new instance is created on each unmatched fromValue call. equals is not overridden, so two
     * unknown results with the same text compare unequal with ==.
     */
    class SdkUnknown(value: String) : ResourceStatus(value)

    companion object {
        /**
         * A new state needs both an object above and a branch here. An object with no branch is
         * never returned, and its string falls through to SdkUnknown.
         */
        fun fromValue(value: String): ResourceStatus = when (value) {
            "CREATE_COMPLETE" -> CreateComplete
            "CREATE_FAILED" -> CreateFailed
            "CREATE_IN_PROGRESS" -> CreateInProgress
            "DELETE_COMPLETE" -> DeleteComplete
            "DELETE_FAILED" -> DeleteFailed
            "DELETE_IN_PROGRESS" -> DeleteInProgress
            "DELETE_SKIPPED" -> DeleteSkipped
            "IMPORT_COMPLETE" -> ImportComplete
            "IMPORT_FAILED" -> ImportFailed
            "IMPORT_IN_PROGRESS" -> ImportInProgress
            "IMPORT_ROLLBACK_COMPLETE" -> ImportRollbackComplete
            "IMPORT_ROLLBACK_FAILED" -> ImportRollbackFailed
            "IMPORT_ROLLBACK_IN_PROGRESS" -> ImportRollbackInProgress
            "ROLLBACK_COMPLETE" -> RollbackComplete
            "ROLLBACK_FAILED" -> RollbackFailed
            "ROLLBACK_IN_PROGRESS" -> RollbackInProgress
            "UPDATE_COMPLETE" -> UpdateComplete
            "UPDATE_FAILED" -> UpdateFailed
            "UPDATE_IN_PROGRESS" -> UpdateInProgress
            "UPDATE_ROLLBACK_COMPLETE" -> UpdateRollbackComplete
            "UPDATE_ROLLBACK_FAILED" -> UpdateRollbackFailed
            "UPDATE_ROLLBACK_IN_PROGRESS" -> UpdateRollbackInProgress
            else -> SdkUnknown(value)
        }
    }
}

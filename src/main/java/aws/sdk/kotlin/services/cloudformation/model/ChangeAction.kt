/*
 * Maps change-action strings to cases. These values are capitalised words such as "Modify", so
 * "MODIFY" is not matched and becomes SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class ChangeAction(val value: String) {
    object Add : ChangeAction("Add")
    object Dynamic : ChangeAction("Dynamic")
    object Import : ChangeAction("Import")
    object Modify : ChangeAction("Modify")
    object Remove : ChangeAction("Remove")
    class SdkUnknown(value: String) : ChangeAction(value)

    companion object {
        fun fromValue(value: String): ChangeAction = when (value) {
            "Add" -> Add
            "Dynamic" -> Dynamic
            "Import" -> Import
            "Modify" -> Modify
            "Remove" -> Remove
            else -> SdkUnknown(value)
        }
    }
}

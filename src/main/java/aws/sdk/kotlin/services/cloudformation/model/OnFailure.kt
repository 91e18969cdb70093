/*
 * Maps the wire strings DELETE, DO_NOTHING and ROLLBACK to singleton cases through fromValue. Any
 * other string becomes a new SdkUnknown that keeps the raw text in value.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class OnFailure(val value: String) {
    object Delete : OnFailure("DELETE")
    object DoNothing : OnFailure("DO_NOTHING")
    object Rollback : OnFailure("ROLLBACK")
    class SdkUnknown(value: String) : OnFailure(value)

    companion object {
        fun fromValue(value: String): OnFailure = when (value) {
            "DELETE" -> Delete
            "DO_NOTHING" -> DoNothing
            "ROLLBACK" -> Rollback
            else -> SdkUnknown(value)
        }
    }
}

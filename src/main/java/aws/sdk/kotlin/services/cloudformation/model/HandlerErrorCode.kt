/*
 * Maps the error codes a handler can report to typed objects, with seventeen named cases and a
 * fallback.
 */
package aws.sdk.kotlin.services.cloudformation.model

sealed class HandlerErrorCode(val value: String) {
    object AccessDenied : HandlerErrorCode("AccessDenied")
    object AlreadyExists : HandlerErrorCode("AlreadyExists")
    object GeneralServiceException : HandlerErrorCode("GeneralServiceException")
    object InternalFailure : HandlerErrorCode("InternalFailure")
    object InvalidCredentials : HandlerErrorCode("InvalidCredentials")
    object InvalidRequest : HandlerErrorCode("InvalidRequest")
    object InvalidTypeConfiguration : HandlerErrorCode("InvalidTypeConfiguration")
    object NetworkFailure : HandlerErrorCode("NetworkFailure")
    object NonCompliant : HandlerErrorCode("NonCompliant")
    object NotFound : HandlerErrorCode("NotFound")
    object NotUpdatable : HandlerErrorCode("NotUpdatable")
    object ResourceConflict : HandlerErrorCode("ResourceConflict")
    object ServiceInternalError : HandlerErrorCode("ServiceInternalError")
    object ServiceLimitExceeded : HandlerErrorCode("ServiceLimitExceeded")
    object Throttling : HandlerErrorCode("Throttling")
    /**
     * This named case is distinct from SdkUnknown. fromValue("Unknown") returns this object, while
     * fromValue("Timeout") returns a new SdkUnknown("Timeout").
     */
    object Unknown : HandlerErrorCode("Unknown")
    object UnsupportedTarget : HandlerErrorCode("UnsupportedTarget")
    /**
     * A new instance is created on each call, and it has no equals override, so two with the same
     * text are not ==. Compare these with `is` or by value; the named objects are singletons, so
     * == works for them.
     */
    class SdkUnknown(value: String) : HandlerErrorCode(value)

    companion object {
        /**
         * Matches the exact, case-sensitive code, so "accessdenied" falls through to SdkUnknown.
         */
        fun fromValue(value: String): HandlerErrorCode = when (value) {
            "AccessDenied" -> AccessDenied
            "AlreadyExists" -> AlreadyExists
            "GeneralServiceException" -> GeneralServiceException
            "InternalFailure" -> InternalFailure
            "InvalidCredentials" -> InvalidCredentials
            "InvalidRequest" -> InvalidRequest
            "InvalidTypeConfiguration" -> InvalidTypeConfiguration
            "NetworkFailure" -> NetworkFailure
            "NonCompliant" -> NonCompliant
            "NotFound" -> NotFound
            "NotUpdatable" -> NotUpdatable
            "ResourceConflict" -> ResourceConflict
            "ServiceInternalError" -> ServiceInternalError
            "ServiceLimitExceeded" -> ServiceLimitExceeded
            "Throttling" -> Throttling
            "Unknown" -> Unknown
            "UnsupportedTarget" -> UnsupportedTarget
            else -> SdkUnknown(value)
        }
    }
}

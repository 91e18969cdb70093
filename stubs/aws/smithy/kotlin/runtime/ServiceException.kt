// Stand-in for the runtime's service error types: the base exception and the metadata the
// error readers fill in (error type, code, message and request id).
package aws.smithy.kotlin.runtime

open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    enum class ErrorType { Client, Server, Unknown }
}

class ServiceErrorMetadata {
    val attributes: MutableMap<String, Any> = mutableMapOf()

    val errorType: ServiceException.ErrorType? get() = attributes[ErrorType] as ServiceException.ErrorType?
    val errorCode: String? get() = attributes[ErrorCode] as String?
    val errorMessage: String? get() = attributes[ErrorMessage] as String?
    val requestId: String? get() = attributes[RequestId] as String?

    companion object {
        const val ErrorType = "ErrorType"
        const val ErrorCode = "ErrorCode"
        const val ErrorMessage = "ErrorMessage"
        const val RequestId = "RequestId"
    }
}

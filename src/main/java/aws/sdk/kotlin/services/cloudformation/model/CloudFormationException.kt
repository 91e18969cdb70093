/*
 * Open base for the service's errors. Each constructor passes message and cause straight to
 * ServiceException.
 */
package aws.sdk.kotlin.services.cloudformation.model

open class CloudFormationException : aws.smithy.kotlin.runtime.ServiceException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

/*
 * Error carrying an optional message. Its init block runs at every construction and tags the
 * inherited error metadata as a client-side error.
 */
package aws.sdk.kotlin.services.cloudformation.model

public class ChangeSetNotFoundException private constructor(builder: Builder) : CloudFormationException() {
    override val message: kotlin.String? = builder.message

    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public class Builder {
        public var message: kotlin.String? = null

        public constructor()

        internal fun build(): ChangeSetNotFoundException = ChangeSetNotFoundException(this)
    }
}

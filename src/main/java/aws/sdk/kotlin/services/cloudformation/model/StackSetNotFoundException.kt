/*
 * Represents the client error for a stack set that doesn't exist. Instances come only from the
 * nested Builder, through the companion invoke or copy, and equals, hashCode and toString look at
 * the message alone.
 */
package aws.sdk.kotlin.services.cloudformation.model

/**
 * The specified stack set doesn't exist.
 */
public class StackSetNotFoundException private constructor(builder: Builder) : CloudFormationException() {
    override val message: kotlin.String? = builder.message

    init {
        // Marks the error metadata as a client fault during construction, before the instance
        // reaches any caller.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StackSetNotFoundException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StackSetNotFoundException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which fits equals treating two null messages as equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requiring the same runtime class means an exception of another type with the same
        // message is never equal to this one.
        if (other == null || this::class != other::class) return false

        other as StackSetNotFoundException

        if (message != other.message) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): StackSetNotFoundException = Builder(this).apply(block).build()

    public class Builder {
        public var message: kotlin.String? = null

        public constructor()

        @kotlin.PublishedApi
        internal constructor(x: StackSetNotFoundException) : this() {
            this.message = x.message
        }

        @kotlin.PublishedApi
        internal fun build(): StackSetNotFoundException = StackSetNotFoundException(this)
    }
}

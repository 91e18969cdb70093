/*
 * Models the client error raised when a stack set still holds stack instances. Instances are
 * immutable and are built only through the nested Builder, either by the companion invoke or by
 * copy. Equality, hashing and the text form depend on the message alone.
 */
package aws.sdk.kotlin.services.cloudformation.model

/**
 * Client error signalling that the stack set still contains stack instances.
 */
public class StackSetNotEmptyException private constructor(builder: Builder) : CloudFormationException() {
    override val message: kotlin.String? = builder.message

    init {
        // Tags the error metadata as a client fault during construction, so every instance carries
        // this type whether it comes from invoke or copy.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StackSetNotEmptyException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StackSetNotEmptyException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StackSetNotEmptyException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a Builder from this instance, so the block overrides only what it sets; an empty block
     * yields an equal exception.
     */
    public fun copy(block: Builder.() -> Unit = {}): StackSetNotEmptyException = Builder(this).apply(block).build()

    public class Builder {
        public var message: kotlin.String? = null

        public constructor()

        @kotlin.PublishedApi
        internal constructor(x: StackSetNotEmptyException) : this() {
            this.message = x.message
        }

        @kotlin.PublishedApi
        internal fun build(): StackSetNotEmptyException = StackSetNotEmptyException(this)
    }
}

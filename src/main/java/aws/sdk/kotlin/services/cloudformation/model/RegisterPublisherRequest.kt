/*
 * Two optional settings for a publisher registration, assembled through the invoke DSL on the
 * companion. Unset properties stay null, and build() copies them into the object without
 * validation.
 */
package aws.sdk.kotlin.services.cloudformation.model

class RegisterPublisherRequest private constructor(builder: Builder) {
    val acceptTermsAndConditions: Boolean? = builder.acceptTermsAndConditions
    val connectionArn: String? = builder.connectionArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RegisterPublisherRequest = Builder().apply(block).build()
    }

    class Builder {
        var acceptTermsAndConditions: Boolean? = null
        var connectionArn: String? = null

        constructor()

        internal fun build(): RegisterPublisherRequest = RegisterPublisherRequest(this)
    }
}

/*
 * Holds the publisherId from a registration. Only module-internal code can create it, through
 * Builder.build(), and publisherId is null if it was never set.
 */
package aws.sdk.kotlin.services.cloudformation.model

class RegisterPublisherResponse private constructor(builder: Builder) {
    val publisherId: String? = builder.publisherId

    class Builder {
        var publisherId: String? = null

        constructor()

        internal fun build(): RegisterPublisherResponse = RegisterPublisherResponse(this)
    }
}

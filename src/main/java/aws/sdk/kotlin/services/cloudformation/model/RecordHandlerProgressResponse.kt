/*
 * Response with no fields; the constructor is private, so the only way to get one is the internal
 * Builder.build().
 */
package aws.sdk.kotlin.services.cloudformation.model

class RecordHandlerProgressResponse private constructor(builder: Builder) {
    class Builder {
        constructor()

        internal fun build(): RecordHandlerProgressResponse = RecordHandlerProgressResponse(this)
    }
}

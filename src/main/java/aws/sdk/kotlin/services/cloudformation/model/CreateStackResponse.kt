/*
 * Holds only the nullable stack id. Printing it in a string template shows "null" when the reply
 * had none.
 */
package aws.sdk.kotlin.services.cloudformation.model

class CreateStackResponse private constructor(builder: Builder) {
    val stackId: String? = builder.stackId

    class Builder {
        var stackId: String? = null

        constructor()

        internal fun build(): CreateStackResponse = CreateStackResponse(this)
    }
}

/*
 * Input for the template summary. It can name a stack, a stack set or a template body or URL. None
 * of these is required here, and invoke is the way to build one.
 */
package aws.sdk.kotlin.services.cloudformation.model

class GetTemplateSummaryRequest private constructor(builder: Builder) {
    /**
     * Typed as CallAs, so SdkUnknown values can also be sent as their raw text.
     */
    val callAs: CallAs? = builder.callAs
    val stackName: String? = builder.stackName
    val stackSetName: String? = builder.stackSetName
    val templateBody: String? = builder.templateBody
    val templateUrl: String? = builder.templateUrl

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetTemplateSummaryRequest = Builder().apply(block).build()
    }

    class Builder {
        var callAs: CallAs? = null
        var stackName: String? = null
        var stackSetName: String? = null
        var templateBody: String? = null
        var templateUrl: String? = null

        constructor()

        internal fun build(): GetTemplateSummaryRequest = GetTemplateSummaryRequest(this)
    }
}

/*
 * Asks for a stack's template, or a change set's template, by name. It is built through invoke and
 * all three fields are optional.
 */
package aws.sdk.kotlin.services.cloudformation.model

class GetTemplateRequest private constructor(builder: Builder) {
    val changeSetName: String? = builder.changeSetName
    val stackName: String? = builder.stackName
    /**
     * Stays null unless set, in which case no stage is named in the request.
     */
    val templateStage: TemplateStage? = builder.templateStage

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetTemplateRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeSetName: String? = null
        var stackName: String? = null
        var templateStage: TemplateStage? = null

        constructor()

        internal fun build(): GetTemplateRequest = GetTemplateRequest(this)
    }
}

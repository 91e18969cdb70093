/*
 * Holds the template text and the stages it is available in. Either may be null, as Example's
 * print handles.
 */
package aws.sdk.kotlin.services.cloudformation.model

class GetTemplateResponse private constructor(builder: Builder) {
    val stagesAvailable: List<TemplateStage>? = builder.stagesAvailable
    val templateBody: String? = builder.templateBody

    class Builder {
        var stagesAvailable: List<TemplateStage>? = null
        var templateBody: String? = null

        constructor()

        internal fun build(): GetTemplateResponse = GetTemplateResponse(this)
    }
}

/*
 * Summary of a template: description, version, resource types, required capabilities and declared
 * parameters, all nullable.
 */
package aws.sdk.kotlin.services.cloudformation.model

class GetTemplateSummaryResponse private constructor(builder: Builder) {
    val capabilities: List<Capability>? = builder.capabilities
    val description: String? = builder.description
    /**
     * Example prints the key, type and default of each entry. A parameter without a default prints
     * "null".
     */
    val parameters: List<ParameterDeclaration>? = builder.parameters
    val resourceTypes: List<String>? = builder.resourceTypes
    val version: String? = builder.version

    class Builder {
        var capabilities: List<Capability>? = null
        var description: String? = null
        var parameters: List<ParameterDeclaration>? = null
        var resourceTypes: List<String>? = null
        var version: String? = null

        constructor()

        internal fun build(): GetTemplateSummaryResponse = GetTemplateSummaryResponse(this)
    }
}

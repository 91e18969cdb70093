/*
 * One page of type summaries, plus the token for requesting the next page.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ListTypesResponse private constructor(builder: Builder) {
    val nextToken: String? = builder.nextToken
    val typeSummaries: List<TypeSummary>? = builder.typeSummaries

    class Builder {
        var nextToken: String? = null
        var typeSummaries: List<TypeSummary>? = null

        constructor()

        internal fun build(): ListTypesResponse = ListTypesResponse(this)
    }
}

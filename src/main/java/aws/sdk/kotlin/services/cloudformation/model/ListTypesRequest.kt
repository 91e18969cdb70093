/*
 * Input for listing registry types, built through invoke. All seven fields are nullable, so an
 * empty block builds a request with none of them set.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ListTypesRequest private constructor(builder: Builder) {
    val deprecatedStatus: DeprecatedStatus? = builder.deprecatedStatus
    val filters: TypeFilters? = builder.filters
    /**
     * An Int? with no range check here, so zero or negative values pass through unchanged.
     */
    val maxResults: Int? = builder.maxResults
    /**
     * Meant to take ListTypesResponse.nextToken from the previous call, so a listing can continue.
     */
    val nextToken: String? = builder.nextToken
    val provisioningType: ProvisioningType? = builder.provisioningType
    val type: RegistryType? = builder.type
    val visibility: Visibility? = builder.visibility

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTypesRequest = Builder().apply(block).build()
    }

    class Builder {
        var deprecatedStatus: DeprecatedStatus? = null
        var filters: TypeFilters? = null
        var maxResults: Int? = null
        var nextToken: String? = null
        var provisioningType: ProvisioningType? = null
        var type: RegistryType? = null
        var visibility: Visibility? = null

        constructor()

        internal fun build(): ListTypesRequest = ListTypesRequest(this)
    }
}

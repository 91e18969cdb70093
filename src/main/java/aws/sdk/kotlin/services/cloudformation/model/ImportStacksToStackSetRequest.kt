/*
 * Input for importing existing stacks into a stack set. It is built through invoke, and each field
 * stays null unless set. The stacks can be named directly through stackIds or through stackIdsUrl,
 * and nothing here checks which of the two, or whether both, are set.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ImportStacksToStackSetRequest private constructor(builder: Builder) {
    val callAs: CallAs? = builder.callAs
    /**
     * May be left null. The reply's operationId is a separate, nullable value.
     */
    val operationId: String? = builder.operationId
    val operationPreferences: StackSetOperationPreferences? = builder.operationPreferences
    /**
     * Kept as the caller's list, like stackIds, so later changes to a mutable list still show in
     * the request.
     */
    val organizationalUnitIds: List<String>? = builder.organizationalUnitIds
    val stackIds: List<String>? = builder.stackIds
    val stackIdsUrl: String? = builder.stackIdsUrl
    val stackSetName: String? = builder.stackSetName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ImportStacksToStackSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var callAs: CallAs? = null
        var operationId: String? = null
        var operationPreferences: StackSetOperationPreferences? = null
        var organizationalUnitIds: List<String>? = null
        var stackIds: List<String>? = null
        var stackIdsUrl: String? = null
        var stackSetName: String? = null

        constructor()

        internal fun build(): ImportStacksToStackSetRequest = ImportStacksToStackSetRequest(this)
    }
}

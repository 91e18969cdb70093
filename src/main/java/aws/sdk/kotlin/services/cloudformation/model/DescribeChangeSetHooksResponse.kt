package aws.sdk.kotlin.services.cloudformation.model

/**
 * Reply listing the hooks of one change set, together with its ids, names and planning status. All
 * fields are nullable and set only through the internal builder.
 */
class DescribeChangeSetHooksResponse private constructor(builder: Builder) {
    val changeSetId: String? = builder.changeSetId
    val changeSetName: String? = builder.changeSetName
    val hooks: List<ChangeSetHook>? = builder.hooks
    /**
     * A non-null value can be passed back as DescribeChangeSetHooksRequest.nextToken to fetch more
     * hooks.
     */
    val nextToken: String? = builder.nextToken
    val stackId: String? = builder.stackId
    val stackName: String? = builder.stackName
    val status: ChangeSetHooksStatus? = builder.status

    class Builder {
        var changeSetId: String? = null
        var changeSetName: String? = null
        var hooks: List<ChangeSetHook>? = null
        var nextToken: String? = null
        var stackId: String? = null
        var stackName: String? = null
        var status: ChangeSetHooksStatus? = null

        constructor()

        internal fun build(): DescribeChangeSetHooksResponse = DescribeChangeSetHooksResponse(this)
    }
}

/*
 * Selects a change set's hooks by change-set name, optionally with stack name and logical resource
 * id. It is built through the invoke block and is read-only afterwards.
 */
package aws.sdk.kotlin.services.cloudformation.model

class DescribeChangeSetHooksRequest private constructor(builder: Builder) {
    val changeSetName: String? = builder.changeSetName
    val logicalResourceId: String? = builder.logicalResourceId
    /**
     * Meant to take the nextToken of an earlier DescribeChangeSetHooksResponse, so a listing can
     * continue across calls.
     */
    val nextToken: String? = builder.nextToken
    val stackName: String? = builder.stackName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeChangeSetHooksRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeSetName: String? = null
        var logicalResourceId: String? = null
        var nextToken: String? = null
        var stackName: String? = null

        constructor()

        internal fun build(): DescribeChangeSetHooksRequest = DescribeChangeSetHooksRequest(this)
    }
}

/*
 * Identifies the resource a change-set hook targets: its logical id, its type string and the
 * ChangeAction applied to it. Every field may be null.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ChangeSetHookResourceTargetDetails private constructor(builder: Builder) {
    val logicalResourceId: String? = builder.logicalResourceId
    val resourceAction: ChangeAction? = builder.resourceAction
    val resourceType: String? = builder.resourceType

    class Builder {
        var logicalResourceId: String? = null
        var resourceAction: ChangeAction? = null
        var resourceType: String? = null

        constructor()

        internal fun build(): ChangeSetHookResourceTargetDetails = ChangeSetHookResourceTargetDetails(this)
    }
}

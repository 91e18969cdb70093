/*
 * Pairs a hook's target type with the resource details. Both are nullable, and nothing here
 * requires details when the type is Resource.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ChangeSetHookTargetDetails private constructor(builder: Builder) {
    val resourceTargetDetails: ChangeSetHookResourceTargetDetails? = builder.resourceTargetDetails
    val targetType: HookTargetType? = builder.targetType

    class Builder {
        var resourceTargetDetails: ChangeSetHookResourceTargetDetails? = null
        var targetType: HookTargetType? = null

        constructor()

        internal fun build(): ChangeSetHookTargetDetails = ChangeSetHookTargetDetails(this)
    }
}

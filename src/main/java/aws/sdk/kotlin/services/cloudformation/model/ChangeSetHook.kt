/*
 * Read-only description of one hook on a change set, with all six properties nullable and taken
 * from a Builder. Builder.build is internal and there is no invoke companion, so code outside the
 * module receives instances rather than assembling them. targetDetails leads to
 * ChangeSetHookTargetDetails and from there to the resource details.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ChangeSetHook private constructor(builder: Builder) {
    val failureMode: HookFailureMode? = builder.failureMode
    val invocationPoint: HookInvocationPoint? = builder.invocationPoint
    val targetDetails: ChangeSetHookTargetDetails? = builder.targetDetails
    val typeConfigurationVersionId: String? = builder.typeConfigurationVersionId
    val typeName: String? = builder.typeName
    val typeVersionId: String? = builder.typeVersionId

    class Builder {
        var failureMode: HookFailureMode? = null
        var invocationPoint: HookInvocationPoint? = null
        var targetDetails: ChangeSetHookTargetDetails? = null
        var typeConfigurationVersionId: String? = null
        var typeName: String? = null
        var typeVersionId: String? = null

        constructor()

        internal fun build(): ChangeSetHook = ChangeSetHook(this)
    }
}

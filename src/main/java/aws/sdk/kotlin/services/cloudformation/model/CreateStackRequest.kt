/*
 * Input for the create-stack call. Callers write CreateStackRequest { … }: invoke runs the block
 * on a fresh Builder, and build reads each of the seventeen builder fields once into a read-only
 * property. Every field is nullable and starts null. Nothing here checks that a stack name or
 * template was set, or that templateBody and templateUrl are not both given.
 */
package aws.sdk.kotlin.services.cloudformation.model

class CreateStackRequest private constructor(builder: Builder) {
    val capabilities: List<Capability>? = builder.capabilities
    val clientRequestToken: String? = builder.clientRequestToken
    val disableRollback: Boolean? = builder.disableRollback
    val enableTerminationProtection: Boolean? = builder.enableTerminationProtection
    val notificationArNs: List<String>? = builder.notificationArNs
    val onFailure: OnFailure? = builder.onFailure
    /**
     * Holds the list assigned to the builder, not a copy. A mutable list changed after
     * construction therefore changes this request too.
     */
    val parameters: List<Parameter>? = builder.parameters
    val resourceTypes: List<String>? = builder.resourceTypes
    val roleArn: String? = builder.roleArn
    val rollbackConfiguration: RollbackConfiguration? = builder.rollbackConfiguration
    val stackName: String? = builder.stackName
    val stackPolicyBody: String? = builder.stackPolicyBody
    val stackPolicyUrl: String? = builder.stackPolicyUrl
    val tags: List<Tag>? = builder.tags
    val templateBody: String? = builder.templateBody
    val templateUrl: String? = builder.templateUrl
    val timeoutInMinutes: Int? = builder.timeoutInMinutes

    companion object {
        /**
         * Because Builder.build is internal, this block form is how code outside the module
         * creates a request.
         */
        operator fun invoke(block: Builder.() -> Unit): CreateStackRequest = Builder().apply(block).build()
    }

    class Builder {
        var capabilities: List<Capability>? = null
        var clientRequestToken: String? = null
        var disableRollback: Boolean? = null
        var enableTerminationProtection: Boolean? = null
        var notificationArNs: List<String>? = null
        var onFailure: OnFailure? = null
        var parameters: List<Parameter>? = null
        var resourceTypes: List<String>? = null
        var roleArn: String? = null
        var rollbackConfiguration: RollbackConfiguration? = null
        var stackName: String? = null
        var stackPolicyBody: String? = null
        var stackPolicyUrl: String? = null
        var tags: List<Tag>? = null
        var templateBody: String? = null
        var templateUrl: String? = null
        var timeoutInMinutes: Int? = null

        constructor()

        internal fun build(): CreateStackRequest = CreateStackRequest(this)
    }
}

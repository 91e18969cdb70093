/*
 * Shorter read-only view of a stack resource: it has identifiers, status, a timestamp, drift data
 * and module info, but no description, metadata, stackId or stackName. Only module-internal code
 * can build it through Builder.build(), and any field left unset reads as null.
 */
package aws.sdk.kotlin.services.cloudformation.model

import aws.smithy.kotlin.runtime.time.Instant

class StackResourceSummary private constructor(builder: Builder) {
    /**
     * Typed as StackResourceDriftInformationSummary, so a StackResourceDriftInformation value from
     * StackResourceDetail cannot be placed here directly.
     */
    val driftInformation: StackResourceDriftInformationSummary? = builder.driftInformation
    val lastUpdatedTimestamp: Instant? = builder.lastUpdatedTimestamp
    val logicalResourceId: String? = builder.logicalResourceId
    val moduleInfo: ModuleInfo? = builder.moduleInfo
    val physicalResourceId: String? = builder.physicalResourceId
    val resourceStatus: ResourceStatus? = builder.resourceStatus
    val resourceStatusReason: String? = builder.resourceStatusReason
    val resourceType: String? = builder.resourceType

    class Builder {
        var driftInformation: StackResourceDriftInformationSummary? = null
        var lastUpdatedTimestamp: Instant? = null
        var logicalResourceId: String? = null
        var moduleInfo: ModuleInfo? = null
        var physicalResourceId: String? = null
        var resourceStatus: ResourceStatus? = null
        var resourceStatusReason: String? = null
        var resourceType: String? = null

        constructor()

        internal fun build(): StackResourceSummary = StackResourceSummary(this)
    }
}

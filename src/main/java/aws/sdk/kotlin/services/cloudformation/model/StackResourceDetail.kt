/*
 * Read-only description of one stack resource, combining identifiers, status, a timestamp, drift
 * data and module info. Compared with StackResourceSummary it adds description, metadata, stackId
 * and stackName. Only module-internal code can build it, through Builder.build(), and any field
 * the builder left unset reads as null.
 */
package aws.sdk.kotlin.services.cloudformation.model

import aws.smithy.kotlin.runtime.time.Instant

class StackResourceDetail private constructor(builder: Builder) {
    val description: String? = builder.description
    /**
     * Uses StackResourceDriftInformation, not the Summary type that StackResourceSummary uses. The
     * two have the same fields but are distinct types, so one cannot be assigned to the other.
     */
    val driftInformation: StackResourceDriftInformation? = builder.driftInformation
    val lastUpdatedTimestamp: Instant? = builder.lastUpdatedTimestamp
    val logicalResourceId: String? = builder.logicalResourceId
    val metadata: String? = builder.metadata
    val moduleInfo: ModuleInfo? = builder.moduleInfo
    val physicalResourceId: String? = builder.physicalResourceId
    /**
     * May hold ResourceStatus.SdkUnknown, so a when over this value needs an else or SdkUnknown
     * branch.
     */
    val resourceStatus: ResourceStatus? = builder.resourceStatus
    val resourceStatusReason: String? = builder.resourceStatusReason
    val resourceType: String? = builder.resourceType
    val stackId: String? = builder.stackId
    val stackName: String? = builder.stackName

    class Builder {
        var description: String? = null
        var driftInformation: StackResourceDriftInformation? = null
        var lastUpdatedTimestamp: Instant? = null
        var logicalResourceId: String? = null
        var metadata: String? = null
        var moduleInfo: ModuleInfo? = null
        var physicalResourceId: String? = null
        var resourceStatus: ResourceStatus? = null
        var resourceStatusReason: String? = null
        var resourceType: String? = null
        var stackId: String? = null
        var stackName: String? = null

        constructor()

        internal fun build(): StackResourceDetail = StackResourceDetail(this)
    }
}

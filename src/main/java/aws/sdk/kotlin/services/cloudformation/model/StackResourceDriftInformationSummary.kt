/*
 * Has the same two fields as StackResourceDriftInformation, a last-check Instant and a drift
 * status, but is a separate type, so converting between the two means copying field by field.
 */
package aws.sdk.kotlin.services.cloudformation.model

import aws.smithy.kotlin.runtime.time.Instant

class StackResourceDriftInformationSummary private constructor(builder: Builder) {
    val lastCheckTimestamp: Instant? = builder.lastCheckTimestamp
    val stackResourceDriftStatus: StackResourceDriftStatus? = builder.stackResourceDriftStatus

    class Builder {
        var lastCheckTimestamp: Instant? = null
        var stackResourceDriftStatus: StackResourceDriftStatus? = null

        constructor()

        internal fun build(): StackResourceDriftInformationSummary = StackResourceDriftInformationSummary(this)
    }
}

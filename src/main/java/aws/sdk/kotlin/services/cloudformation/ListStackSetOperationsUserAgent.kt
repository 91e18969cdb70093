/*
 * Hands awsUserAgentMetadata to the given UserAgent config as its static metadata whenever this
 * callback runs.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListStackSetOperationsUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.setStaticMetadata(awsUserAgentMetadata)
    }
}

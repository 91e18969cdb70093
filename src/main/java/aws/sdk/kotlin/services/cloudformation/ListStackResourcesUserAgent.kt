/*
 * Sets awsUserAgentMetadata as the static metadata of the UserAgent config it receives.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListStackResourcesUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.setStaticMetadata(awsUserAgentMetadata)
    }
}

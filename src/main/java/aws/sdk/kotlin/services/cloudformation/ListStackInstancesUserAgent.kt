/*
 * When invoked on a UserAgent config, sets its static metadata to awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListStackInstancesUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.setStaticMetadata(awsUserAgentMetadata)
    }
}

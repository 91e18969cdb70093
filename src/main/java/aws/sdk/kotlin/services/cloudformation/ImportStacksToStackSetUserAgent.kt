/*
 * Configures UserAgent middleware by handing the shared awsUserAgentMetadata to the config as its
 * static metadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ImportStacksToStackSetUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.setStaticMetadata(awsUserAgentMetadata)
    }
}

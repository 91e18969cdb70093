package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListStackResourcesUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        // Same static metadata object as the other operations' user-agent setups.
        install.setStaticMetadata(awsUserAgentMetadata)
    }
}

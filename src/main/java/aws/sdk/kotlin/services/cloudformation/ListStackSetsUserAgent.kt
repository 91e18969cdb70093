package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListStackSetsUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        // Reuses the shared awsUserAgentMetadata like every other user-agent object here.
        install.setStaticMetadata(awsUserAgentMetadata)
    }
}

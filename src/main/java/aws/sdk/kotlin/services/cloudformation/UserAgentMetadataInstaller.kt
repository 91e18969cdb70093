/*
 * Configures user agent middleware by assigning the shared awsUserAgentMetadata to the static
 * metadata of whatever UserAgent config it is invoked with.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Install user agent metadata configurer
 */
internal object UserAgentMetadataInstaller : (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        config.staticMetadata = awsUserAgentMetadata
    }
}

/*
 * Builds a user-agent config lambda that assigns awsUserAgentMetadata to staticMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal fun SetTypeConfigurationUserAgent(): Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

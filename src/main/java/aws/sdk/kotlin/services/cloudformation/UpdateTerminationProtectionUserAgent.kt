/*
 * Builds a user-agent config lambda that copies awsUserAgentMetadata into staticMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal fun UpdateTerminationProtectionUserAgent(): Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

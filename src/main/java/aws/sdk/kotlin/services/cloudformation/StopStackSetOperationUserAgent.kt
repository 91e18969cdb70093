/*
 * Builds a user-agent config lambda that sets staticMetadata to awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal fun StopStackSetOperationUserAgent(): Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

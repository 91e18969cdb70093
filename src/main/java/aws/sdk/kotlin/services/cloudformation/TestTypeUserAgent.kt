/*
 * Returns a user-agent config lambda that assigns awsUserAgentMetadata as staticMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal fun TestTypeUserAgent(): Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

/*
 * Yields a user-agent config lambda that sets staticMetadata from awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal fun SignalResourceUserAgent(): Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

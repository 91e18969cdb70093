/*
 * Assigns the shared awsUserAgentMetadata as static user-agent metadata, overwriting whatever
 * value the config held before.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

private object DescribeStackEventsUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.staticMetadata = awsUserAgentMetadata
    }
}

/*
 * Supplies awsUserAgentMetadata as static metadata whenever this callback is applied to a
 * UserAgent config.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object ListChangeSetsUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(builder: UserAgent.Config) {
        builder.setStaticMetadata(awsUserAgentMetadata)
    }
}

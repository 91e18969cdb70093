// Stand-in for the runtime's user-agent middleware: writes the static metadata into the
// User-Agent header.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class UserAgent(private val config: Config) {
    class Config {
        @set:JvmName("assignStaticMetadata")
        var staticMetadata: AwsUserAgentMetadata? = null

        fun setStaticMetadata(metadata: AwsUserAgentMetadata) {
            staticMetadata = metadata
        }
    }

    fun install(request: HttpRequestBuilder) {
        config.staticMetadata?.let { request.headers["User-Agent"] = it.userAgent }
    }
}

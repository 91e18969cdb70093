// Stand-in for the runtime's HTTP request builder.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val urlBuilder = UrlBuilder()
    val headers = HeadersBuilder()
    var body: HttpBody = HttpBody.Empty
}

/**
 * Only a path here; the runtime's UrlBuilder also holds scheme, host and query.
 */
class UrlBuilder {
    var path: String = ""
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    urlBuilder.apply(block)
}

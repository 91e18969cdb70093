// Stand-in for the runtime's header middleware: headers gathered by configurers, then set on a request.
package aws.smithy.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class MutateHeaders {
    private val missing = linkedMapOf<String, String>()

    fun setIfMissing(name: String, value: String) {
        missing[name] = value
    }

    fun install(request: HttpRequestBuilder) {
        missing.forEach { (name, value) -> request.headers.setMissing(name, value) }
    }
}

// Stand-in for the runtime's HTTP engine: sends a request to the endpoint with the JDK's
// java.net.http client.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest

class HttpEngine(private val endpointUrl: String) {
    private val client = HttpClient.newHttpClient()

    suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse {
        // Only the builder's path is joined to the fixed endpoint, so query parameters are
        // dropped; the runtime's engines send the request's full URL.
        val jdkRequest = HttpRequest.newBuilder(URI.create(endpointUrl.trimEnd('/') + request.urlBuilder.path))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(request.body.readAll() ?: ByteArray(0)))
            .apply { request.headers.entries.forEach { (name, value) -> header(name, value) } }
            .build()
        val response = client.sendAsync(jdkRequest, java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()
        val bytes = response.body()
        return HttpResponse(HttpStatusCode(response.statusCode()), if (bytes.isEmpty()) HttpBody.Empty else ByteArrayContent(bytes))
    }
}

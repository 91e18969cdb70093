// Stand-in for the runtime's HTTP basics: bodies, methods and status codes.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent

abstract class HttpBody {
    object Empty : HttpBody()
}

/**
 * Only ByteArrayContent is read here; the runtime's readAll also reads streamed bodies.
 */
fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

enum class HttpMethod { GET, POST }

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

class HeadersBuilder {
    val entries: MutableMap<String, String> = linkedMapOf()

    operator fun set(name: String, value: String) {
        entries.keys.removeIf { it.equals(name, ignoreCase = true) }
        entries[name] = value
    }

    fun setMissing(name: String, value: String) {
        if (entries.keys.none { it.equals(name, ignoreCase = true) }) entries[name] = value
    }
}

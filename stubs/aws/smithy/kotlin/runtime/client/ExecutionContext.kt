// Stand-in for the runtime's execution context: the attributes of one operation call.
package aws.smithy.kotlin.runtime.client

import java.util.UUID

class ExecutionContext {
    /**
     * Plain string keys here, where the runtime's ExecutionContext uses typed attribute keys.
     */
    val attributes: MutableMap<String, Any> = mutableMapOf()
}

fun interface IdempotencyTokenProvider {
    fun generateToken(): String

    companion object {
        val Default = IdempotencyTokenProvider { UUID.randomUUID().toString() }
    }
}

var ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = attributes["IdempotencyTokenProvider"] as IdempotencyTokenProvider? ?: IdempotencyTokenProvider.Default
    set(value) { attributes["IdempotencyTokenProvider"] = value }

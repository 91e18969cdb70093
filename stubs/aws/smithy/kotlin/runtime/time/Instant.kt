// Stand-in for the runtime's Instant: a point in time read from ISO 8601 text.
package aws.smithy.kotlin.runtime.time

data class Instant(val value: java.time.Instant) {
    companion object {
        fun fromIso8601(ts: String): Instant = Instant(java.time.Instant.parse(ts))
    }
}

/*
 * Names a log group and a log role. Unlike the other small types here, it has an invoke block, so
 * callers can build one.
 */
package aws.sdk.kotlin.services.cloudformation.model

class LoggingConfig private constructor(builder: Builder) {
    val logGroupName: String? = builder.logGroupName
    val logRoleArn: String? = builder.logRoleArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): LoggingConfig = Builder().apply(block).build()
    }

    class Builder {
        var logGroupName: String? = null
        var logRoleArn: String? = null

        constructor()

        internal fun build(): LoggingConfig = LoggingConfig(this)
    }
}

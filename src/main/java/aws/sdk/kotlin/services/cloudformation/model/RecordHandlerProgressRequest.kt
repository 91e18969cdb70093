/*
 * Request object with seven optional fields, assembled by RecordHandlerProgressRequest { ... },
 * which runs the block on a fresh Builder and copies its properties into read-only vals. Two
 * fields share the OperationStatus type, so a status parsed with OperationStatus.fromValue fits
 * either one. build() does no validation, so an empty block yields an object whose fields are all
 * null.
 */
package aws.sdk.kotlin.services.cloudformation.model

class RecordHandlerProgressRequest private constructor(builder: Builder) {
    val bearerToken: String? = builder.bearerToken
    val clientRequestToken: String? = builder.clientRequestToken
    val currentOperationStatus: OperationStatus? = builder.currentOperationStatus
    val errorCode: HandlerErrorCode? = builder.errorCode
    val operationStatus: OperationStatus? = builder.operationStatus
    val resourceModel: String? = builder.resourceModel
    val statusMessage: String? = builder.statusMessage

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RecordHandlerProgressRequest = Builder().apply(block).build()
    }

    class Builder {
        var bearerToken: String? = null
        var clientRequestToken: String? = null
        var currentOperationStatus: OperationStatus? = null
        var errorCode: HandlerErrorCode? = null
        var operationStatus: OperationStatus? = null
        var resourceModel: String? = null
        var statusMessage: String? = null

        constructor()

        internal fun build(): RecordHandlerProgressRequest = RecordHandlerProgressRequest(this)
    }
}

/*
 * Holds only the nullable operation id from the import call.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ImportStacksToStackSetResponse private constructor(builder: Builder) {
    val operationId: String? = builder.operationId

    class Builder {
        var operationId: String? = null

        constructor()

        internal fun build(): ImportStacksToStackSetResponse = ImportStacksToStackSetResponse(this)
    }
}

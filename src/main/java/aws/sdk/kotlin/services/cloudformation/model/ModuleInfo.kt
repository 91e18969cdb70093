/*
 * Two nullable hierarchy strings, used as they are. There is no invoke, so instances come only
 * from internal code.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ModuleInfo private constructor(builder: Builder) {
    val logicalIdHierarchy: String? = builder.logicalIdHierarchy
    val typeHierarchy: String? = builder.typeHierarchy

    class Builder {
        var logicalIdHierarchy: String? = null
        var typeHierarchy: String? = null

        constructor()

        internal fun build(): ModuleInfo = ModuleInfo(this)
    }
}

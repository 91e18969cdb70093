/*
 * Read-only declaration of a template parameter with no public factory: the constructor is private
 * and build() is internal, so only code in this module can create one. Every field stays null
 * unless its Builder property was set.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ParameterDeclaration private constructor(builder: Builder) {
    val defaultValue: String? = builder.defaultValue
    val description: String? = builder.description
    val noEcho: Boolean? = builder.noEcho
    val parameterKey: String? = builder.parameterKey
    val parameterType: String? = builder.parameterType

    class Builder {
        var defaultValue: String? = null
        var description: String? = null
        var noEcho: Boolean? = null
        var parameterKey: String? = null
        var parameterType: String? = null

        constructor()

        internal fun build(): ParameterDeclaration = ParameterDeclaration(this)
    }
}

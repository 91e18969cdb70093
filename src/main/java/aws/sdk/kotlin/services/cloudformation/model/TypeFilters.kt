/*
 * Three optional filters, a Category, a publisher id and a type name prefix, built through the
 * companion DSL. Unset filters stay null, and build() does not require any of them.
 */
package aws.sdk.kotlin.services.cloudformation.model

class TypeFilters private constructor(builder: Builder) {
    val category: Category? = builder.category
    val publisherId: String? = builder.publisherId
    val typeNamePrefix: String? = builder.typeNamePrefix

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TypeFilters = Builder().apply(block).build()
    }

    class Builder {
        var category: Category? = null
        var publisherId: String? = null
        var typeNamePrefix: String? = null

        constructor()

        internal fun build(): TypeFilters = TypeFilters(this)
    }
}

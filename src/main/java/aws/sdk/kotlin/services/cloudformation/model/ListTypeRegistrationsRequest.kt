/*
 * Holds the optional filters and paging inputs for listing type registrations as an immutable
 * object built through a mutable Builder. Callers fill a Builder inside a lambda passed to invoke
 * or copy, and build() hands the Builder to the private constructor, which reads each field once.
 * Every field is nullable and stays null unless the block sets it. equals, hashCode and toString
 * all cover the same six fields, so two requests with equal values compare equal and hash alike.
 */
package aws.sdk.kotlin.services.cloudformation.model

class ListTypeRegistrationsRequest private constructor(builder: Builder) {
    /**
     * Read from the builder at construction time. Null when the block never assigned it.
     */
    val maxResults: Int? = builder.maxResults
    /**
     * Token returned by a previous paginated request, used to retrieve the next set of results.
     */
    val nextToken: String? = builder.nextToken
    /**
     * The status of the extension registration request to filter by.
     */
    val registrationStatusFilter: RegistrationStatus? = builder.registrationStatusFilter
    /**
     * The kind of extension.
     */
    val type: RegistryType? = builder.type
    /**
     * The Amazon Resource Name (ARN) of the extension.
     */
    val typeArn: String? = builder.typeArn
    /**
     * The name of the extension.
     */
    val typeName: String? = builder.typeName

    companion object {
        /**
         * Starts from an empty Builder, runs the block on it, then builds, so any field the block
         * leaves alone is null.
         */
        operator fun invoke(block: Builder.() -> Unit): ListTypeRegistrationsRequest = Builder().apply(block).build()
    }

    /**
     * Prints every field in declaration order, with unset fields shown as null.
     */
    override fun toString() = buildString {
        append("ListTypeRegistrationsRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("registrationStatusFilter=$registrationStatusFilter,")
        append("type=$type,")
        append("typeArn=$typeArn,")
        append("typeName=$typeName)")
    }

    override fun hashCode(): Int {
        // A non-null Int hashes to its own value, so with maxResults = 5 and all else null the
        // result is 5·31⁵ = 143145755. Larger products wrap on overflow.
        var result = maxResults ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (registrationStatusFilter?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeArn?.hashCode() ?: 0)
        result = 31 * result + (typeName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs before the cast below.
        if (other == null || this::class != other::class) return false

        other as ListTypeRegistrationsRequest

        // Fields are compared with ==, so two nulls match, which agrees with hashCode treating
        // null as 0.
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (registrationStatusFilter != other.registrationStatusFilter) return false
        if (type != other.type) return false
        if (typeArn != other.typeArn) return false
        if (typeName != other.typeName) return false

        return true
    }

    /**
     * Seeds a Builder with this object's values and lets the block override some of them. The
     * original stays unchanged, and the default empty block yields an equal copy.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ListTypeRegistrationsRequest = Builder(this).apply(block).build()

    class Builder {
        var maxResults: Int? = null
        var nextToken: String? = null
        var registrationStatusFilter: RegistrationStatus? = null
        var type: RegistryType? = null
        var typeArn: String? = null
        var typeName: String? = null

        constructor()

        @PublishedApi
        internal constructor(x: ListTypeRegistrationsRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.registrationStatusFilter = x.registrationStatusFilter
            this.type = x.type
            this.typeArn = x.typeArn
            this.typeName = x.typeName
        }

        @PublishedApi
        internal fun build(): ListTypeRegistrationsRequest = ListTypeRegistrationsRequest(this)
    }
}

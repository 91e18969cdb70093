/*
 * Models a page of type registration tokens plus a continuation token, as an immutable object made
 * from a mutable Builder. invoke starts from an empty Builder and copy starts from an existing
 * response. Both then run the caller's block and call build(). equals and hashCode use the same
 * two fields.
 */
package aws.sdk.kotlin.services.cloudformation.model

/**
 * @property nextToken
 *   Token that identifies the next page of registration tokens, if any.
 * @property registrationTokenList
 *   A list of type registration tokens.
 */
class ListTypeRegistrationsResponse private constructor(builder: Builder) {
    val nextToken: String? = builder.nextToken
    /**
     * Holds the same List reference the Builder had at build time.
     */
    val registrationTokenList: List<String>? = builder.registrationTokenList

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTypeRegistrationsResponse = Builder().apply(block).build()
    }

    override fun toString() = buildString {
        append("ListTypeRegistrationsResponse(")
        append("nextToken=$nextToken,")
        append("registrationTokenList=$registrationTokenList)")
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0.
        var result = nextToken?.hashCode() ?: 0
        result = 31 * result + (registrationTokenList?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListTypeRegistrationsResponse

        if (nextToken != other.nextToken) return false
        // List equality compares elements in order, so the same tokens in a different order make
        // the responses unequal.
        if (registrationTokenList != other.registrationTokenList) return false

        return true
    }

    /**
     * The block sees the current values, and any field it does not assign is carried over
     * unchanged.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ListTypeRegistrationsResponse = Builder(this).apply(block).build()

    class Builder {
        var nextToken: String? = null
        var registrationTokenList: List<String>? = null

        constructor()

        @PublishedApi
        internal constructor(x: ListTypeRegistrationsResponse) : this() {
            this.nextToken = x.nextToken
            this.registrationTokenList = x.registrationTokenList
        }

        @PublishedApi
        internal fun build(): ListTypeRegistrationsResponse = ListTypeRegistrationsResponse(this)
    }
}

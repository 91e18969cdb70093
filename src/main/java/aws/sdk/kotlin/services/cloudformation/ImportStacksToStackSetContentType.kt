/*
 * Sets Content-Type to application/x-www-form-urlencoded on request headers, but only when no
 * Content-Type is already present.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object ImportStacksToStackSetContentType : (MutateHeaders) -> Unit {
    override fun invoke(builder: MutateHeaders) {
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}

/*
 * Yields a header lambda that defaults Content-Type to form-urlencoded when it is absent.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun UpdateStackHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

/*
 * Returns a header lambda that defaults Content-Type to form-urlencoded when it is missing.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun ValidateTemplateHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

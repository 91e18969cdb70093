/*
 * Builds a header lambda that gives Content-Type a form-urlencoded default and keeps any existing
 * value.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun UpdateStackInstancesHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

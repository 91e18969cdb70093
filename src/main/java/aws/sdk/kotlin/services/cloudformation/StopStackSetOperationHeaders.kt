/*
 * Builds a header lambda that supplies a form-urlencoded Content-Type and leaves an existing one
 * untouched.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun StopStackSetOperationHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

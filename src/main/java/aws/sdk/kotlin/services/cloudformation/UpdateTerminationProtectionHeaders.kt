/*
 * Builds a header lambda that supplies a form-urlencoded Content-Type unless the headers already
 * carry one.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun UpdateTerminationProtectionHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

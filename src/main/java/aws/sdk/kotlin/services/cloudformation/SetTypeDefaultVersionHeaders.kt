/*
 * Returns a header lambda that defaults Content-Type to form-urlencoded and keeps any value
 * already set.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal fun SetTypeDefaultVersionHeaders(): MutateHeaders.() -> Unit = {
    setIfMissing("Content-Type", "application/x-www-form-urlencoded")
}

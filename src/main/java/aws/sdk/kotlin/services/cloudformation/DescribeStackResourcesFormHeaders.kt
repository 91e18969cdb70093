/*
 * Sets the Content-Type header to the form-urlencoded type, leaving any Content-Type value already
 * set untouched.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

private object DescribeStackResourcesFormHeaders : (MutateHeaders) -> Unit {
    override fun invoke(builder: MutateHeaders) {
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}

package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object ListStackInstancesContentType : (MutateHeaders) -> Unit {
    override fun invoke(install: MutateHeaders) {
        // setIfMissing means an explicitly set Content-Type is never replaced here.
        install.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}

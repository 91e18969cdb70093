package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object ListStackSetsContentType : (MutateHeaders) -> Unit {
    override fun invoke(install: MutateHeaders) {
        // An already-present Content-Type survives; form-urlencoded applies only when missing.
        install.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}

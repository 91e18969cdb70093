package aws.sdk.kotlin.services.cloudformation

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object ListImportsContentType : (MutateHeaders) -> Unit {
    override fun invoke(install: MutateHeaders) {
        // Form-urlencoded is a default only; an existing Content-Type header wins.
        install.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}

/*
 * Checks two pairs of operation configurers against a request builder: the header configurers,
 * installed through MutateHeaders, add a Content-Type only where none is set, and the user-agent
 * configurers give UserAgent the metadata it writes as User-Agent.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConfigurerTest {
    @Test
    fun `header configurers keep a Content-Type already set and user-agent configurers write the library's metadata`() {
        val request = HttpRequestBuilder().apply { headers["Content-Type"] = "text/plain" }
        // The text/plain value set first survives, since MutateHeaders installs its entries with
        // setMissing, which skips a name already present in any letter case.
        MutateHeaders().apply(UpdateStackHeaders()).apply(ImportStacksToStackSetContentType).install(request)
        UserAgent(UserAgent.Config().apply(ImportStacksToStackSetUserAgent)).install(request)
        assertEquals(mapOf("Content-Type" to "text/plain", "User-Agent" to "CloudFormation/0.1.0"), request.headers.entries)

        val bare = HttpRequestBuilder()
        MutateHeaders().apply(UpdateStackHeaders()).install(bare)
        UserAgent(UserAgent.Config().apply(UpdateStackUserAgent())).install(bare)
        assertEquals(mapOf("Content-Type" to "application/x-www-form-urlencoded", "User-Agent" to "CloudFormation/0.1.0"), bare.headers.entries)
    }
}

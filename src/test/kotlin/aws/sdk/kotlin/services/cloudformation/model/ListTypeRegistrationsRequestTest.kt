/*
 * Checks the value semantics of ListTypeRegistrationsRequest: copy, equals, hashCode and the text
 * that toString builds.
 */
package aws.sdk.kotlin.services.cloudformation.model

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class ListTypeRegistrationsRequestTest {
    @Test
    fun `copy keeps the members, and a null maxResults is not equal to zero though both hash alike`() {
        val request = ListTypeRegistrationsRequest { typeName = "MyOrg::Storage::Bucket"; maxResults = 0; type = RegistryType.Resource }
        assertEquals(request, request.copy())
        val unlimited = request.copy { maxResults = null }
        assertEquals("MyOrg::Storage::Bucket", unlimited.typeName)
        assertNotEquals(request, unlimited)
        // Expected to match although the two requests differ, so the hash must give a null
        // maxResults the same value as zero.
        assertEquals(request.hashCode(), unlimited.hashCode())
        // Members print in alphabetical order of name, and enum values print as their wire
        // strings, such as IN_PROGRESS.
        assertEquals(
            "ListTypeRegistrationsRequest(maxResults=10,nextToken=null,registrationStatusFilter=IN_PROGRESS,type=RESOURCE,typeArn=null,typeName=MyOrg::Storage::Bucket)",
            request.copy { maxResults = 10; registrationStatusFilter = RegistrationStatus.InProgress }.toString(),
        )
    }
}

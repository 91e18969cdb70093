/*
 * Checks the awsQuery response readers of the CloudFormation client. An operation body reader
 * takes the raw payload bytes and a response builder, unwraps the operation's Response and Result
 * elements and fills the builder, which build() then turns into the response. An error reader
 * takes an HttpResponse and throws the exception that the error code names. Document readers, such
 * as those for StackResourceDetail, StackResourceSummary and LoggingConfig, instead take an
 * XmlDeserializer over a document whose root is their element, which the xml helper makes from a
 * string.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.ChangeAction
import aws.sdk.kotlin.services.cloudformation.model.ChangeSetHooksStatus
import aws.sdk.kotlin.services.cloudformation.model.ChangeSetNotFoundException
import aws.sdk.kotlin.services.cloudformation.model.CloudFormationException
import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksResponse
import aws.sdk.kotlin.services.cloudformation.model.HookFailureMode
import aws.sdk.kotlin.services.cloudformation.model.HookTargetType
import aws.sdk.kotlin.services.cloudformation.model.ResourceStatus
import aws.sdk.kotlin.services.cloudformation.model.StackResourceDriftStatus
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DeserializerTest {
    /**
     * Document readers take a Deserializer rather than bytes, so each of their cases goes through
     * this wrapper.
     */
    private fun xml(text: String) = XmlDeserializer(text.encodeToByteArray())

    @Test
    fun `DescribeChangeSetHooks answer is read into the typed response, skipping unknown elements and empty entries`() {
        // The payload mixes cases a reader must tolerate: a namespace on the root, an unknown
        // element with a nested child, an empty member between two hooks, an enum value the model
        // lacks and ResponseMetadata after the result.
        val payload = """
            <DescribeChangeSetHooksResponse xmlns="http://cloudformation.amazonaws.com/doc/2010-05-15/">
              <DescribeChangeSetHooksResult>
                <ChangeSetId>arn:changeSet/cs/1</ChangeSetId>
                <ChangeSetName>cs</ChangeSetName>
                <Unknown><Nested>x</Nested></Unknown>
                <Hooks>
                  <member>
                    <TypeName>MyOrg::Hook</TypeName>
                    <FailureMode>FAIL</FailureMode>
                    <TargetDetails>
                      <TargetType>RESOURCE</TargetType>
                      <ResourceTargetDetails>
                        <LogicalResourceId>Bucket</LogicalResourceId>
                        <ResourceType>AWS::S3::Bucket</ResourceType>
                        <ResourceAction>Add</ResourceAction>
                      </ResourceTargetDetails>
                    </TargetDetails>
                  </member>
                  <member></member>
                  <member><TypeName>MyOrg::Other</TypeName><FailureMode>LATER</FailureMode></member>
                </Hooks>
                <StackName>demo</StackName>
                <Status>PLANNED</Status>
              </DescribeChangeSetHooksResult>
              <ResponseMetadata><RequestId>r-1</RequestId></ResponseMetadata>
            </DescribeChangeSetHooksResponse>
        """.trimIndent()
        val builder = DescribeChangeSetHooksResponse.Builder()
        // Writes into the builder rather than returning a response, so build() must come after it.
        deserializeDescribeChangeSetHooksOperationBody(builder, payload.encodeToByteArray())
        val response = builder.build()

        assertEquals("arn:changeSet/cs/1", response.changeSetId)
        assertEquals("demo", response.stackName)
        assertSame(ChangeSetHooksStatus.Planned, response.status)
        val hooks = response.hooks!!
        // Only two names: the empty member element yields no hook at all, not one whose members
        // are all null.
        assertEquals(listOf("MyOrg::Hook", "MyOrg::Other"), hooks.map { it.typeName })
        assertSame(HookFailureMode.Fail, hooks[0].failureMode)
        assertSame(HookTargetType.Resource, hooks[0].targetDetails?.targetType)
        // The double bang turns a missing nested structure into a failure of this case before its
        // members are checked.
        val target = hooks[0].targetDetails?.resourceTargetDetails!!
        assertEquals("Bucket", target.logicalResourceId)
        assertEquals("AWS::S3::Bucket", target.resourceType)
        assertSame(ChangeAction.Add, target.resourceAction)
        // LATER matches no HookFailureMode constant, so it comes back as SdkUnknown, whose value
        // keeps the wire string.
        assertTrue(hooks[1].failureMode is HookFailureMode.SdkUnknown)
        assertEquals("LATER", hooks[1].failureMode?.value)
    }

    @Test
    fun `an answer without its result element fails to unwrap`() {
        // Has the outer element but no DescribeChangeSetHooksResult, so unwrapping fails instead
        // of giving an empty response.
        val payload = "<DescribeChangeSetHooksResponse><ResponseMetadata/></DescribeChangeSetHooksResponse>"
        assertThrows<DeserializationException> {
            deserializeDescribeChangeSetHooksOperationBody(DescribeChangeSetHooksResponse.Builder(), payload.encodeToByteArray())
        }
    }

    /**
     * A 404 status marks the response as failed; only the body varies between the error cases.
     */
    private fun errorResponse(body: HttpBody) = HttpResponse(HttpStatusCode(404), body)

    /**
     * An awsQuery error document: Type Sender, the given Code and a Message inside Error, and
     * RequestId beside Error rather than in it.
     */
    private fun errorBody(code: String) = ByteArrayContent(
        ("<ErrorResponse><Error><Type>Sender</Type><Code>$code</Code><Message>Change set cs does not exist</Message></Error>" +
            "<RequestId>req-7</RequestId></ErrorResponse>").encodeToByteArray(),
    )

    @Test
    fun `DescribeChangeSetHooks errors map ChangeSetNotFound to its exception and other codes to the base one`() = runBlocking {
        // assertThrows takes a plain lambda, so the suspending error reader runs in its own
        // runBlocking inside it.
        val notFound = assertThrows<ChangeSetNotFoundException> {
            runBlocking { throwDescribeChangeSetHooksError(ExecutionContext(), errorResponse(errorBody("ChangeSetNotFound"))) }
        }
        assertEquals("Change set cs does not exist", notFound.message)
        // Code and request id come from the error document into sdkErrorMetadata, and the Sender
        // type is expected to map to ErrorType.Client.
        assertEquals("ChangeSetNotFound", notFound.sdkErrorMetadata.errorCode)
        assertEquals("req-7", notFound.sdkErrorMetadata.requestId)
        assertSame(ServiceException.ErrorType.Client, notFound.sdkErrorMetadata.errorType)

        val other = assertThrows<CloudFormationException> {
            runBlocking { throwDescribeChangeSetHooksError(ExecutionContext(), errorResponse(errorBody("Throttling"))) }
        }
        // assertThrows also passes for subclasses, so the exact class is compared to show that an
        // unmodelled code such as Throttling gets the base exception.
        assertEquals(CloudFormationException::class, other::class)
        assertEquals("Throttling", other.sdkErrorMetadata.errorCode)

        val empty = assertThrows<CloudFormationException> {
            runBlocking { throwDescribeChangeSetHooksError(ExecutionContext(), errorResponse(HttpBody.Empty)) }
        }
        // With no body to parse, the reader still throws the base exception, carrying this fixed
        // message in place of the service's.
        assertEquals("Failed to parse response as 'awsQuery' error", empty.message)
    }

    @Test
    fun `StackResourceDetail is read with its drift information and module info`() {
        // Nested DriftInformation and ModuleInfo elements become nested structures of the detail.
        val detail = deserializeStackResourceDetailDocument(xml("""
            <StackResourceDetail>
              <StackName>demo</StackName>
              <LogicalResourceId>Bucket</LogicalResourceId>
              <LastUpdatedTimestamp>2024-05-01T10:15:30.123Z</LastUpdatedTimestamp>
              <ResourceStatus>UPDATE_COMPLETE</ResourceStatus>
              <DriftInformation>
                <StackResourceDriftStatus>MODIFIED</StackResourceDriftStatus>
                <LastCheckTimestamp>2024-05-02T00:00:00Z</LastCheckTimestamp>
              </DriftInformation>
              <ModuleInfo><TypeHierarchy>MyOrg::Mod::MODULE</TypeHierarchy><LogicalIdHierarchy>Parent/Bucket</LogicalIdHierarchy></ModuleInfo>
              <Metadata>{"a":1}</Metadata>
            </StackResourceDetail>
        """.trimIndent()))
        assertEquals("demo", detail.stackName)
        // The fractional part .123 must survive, so the timestamp is read as ISO 8601 with
        // milliseconds.
        assertEquals(Instant.fromIso8601("2024-05-01T10:15:30.123Z"), detail.lastUpdatedTimestamp)
        assertSame(ResourceStatus.UpdateComplete, detail.resourceStatus)
        assertSame(StackResourceDriftStatus.Modified, detail.driftInformation?.stackResourceDriftStatus)
        assertEquals(Instant.fromIso8601("2024-05-02T00:00:00Z"), detail.driftInformation?.lastCheckTimestamp)
        assertEquals("Parent/Bucket", detail.moduleInfo?.logicalIdHierarchy)
        assertEquals("MyOrg::Mod::MODULE", detail.moduleInfo?.typeHierarchy)
        // Metadata stays the raw JSON text; the reader does not parse it.
        assertEquals("{\"a\":1}", detail.metadata)
    }

    @Test
    fun `StackResourceSummary is read with its drift information summary and module info`() {
        // Members come in another order than in StackResourceDetail, and ModuleInfo lacks
        // TypeHierarchy, so the reader must accept this order and a missing member.
        val summary = deserializeStackResourceSummaryDocument(xml("""
            <StackResourceSummary>
              <DriftInformation><StackResourceDriftStatus>IN_SYNC</StackResourceDriftStatus></DriftInformation>
              <ModuleInfo><LogicalIdHierarchy>Outer/Inner</LogicalIdHierarchy></ModuleInfo>
              <ResourceType>AWS::SQS::Queue</ResourceType>
            </StackResourceSummary>
        """.trimIndent()))
        assertSame(StackResourceDriftStatus.InSync, summary.driftInformation?.stackResourceDriftStatus)
        assertEquals("Outer/Inner", summary.moduleInfo?.logicalIdHierarchy)
        assertEquals("AWS::SQS::Queue", summary.resourceType)
    }

    @Test
    fun `LoggingConfig is read from its element`() {
        // A document reader on a flat structure with two string members.
        val config = deserializeLoggingConfigDocument(xml("<LoggingConfig><LogGroupName>logs</LogGroupName><LogRoleArn>arn:role</LogRoleArn></LoggingConfig>"))
        assertEquals("logs", config.logGroupName)
        assertEquals("arn:role", config.logRoleArn)
    }
}

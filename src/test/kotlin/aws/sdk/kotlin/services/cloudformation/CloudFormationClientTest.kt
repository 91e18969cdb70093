/*
 * Exercises CloudFormationClient end to end against a local service started from a JSON data file.
 * It covers stack creation and update, templates and summaries, typed errors, stack sets, change
 * set hooks, paged type listing, handler progress and publisher registration. One client and one
 * service serve every test, so each test uses its own stack names. Errors are checked both by
 * exception class and by sdkErrorMetadata.errorCode.
 */
package aws.sdk.kotlin.services.cloudformation

import aws.sdk.kotlin.services.cloudformation.model.*
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CloudFormationClientTest {
    private val service = standin.StandInService(0, "stubs/standin-data.json")
    private val url = service.start()
    /**
     * The endpoint is the URL returned by start, so every call goes to that local service.
     */
    private val client = CloudFormationClient(CloudFormationClient.Config { endpointUrl = url })
    /**
     * The default template has one String parameter, Env, and one S3 bucket resource; getTemplate
     * output is later compared against this exact text.
     */
    private val bucket = """{"Parameters":{"Env":{"Type":"String"}},"Resources":{"B":{"Type":"AWS::S3::Bucket"}}}"""

    @AfterAll
    fun stop() = service.stop()

    /**
     * Sends the given template with Env set to test; the !! fails the test with a
     * NullPointerException if the response has no stack id.
     */
    private suspend fun create(name: String, body: String = bucket) = client.createStack(CreateStackRequest {
        stackName = name
        templateBody = body
        parameters = listOf(Parameter { parameterKey = "Env"; parameterValue = "test" })
    }).stackId!!

    // Stack operations

    @Test
    fun createStackReturnsStackId() = runBlocking {
        assertTrue(create("create-1").contains("stack/create-1/"))
    }

    @Test
    fun updateStackWithPreviousTemplateReturnsSameId() = runBlocking {
        // With usePreviousTemplate, only the parameter changes, and the id returned by the update
        // must equal the one from create.
        val id = create("update-1")
        val updated = client.updateStack(UpdateStackRequest {
            stackName = "update-1"
            usePreviousTemplate = true
            parameters = listOf(Parameter { parameterKey = "Env"; parameterValue = "prod" })
        })
        assertEquals(id, updated.stackId)
    }

    @Test
    fun getTemplateReturnsBodyAndStages() = runBlocking {
        create("template-1")
        val t = client.getTemplate(GetTemplateRequest { stackName = "template-1" })
        assertEquals(bucket, t.templateBody)
        assertEquals(listOf(TemplateStage.Original, TemplateStage.Processed), t.stagesAvailable)
        // Adding CRLF after each comma checks that line endings in a template body come back
        // unchanged.
        val crlf = bucket.replace(",", ",\r\n")
        create("template-crlf", crlf)
        assertEquals(crlf, client.getTemplate(GetTemplateRequest { stackName = "template-crlf" }).templateBody)
    }

    @Test
    fun getTemplateSummaryOfBody() = runBlocking {
        val s = client.getTemplateSummary(GetTemplateSummaryRequest {
            // NoEcho is given as the string "true" and is expected back as Boolean true, while
            // Default and Description come back as strings.
            templateBody = """{"AWSTemplateFormatVersion":"2010-09-09","Description":"d","Parameters":{"Pw":""" +
                """{"Type":"String","Default":"x","NoEcho":"true","Description":"pw"}},"Resources":{"B":{"Type":"AWS::S3::Bucket"}}}"""
        })
        val p = s.parameters!!.single()
        assertEquals(listOf("d", "Pw", "String", "x", true, "pw"), listOf(s.description, p.parameterKey, p.parameterType, p.defaultValue, p.noEcho, p.description))
        assertEquals(listOf("AWS::S3::Bucket"), s.resourceTypes)
        assertEquals("2010-09-09", s.version)
        // A single-space default checks that whitespace values are not trimmed on the way back.
        val spaces = client.getTemplateSummary(GetTemplateSummaryRequest { templateBody = """{"Parameters":{"Sep":{"Type":"String","Default":" "}}}""" })
        assertEquals(" ", spaces.parameters!!.single().defaultValue)
    }

    @Test
    fun createStackWithoutCapabilityThrows() = runBlocking {
        // An IAM role with no capabilities fails with InsufficientCapabilitiesException; both the
        // message and the metadata error code are asserted.
        val ex = assertThrows<InsufficientCapabilitiesException> { create("caps-1", """{"Resources":{"R":{"Type":"AWS::IAM::Role"}}}""") }
        assertEquals("Requires capabilities : [CAPABILITY_IAM]", ex.message)
        assertEquals("InsufficientCapabilitiesException", ex.sdkErrorMetadata.errorCode)
        // A role with an explicit RoleName needs CAPABILITY_NAMED_IAM, so passing CAPABILITY_IAM
        // alone still fails, with a different message.
        val named = assertThrows<InsufficientCapabilitiesException> {
            client.createStack(CreateStackRequest {
                stackName = "caps-2"
                templateBody = """{"Resources":{"R":{"Type":"AWS::IAM::Role","Properties":{"RoleName":"deploy"}}}}"""
                capabilities = listOf(Capability.CapabilityIam)
            })
        }
        assertEquals("Requires capabilities : [CAPABILITY_NAMED_IAM]", named.message)
    }

    @Test
    fun updateUnknownStackThrowsValidationError() = runBlocking {
        val ex = assertThrows<CloudFormationException> { client.updateStack(UpdateStackRequest { stackName = "no-such-stack"; usePreviousTemplate = true }) }
        // assertThrows also accepts subclasses, so this check requires that no subtype was chosen
        // for ValidationError.
        assertEquals(CloudFormationException::class, ex::class)
        assertEquals("ValidationError", ex.sdkErrorMetadata.errorCode)
    }

    /**
     * runBlocking<Unit> keeps the method returning Unit, since otherwise its last expression would
     * be the exception from assertThrows, and JUnit needs a void test method.
     */
    @Test
    fun unknownChangeSetAndStackSetThrow() = runBlocking<Unit> {
        create("template-2")
        // A missing change set on an existing stack and a missing stack set each map to their own
        // exception type.
        assertThrows<ChangeSetNotFoundException> { client.getTemplate(GetTemplateRequest { stackName = "template-2"; changeSetName = "no-such-cs" }) }
        assertThrows<StackSetNotFoundException> { client.getTemplateSummary(GetTemplateSummaryRequest { stackSetName = "no-such-set" }) }
    }

    // Stack sets and change sets

    @Test
    fun importStacksUsesIdempotencyToken() = runBlocking {
        // The token provider always returns op-token-1, and the assertion expects the operationId
        // to equal that token.
        val ids = listOf(create("import-1"), create("import-2"))
        val tokenClient = CloudFormationClient(CloudFormationClient.Config { endpointUrl = url; idempotencyTokenProvider = IdempotencyTokenProvider { "op-token-1" } })
        val r = tokenClient.importStacksToStackSet(ImportStacksToStackSetRequest { stackSetName = "demo-stack-set"; stackIds = ids })
        assertEquals("op-token-1", r.operationId)
    }

    /**
     * Uses runBlocking<Unit> for the same reason as above. The first call names an unknown stack
     * set. The second names a valid set with a stack id that has -gone appended, which must
     * surface as StackNotFoundException.
     */
    @Test
    fun importUnknownStackSetOrStackThrows() = runBlocking<Unit> {
        val id = create("import-3")
        assertThrows<StackSetNotFoundException> { client.importStacksToStackSet(ImportStacksToStackSetRequest { stackSetName = "no-such-set"; stackIds = listOf(id) }) }
        assertThrows<StackNotFoundException> { client.importStacksToStackSet(ImportStacksToStackSetRequest { stackSetName = "demo-stack-set"; stackIds = listOf("$id-gone") }) }
    }

    @Test
    fun describeChangeSetHooks() = runBlocking {
        // The demo change set must report status Planned and two hooks, compared in order as lists
        // of target type, logical id, resource type, action and failure mode.
        val r = client.describeChangeSetHooks(DescribeChangeSetHooksRequest { changeSetName = "demo-change-set"; stackName = "demo-stack" })
        assertTrue(r.changeSetId!!.contains("changeSet/demo-change-set/"))
        assertEquals(listOf("demo-change-set", "demo-stack"), listOf(r.changeSetName, r.stackName))
        assertSame(ChangeSetHooksStatus.Planned, r.status)
        val hooks = r.hooks!!.map { h -> h.targetDetails!!.let { t -> listOf(t.targetType, t.resourceTargetDetails!!.logicalResourceId, t.resourceTargetDetails!!.resourceType, t.resourceTargetDetails!!.resourceAction, h.failureMode) } }
        assertEquals(listOf(
            listOf(HookTargetType.Resource, "Bucket", "AWS::S3::Bucket", ChangeAction.Add, HookFailureMode.Fail),
            listOf(HookTargetType.Resource, "Queue", "AWS::SQS::Queue", ChangeAction.Modify, HookFailureMode.Warn),
        ), hooks)
    }

    @Test
    fun describeUnknownChangeSetHooksThrows() = runBlocking {
        // The message format, with the change set name in brackets, is asserted exactly.
        val ex = assertThrows<ChangeSetNotFoundException> { client.describeChangeSetHooks(DescribeChangeSetHooksRequest { changeSetName = "no-such-cs"; stackName = "demo-stack" }) }
        assertEquals("ChangeSet [no-such-cs] does not exist", ex.message)
    }

    // Registry operations

    @Test
    fun listTypesPages() = runBlocking {
        // maxResults = 1 forces paging. The first page holds Bucket and a token, and passing that
        // token returns Queue with no token left.
        val prefix = TypeFilters { typeNamePrefix = "MyOrg::Storage::" }
        val first = client.listTypes(ListTypesRequest { filters = prefix; maxResults = 1 })
        val second = client.listTypes(ListTypesRequest { filters = prefix; maxResults = 1; nextToken = first.nextToken })
        assertEquals(listOf("MyOrg::Storage::Bucket"), first.typeSummaries!!.map { it.typeName })
        assertEquals(listOf("MyOrg::Storage::Queue"), second.typeSummaries!!.map { it.typeName })
        assertNotNull(first.nextToken)
        assertNull(second.nextToken)
    }

    @Test
    fun recordHandlerProgressTransitions() = runBlocking {
        suspend fun record(s: OperationStatus, c: OperationStatus?) =
            client.recordHandlerProgress(RecordHandlerProgressRequest { bearerToken = "bearer-1"; operationStatus = s; currentOperationStatus = c })
        // The sequence is InProgress, then Success from InProgress; a later InProgress with no
        // current status is rejected with the InvalidStateTransition code.
        record(OperationStatus.InProgress, null)
        record(OperationStatus.Success, OperationStatus.InProgress)
        val ex = assertThrows<CloudFormationException> { record(OperationStatus.InProgress, null) }
        assertEquals("InvalidStateTransition", ex.sdkErrorMetadata.errorCode)
    }

    @Test
    fun registerPublisher() = runBlocking {
        suspend fun register(accept: Boolean) =
            client.registerPublisher(RegisterPublisherRequest { acceptTermsAndConditions = accept; connectionArn = "arn:conn-1" }).publisherId
        // The same connection with accepted terms must give the same publisher id twice, while
        // refusing the terms fails with ValidationError.
        val id = register(true)
        assertNotNull(id)
        assertEquals(id, register(true))
        val ex = assertThrows<CloudFormationException> { register(false) }
        assertEquals("ValidationError", ex.sdkErrorMetadata.errorCode)
    }
}

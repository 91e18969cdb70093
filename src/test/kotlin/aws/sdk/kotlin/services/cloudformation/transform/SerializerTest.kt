/*
 * Checks the awsQuery request writers. An operation body writer takes the ExecutionContext and a
 * request and returns form-url bytes that start with Action and Version, followed by the set
 * members, with each list element numbered from 1 under member, nested members joined by dots and
 * every value percent-encoded. A document writer instead writes a structure's members into a
 * FormUrlSerializer it is given.
 */
package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.Capability
import aws.sdk.kotlin.services.cloudformation.model.CreateStackRequest
import aws.sdk.kotlin.services.cloudformation.model.ImportStacksToStackSetRequest
import aws.sdk.kotlin.services.cloudformation.model.LoggingConfig
import aws.sdk.kotlin.services.cloudformation.model.Parameter
import aws.sdk.kotlin.services.cloudformation.model.RollbackConfiguration
import aws.sdk.kotlin.services.cloudformation.model.RollbackTrigger
import aws.sdk.kotlin.services.cloudformation.model.StackSetOperationPreferences
import aws.sdk.kotlin.services.cloudformation.model.Tag
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SerializerTest {
    @Test
    fun `CreateStack body lists members, nested structures and an empty list in wire order, percent-encoded`() {
        val request = CreateStackRequest {
            stackName = "my stack"
            templateBody = "{}"
            parameters = listOf(
                Parameter { parameterKey = "Env"; parameterValue = "prod" },
                Parameter { parameterKey = "Size"; usePreviousValue = true },
            )
            // The ampersand, the space and é must be percent-encoded, with é written as its two
            // UTF-8 bytes.
            tags = listOf(Tag { key = "team"; value = "a&b é" })
            capabilities = listOf(Capability.CapabilityIam, Capability.CapabilityAutoExpand)
            rollbackConfiguration = RollbackConfiguration {
                monitoringTimeInMinutes = 5
                rollbackTriggers = listOf(RollbackTrigger { arn = "arn:alarm"; type = "AWS::CloudWatch::Alarm" })
            }
            // An empty list still appears, as its name with an empty value.
            notificationArNs = emptyList()
        }
        // Members follow the writer's field order, which for CreateStack is alphabetical by wire
        // name, nested ones included; colons become %3A.
        val expected = "Action=CreateStack&Version=2010-05-15" +
            "&Capabilities.member.1=CAPABILITY_IAM&Capabilities.member.2=CAPABILITY_AUTO_EXPAND" +
            "&NotificationARNs=" +
            "&Parameters.member.1.ParameterKey=Env&Parameters.member.1.ParameterValue=prod" +
            "&Parameters.member.2.ParameterKey=Size&Parameters.member.2.UsePreviousValue=true" +
            "&RollbackConfiguration.MonitoringTimeInMinutes=5" +
            "&RollbackConfiguration.RollbackTriggers.member.1.Arn=arn%3Aalarm" +
            "&RollbackConfiguration.RollbackTriggers.member.1.Type=AWS%3A%3ACloudWatch%3A%3AAlarm" +
            "&StackName=my%20stack&Tags.member.1.Key=team&Tags.member.1.Value=a%26b%20%C3%A9&TemplateBody=%7B%7D"
        assertEquals(expected, serializeCreateStackOperationBody(ExecutionContext(), request).decodeToString())
    }

    @Test
    fun `ImportStacksToStackSet body takes a missing OperationId from the context's token provider`() {
        // A fixed token makes the generated OperationId known in advance.
        val context = ExecutionContext().apply { idempotencyTokenProvider = IdempotencyTokenProvider { "token-1" } }
        val request = ImportStacksToStackSetRequest {
            stackSetName = "set"
            stackIds = listOf("a", "b")
            operationPreferences = StackSetOperationPreferences { regionOrder = listOf("us-east-1"); maxConcurrentCount = 2 }
        }
        // OperationId comes right after Version, and RegionOrder precedes MaxConcurrentCount, so
        // the field order here is not alphabetical.
        val expected = "Action=ImportStacksToStackSet&Version=2010-05-15&OperationId=token-1" +
            "&OperationPreferences.RegionOrder.member.1=us-east-1&OperationPreferences.MaxConcurrentCount=2" +
            "&StackIds.member.1=a&StackIds.member.2=b&StackSetName=set"
        assertEquals(expected, serializeImportStacksToStackSetOperationBody(context, request).decodeToString())
        // A request that sets operationId has it written in place of a token; all its other
        // members are unset and absent.
        val given = serializeImportStacksToStackSetOperationBody(context, ImportStacksToStackSetRequest { operationId = "mine" })
        assertEquals("Action=ImportStacksToStackSet&Version=2010-05-15&OperationId=mine", given.decodeToString())
    }

    @Test
    fun `LoggingConfig is written role first, then group`() {
        val serializer = FormUrlSerializer()
        serializeLoggingConfigDocument(serializer, LoggingConfig { logGroupName = "my logs"; logRoleArn = "arn:role" })
        // No Action, Version or structure prefix: a document writer emits only its own members,
        // role before group.
        assertEquals("LogRoleArn=arn%3Arole&LogGroupName=my%20logs", serializer.toByteArray().decodeToString())
    }
}

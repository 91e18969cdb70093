// The library's example: against the endpoint given as its argument, it creates a stack from a JSON
// template with two parameters and a tag, updates one parameter, then reads the template and its summary.
import aws.sdk.kotlin.services.cloudformation.CloudFormationClient
import aws.sdk.kotlin.services.cloudformation.model.CreateStackRequest
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateRequest
import aws.sdk.kotlin.services.cloudformation.model.GetTemplateSummaryRequest
import aws.sdk.kotlin.services.cloudformation.model.Parameter
import aws.sdk.kotlin.services.cloudformation.model.Tag
import aws.sdk.kotlin.services.cloudformation.model.UpdateStackRequest
import kotlinx.coroutines.runBlocking
import java.util.UUID

/**
 * BucketName declares no Default while QueueName defaults to "jobs", so only BucketName has to be
 * supplied. trimIndent strips the shared leading whitespace before the text is sent as the
 * template body.
 */
private val TEMPLATE = """
{
  "AWSTemplateFormatVersion": "2010-09-09",
  "Description": "A bucket and a queue",
  "Parameters": {
    "BucketName": { "Type": "String", "Description": "Name of the bucket" },
    "QueueName": { "Type": "String", "Default": "jobs" }
  },
  "Resources": {
    "Bucket": { "Type": "AWS::S3::Bucket", "Properties": { "BucketName": { "Ref": "BucketName" } } },
    "Queue": { "Type": "AWS::SQS::Queue", "Properties": { "QueueName": { "Ref": "QueueName" } } }
  }
}
""".trimIndent()

/**
 * runBlocking lets main call the client's suspend functions, and each call returns before the next
 * one is made.
 */
fun main(args: Array<String>): Unit = runBlocking {
    // args.first() throws NoSuchElementException when no argument is given. The argument fills the
    // endpointUrl that Config requires.
    val client = CloudFormationClient(CloudFormationClient.Config { endpointUrl = args.first() })
    // Takes the first 8 characters of a random UUID, so a UUID starting "3f2a9c1e-…" gives
    // "example-3f2a9c1e". Separate runs therefore use different stack names.
    val name = "example-${UUID.randomUUID().toString().take(8)}"

    val created = client.createStack(CreateStackRequest {
        stackName = name
        templateBody = TEMPLATE
        parameters = listOf(
            Parameter { parameterKey = "BucketName"; parameterValue = "example-bucket" },
            Parameter { parameterKey = "QueueName"; parameterValue = "jobs" },
        )
        tags = listOf(Tag { key = "team"; value = "platform" })
    })
    println("Created stack: ${created.stackId}")

    val updated = client.updateStack(UpdateStackRequest {
        stackName = name
        // The stored template is reused, so no body is sent. BucketName keeps its earlier value
        // through usePreviousValue, and only QueueName moves from "jobs" to "urgent-jobs".
        usePreviousTemplate = true
        parameters = listOf(
            Parameter { parameterKey = "BucketName"; usePreviousValue = true },
            Parameter { parameterKey = "QueueName"; parameterValue = "urgent-jobs" },
        )
    })
    println("Updated stack: ${updated.stackId}")

    val template = client.getTemplate(GetTemplateRequest { stackName = name })
    // When stagesAvailable is null, the safe call yields null and the parentheses print "stages
    // null". Otherwise joinToString prints each stage's wire string, separated by ", ".
    println("Template (stages ${template.stagesAvailable?.joinToString { it.value }}):\n${template.templateBody}")

    val summary = client.getTemplateSummary(GetTemplateSummaryRequest { stackName = name })
    println("Summary: ${summary.description}, version ${summary.version}, resource types ${summary.resourceTypes}")
    // Nothing is printed when the summary has no parameter list. A parameter without a default
    // prints "default null".
    summary.parameters?.forEach { println("  parameter ${it.parameterKey} (${it.parameterType}), default ${it.defaultValue}") }
}

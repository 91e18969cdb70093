// Stand-in for the CloudFormation service, for the tests and the example: a loopback HTTP server that
// answers the client's query-protocol operations from in-memory state and a small data file.
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID

private const val NS = "http://cloudformation.amazonaws.com/doc/2010-05-15/"

// Properties that name an IAM resource, which then needs CAPABILITY_NAMED_IAM.
private val NAME_PROPERTIES = listOf("RoleName", "UserName", "GroupName", "ManagedPolicyName")

private class Fail(val code: String, message: String) : Exception(message)

private class Stack(
    val name: String,
    val id: String,
    var template: String,
    var parameters: Map<String, String>,
    var tags: Map<String, String>,
    var capabilities: List<String>,
)

private class Import(val stackSetName: String, val stackIds: List<String>, val operationId: String)

class StandInService(private val port: Int = 0, private val dataFile: String = "stubs/standin-data.json") {
    private val json = ObjectMapper()
    private lateinit var data: JsonNode
    private lateinit var server: HttpServer
    private val stacks = mutableListOf<Stack>()
    private val imports = mutableListOf<Import>()
    private val handlerStatus = mutableMapOf<String, String>()

    fun start(): String {
        data = json.readTree(File(dataFile))
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }

    fun stop() = server.stop(0)

    // Requests are not authenticated and their Version is never checked, so any body with a known
    // Action is served, while the service rejects requests that lack a valid signature.
    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = body.split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], Charsets.UTF_8) to URLDecoder.decode(kv.getOrElse(1) { "" }, Charsets.UTF_8)
        }
        val action = form["Action"].orEmpty()
        val requestId = UUID.randomUUID().toString()
        val (status, answer) = try {
            val result = when (action) {
                "CreateStack" -> createStack(form)
                "UpdateStack" -> updateStack(form)
                "GetTemplate" -> getTemplate(form)
                "GetTemplateSummary" -> getTemplateSummary(form)
                "ImportStacksToStackSet" -> importStacksToStackSet(form)
                "DescribeChangeSetHooks" -> describeChangeSetHooks(form)
                "ListTypes" -> listTypes(form)
                "RecordHandlerProgress" -> recordHandlerProgress(form)
                "RegisterPublisher" -> registerPublisher(form)
                else -> throw Fail("InvalidAction", "Could not find operation $action for version 2010-05-15")
            }
            200 to "<${action}Response xmlns=\"$NS\"><${action}Result>$result</${action}Result>" +
                "<ResponseMetadata>${el("RequestId", requestId)}</ResponseMetadata></${action}Response>"
        } catch (e: Fail) {
            400 to "<ErrorResponse xmlns=\"$NS\"><Error><Type>Sender</Type>${el("Code", e.code)}${el("Message", e.message)}</Error>" +
                "${el("RequestId", requestId)}</ErrorResponse>"
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.set("Content-Type", "text/xml")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun createStack(f: Map<String, String>): String {
        val name = f.required("StackName")
        val body = f.required("TemplateBody")
        if (stacks.any { it.name == name }) throw Fail("AlreadyExistsException", "Stack [$name] already exists")
        val capabilities = f.list("Capabilities")
        checkCapabilities(parseTemplate(body), capabilities)
        // The region and account in the stack ARN are fixed, and the stack has no status, unlike
        // the service, which uses the caller's account and region and creates stacks
        // asynchronously.
        val stack = Stack(
            name, "arn:aws:cloudformation:us-east-1:123456789012:stack/$name/${UUID.randomUUID()}", body,
            f.structs("Parameters").associate { it["ParameterKey"].orEmpty() to it["ParameterValue"].orEmpty() },
            f.structs("Tags").associate { it["Key"].orEmpty() to it["Value"].orEmpty() }, capabilities,
        )
        stacks += stack
        return el("StackId", stack.id)
    }

    // An update that changes nothing still succeeds here, while the service answers with a
    // ValidationError saying that no updates are to be performed.
    private fun updateStack(f: Map<String, String>): String {
        val stack = stack(f.required("StackName"))
        val body = f["TemplateBody"] ?: stack.template.takeIf { f["UsePreviousTemplate"] == "true" }
            ?: throw Fail("ValidationError", "Either TemplateBody or UsePreviousTemplate must be specified")
        val capabilities = f.list("Capabilities")
        checkCapabilities(parseTemplate(body), capabilities)
        stack.template = body
        stack.parameters = f.structs("Parameters").associate {
            val key = it["ParameterKey"].orEmpty()
            key to (if (it["UsePreviousValue"] == "true") stack.parameters[key] else it["ParameterValue"]).orEmpty()
        }
        // Tags left out of the request keep the stored ones; an empty list clears them.
        if (f.keys.any { it == "Tags" || it.startsWith("Tags.") }) {
            stack.tags = f.structs("Tags").associate { it["Key"].orEmpty() to it["Value"].orEmpty() }
        }
        stack.capabilities = capabilities
        return el("StackId", stack.id)
    }

    private fun getTemplate(f: Map<String, String>): String {
        val stack = stack(f.required("StackName"))
        f["ChangeSetName"]?.let { changeSet(it, stack.name) }
        // TemplateStage is not read, so the stored body is returned for either stage, where the
        // service returns the processed form of a template that uses a Transform.
        return el("TemplateBody", stack.template) + members("StagesAvailable", listOf("Original", "Processed"))
    }

    private fun getTemplateSummary(f: Map<String, String>): String {
        // A TemplateURL, which the service accepts, is not read here and ends in the
        // ValidationError.
        val t = when {
            f["TemplateBody"] != null -> parseTemplate(f.getValue("TemplateBody"))
            f["StackName"] != null -> parseTemplate(stack(f.getValue("StackName")).template)
            f["StackSetName"] != null -> stackSet(f.getValue("StackSetName"))["template"]
            else -> throw Fail("ValidationError", "Either TemplateBody, StackName or StackSetName must be specified")
        }
        val parameters = t.path("Parameters").properties().map { (key, p) ->
            el("ParameterKey", key) + el("ParameterType", p.text("Type")) + el("DefaultValue", p.text("Default")) +
                el("NoEcho", (p.text("NoEcho") == "true").toString()) + el("Description", p.text("Description"))
        }
        val types = t.path("Resources").mapNotNull { it.text("Type") }.distinct()
        val capabilities = listOfNotNull(
            neededIamCapability(t),
            "CAPABILITY_AUTO_EXPAND".takeIf { t.has("Transform") || "AWS::CloudFormation::Stack" in types },
        )
        return el("Description", t.text("Description")) + members("Parameters", parameters) +
            members("ResourceTypes", types.map(::escape)) + el("Version", t.text("AWSTemplateFormatVersion")) +
            (if (capabilities.isEmpty()) "" else members("Capabilities", capabilities))
    }

    private fun importStacksToStackSet(f: Map<String, String>): String {
        val stackSetName = stackSet(f.required("StackSetName"))["name"].asText()
        val stackIds = f.list("StackIds")
        stackIds.find { id -> stacks.none { it.id == id } }
            ?.let { throw Fail("StackNotFoundException", "Stack with id $it does not exist") }
        val operationId = f["OperationId"] ?: UUID.randomUUID().toString()
        imports += Import(stackSetName, stackIds, operationId)
        return el("OperationId", operationId)
    }

    private fun describeChangeSetHooks(f: Map<String, String>): String {
        val cs = changeSet(f.required("ChangeSetName"), f["StackName"])
        val logicalId = f["LogicalResourceId"]
        val hooks = cs.path("hooks").filter { logicalId == null || it.text("logicalResourceId") == logicalId }.map {
            el("TypeName", it.text("typeName")) + el("TypeVersionId", it.text("typeVersionId")) +
                el("TypeConfigurationVersionId", it.text("typeConfigurationVersionId")) + el("FailureMode", it.text("failureMode")) +
                el("InvocationPoint", it.text("invocationPoint")) + "<TargetDetails>" + el("TargetType", it.text("targetType")) +
                "<ResourceTargetDetails>" + el("LogicalResourceId", it.text("logicalResourceId")) +
                el("ResourceType", it.text("resourceType")) + el("ResourceAction", it.text("resourceAction")) +
                "</ResourceTargetDetails></TargetDetails>"
        }
        return el("ChangeSetId", cs.text("id")) + el("ChangeSetName", cs.text("name")) + el("StackId", cs.text("stackId")) +
            el("StackName", cs.text("stackName")) + el("Status", cs.text("status")) + members("Hooks", hooks)
    }

    private fun listTypes(f: Map<String, String>): String {
        val wanted = mapOf(
            "visibility" to (f["Visibility"] ?: "PRIVATE"), "type" to f["Type"], "provisioningType" to f["ProvisioningType"],
            "deprecatedStatus" to (f["DeprecatedStatus"] ?: "LIVE"), "category" to f["Filters.Category"],
            "publisherId" to f["Filters.PublisherId"],
        )
        val types = data.path("types").filter { t ->
            wanted.all { (key, value) -> value == null || t.text(key) == value } &&
                t.text("typeName").orEmpty().startsWith(f["Filters.TypeNamePrefix"].orEmpty())
        }
        // NextToken is the decimal index of the next match, not an opaque token, and MaxResults is
        // not held to the service's range of 1 to 100.
        val from = f["NextToken"]?.toIntOrNull() ?: 0
        val size = f["MaxResults"]?.toIntOrNull() ?: types.size
        val summaries = types.drop(from).take(size).map {
            el("Type", it.text("type")) + el("TypeName", it.text("typeName")) + el("TypeArn", it.text("typeArn")) +
                el("Description", it.text("description")) + el("DefaultVersionId", it.text("defaultVersionId")) +
                el("PublisherId", it.text("publisherId"))
        }
        val nextToken = (from + size).takeIf { it < types.size }?.toString()
        return members("TypeSummaries", summaries) + el("NextToken", nextToken)
    }

    // Any BearerToken is accepted, and its status lives only in memory, while the service accepts
    // only tokens that it issued to a handler invocation.
    private fun recordHandlerProgress(f: Map<String, String>): String {
        val token = f.required("BearerToken")
        val status = f.required("OperationStatus")
        val kept = handlerStatus[token]
        val current = f["CurrentOperationStatus"]
        if (current != null && kept != null && current != kept) {
            throw Fail("OperationStatusCheckFailed", "The current operation status is $kept, not $current")
        }
        if ((kept == "SUCCESS" || kept == "FAILED") && status != kept) {
            throw Fail("InvalidStateTransition", "Cannot change the operation status from $kept to $status")
        }
        handlerStatus[token] = status
        return ""
    }

    private fun registerPublisher(f: Map<String, String>): String {
        if (f["AcceptTermsAndConditions"] != "true") throw Fail("ValidationError", "You must accept the terms and conditions")
        val hash = MessageDigest.getInstance("SHA-256").digest(f["ConnectionArn"].orEmpty().toByteArray())
        return el("PublisherId", hash.joinToString("") { "%02x".format(it) }.take(40))
    }

    private fun stack(nameOrId: String) =
        stacks.find { it.name == nameOrId || it.id == nameOrId } ?: throw Fail("ValidationError", "Stack [$nameOrId] does not exist")

    private fun stackSet(name: String) =
        data.path("stackSets").find { it.text("name") == name } ?: throw Fail("StackSetNotFoundException", "StackSet $name not found")

    // A data-file change set by its id, or by its name (or id) together with its stack's name or id.
    private fun changeSet(nameOrId: String, stack: String?) = data.path("changeSets").find {
        val byId = it.text("id") == nameOrId
        (byId && stack == null) ||
            ((byId || it.text("name") == nameOrId) && (stack == it.text("stackName") || stack == it.text("stackId")))
    } ?: throw Fail("ChangeSetNotFound", "ChangeSet [$nameOrId] does not exist")

    // Only a JSON object passes, so a YAML template, which the service accepts, fails here with
    // the JSON error.
    private fun parseTemplate(body: String): JsonNode = runCatching { json.readTree(body) }.getOrNull()?.takeIf { it.isObject }
        ?: throw Fail("ValidationError", "Template format error: JSON not well-formed.")

    // Only IAM capabilities are checked, so a template with a Transform is accepted without
    // CAPABILITY_AUTO_EXPAND, which the service requires for it.
    private fun checkCapabilities(template: JsonNode, given: List<String>) {
        val needed = neededIamCapability(template) ?: return
        if (needed !in given && "CAPABILITY_NAMED_IAM" !in given) {
            throw Fail("InsufficientCapabilitiesException", "Requires capabilities : [$needed]")
        }
    }

    private fun neededIamCapability(template: JsonNode): String? {
        val iam = template.path("Resources").filter { it.text("Type").orEmpty().startsWith("AWS::IAM::") }
        return when {
            iam.any { r -> NAME_PROPERTIES.any { r.path("Properties").has(it) } } -> "CAPABILITY_NAMED_IAM"
            iam.isNotEmpty() -> "CAPABILITY_IAM"
            else -> null
        }
    }
}

private fun JsonNode.text(name: String): String? = get(name)?.asText()

private fun Map<String, String>.required(name: String) =
    this[name]?.takeIf { it.isNotEmpty() } ?: throw Fail("ValidationError", "$name is required")

// The form list `name.member.N` (1-based), in order.
private fun Map<String, String>.list(name: String): List<String> =
    generateSequence(1) { it + 1 }.map { this["$name.member.$it"] }.takeWhile { it != null }.map { it!! }.toList()

// The form list of structures `name.member.N.Key`, each as its keys and values.
private fun Map<String, String>.structs(name: String): List<Map<String, String>> = generateSequence(1) { it + 1 }.map { n ->
    val prefix = "$name.member.$n."
    filterKeys { it.startsWith(prefix) }.mapKeys { it.key.removePrefix(prefix) }
}.takeWhile { it.isNotEmpty() }.toList()

private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;")

// <name>text</name>, nothing when the text is absent.
private fun el(name: String, text: String?) = if (text == null) "" else "<$name>${escape(text)}</$name>"

// <name><member>..</member>..</name> around items already written as XML.
private fun members(name: String, items: List<String>) = "<$name>${items.joinToString("") { "<member>$it</member>" }}</$name>"

fun main() {
    val service = StandInService(
        System.getProperty("standin.port", "8080").toInt(),
        System.getProperty("standin.data", "stubs/standin-data.json"),
    )
    println("Stand-in CloudFormation service listening at ${service.start()}")
    Thread.currentThread().join()
}

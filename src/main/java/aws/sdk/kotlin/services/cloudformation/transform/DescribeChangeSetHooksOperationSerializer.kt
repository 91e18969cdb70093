package aws.sdk.kotlin.services.cloudformation.transform

import aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

/**
 * Serializer for DescribeChangeSetHooksRequest [aws.sdk.kotlin.services.cloudformation.model.DescribeChangeSetHooksRequest]
 */
public class DescribeChangeSetHooksOperationSerializer : HttpSerialize<DescribeChangeSetHooksRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeChangeSetHooksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every request goes as a POST to "/". The operation parameters travel in the form-encoded
        // body.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDescribeChangeSetHooksOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The header is set only for a non-empty body. setMissing leaves an existing Content-Type
        // unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

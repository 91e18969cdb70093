// Stand-in for the runtime's XML error reader: the code, message and request id of an
// <ErrorResponse> (or a bare <Error>).
package aws.sdk.kotlin.runtime.protocol.xml

import javax.xml.parsers.DocumentBuilderFactory

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

fun parseRestXmlErrorResponse(payload: ByteArray): ErrorDetails {
    val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(payload.inputStream())
    fun text(name: String) = document.getElementsByTagName(name).item(0)?.textContent
    return ErrorDetails(text("Code"), text("Message"), text("RequestId"))
}

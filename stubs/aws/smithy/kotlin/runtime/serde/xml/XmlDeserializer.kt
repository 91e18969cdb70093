// Stand-in for the runtime's XML deserializer: a streaming reader over the JDK's StAX parser
// that walks an answer element by element, skipping what the descriptors do not name.
package aws.smithy.kotlin.runtime.serde.xml

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import javax.xml.stream.XMLInputFactory
import javax.xml.stream.XMLStreamConstants
import javax.xml.stream.XMLStreamException

class XmlSerialName(val name: String) : FieldTrait

class XmlNamespace(val uri: String) : FieldTrait

/** Marks the descriptor of an error: its fields are read from the `Error` element of an `ErrorResponse`. */
object XmlError : FieldTrait

class XmlDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private sealed class Token {
        class Start(val name: String) : Token()
        class Text(val text: String) : Token()
        object End : Token()
        object Eof : Token()
    }

    private val reader = XMLInputFactory.newInstance()
        .apply { setProperty(XMLInputFactory.IS_COALESCING, true) }
        .createXMLStreamReader(payload.inputStream())
    private var peeked: Token? = null
    private var depth = 0

    private fun read(): Token = try {
        var token: Token = Token.Eof
        while (token === Token.Eof && reader.hasNext()) {
            token = when (reader.next()) {
                XMLStreamConstants.START_ELEMENT -> Token.Start(reader.localName)
                XMLStreamConstants.END_ELEMENT -> Token.End
                XMLStreamConstants.CHARACTERS, XMLStreamConstants.CDATA -> Token.Text(reader.text)
                else -> Token.Eof
            }
        }
        token
    } catch (ex: XMLStreamException) {
        throw DeserializationException("malformed XML: ${ex.message}", ex)
    }

    private fun peek(): Token = peeked ?: read().also { peeked = it }

    private fun next(): Token = peek().also {
        peeked = null
        if (it is Token.Start) depth++ else if (it === Token.End) depth--
    }

    /** Reads past the end of the element that was opened last. */
    private fun skip() {
        val level = depth
        while (depth >= level) if (next() === Token.Eof) throw DeserializationException("unexpected end of document")
    }

    /** Opens the next child element of the current one; false at the current element's end. */
    private fun nextChild(): Token.Start? {
        while (true) {
            when (val token = next()) {
                is Token.Start -> return token
                Token.End, Token.Eof -> return null
                is Token.Text -> {}
            }
        }
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        if (depth == 0) {
            val root = nextChild() ?: throw DeserializationException("expected an element")
            if (XmlError in descriptor.traits && root.name == "ErrorResponse") {
                while (true) {
                    val child = nextChild() ?: throw DeserializationException("no Error element in ErrorResponse")
                    if (child.name == "Error") break
                    skip()
                }
            }
        }
        return FieldIterator(descriptor)
    }

    /**
     * The descriptor is ignored, so every child element counts as a list element whatever its
     * name, whereas the runtime's reader follows the collection's member element name.
     */
    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator = ElementIterator()

    override fun deserializeString(): String {
        val text = StringBuilder()
        while (true) {
            when (val token = next()) {
                is Token.Text -> text.append(token.text)
                Token.End -> return text.toString()
                else -> throw DeserializationException("expected text")
            }
        }
    }

    override fun deserializeInt(): Int = deserializeString().toInt()

    override fun deserializeBoolean(): Boolean = deserializeString().toBoolean()

    override fun deserializeNull(): Nothing? {
        skip()
        return null
    }

    private inner class FieldIterator(private val descriptor: SdkObjectDescriptor) :
        Deserializer.FieldIterator, PrimitiveDeserializer by this@XmlDeserializer {
        override fun findNextFieldIndex(): Int? {
            val child = nextChild() ?: return null
            return descriptor.fields.firstOrNull { field -> field.traits.any { it is XmlSerialName && it.name == child.name } }?.index ?: -1
        }

        override fun skipValue() = skip()
    }

    private inner class ElementIterator : Deserializer.ElementIterator, PrimitiveDeserializer by this@XmlDeserializer {
        override fun hasNextElement(): Boolean = nextChild() != null

        override fun nextHasValue(): Boolean = peek() !== Token.End
    }
}

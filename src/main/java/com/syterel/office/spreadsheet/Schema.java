package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * A Schema element of an XML map part: its ID, SchemaRef and Namespace, and its whole child
 * content, the XSD, kept as XML text with the namespace declarations it carries.
 */
public class Schema {

	private String id;
	private String schemaReference;
	private String namespace;
	private String content;
	
	private Schema() { }
	
	Schema(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the Schema start element and leaves it on the matching end element.
	 * An element with no content is written back as an empty element tag.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "Schema";
		
		id = reader.get().getAttributeValue(null, "ID");
		schemaReference = reader.get().getAttributeValue(null, "SchemaRef");
		namespace = reader.get().getAttributeValue(null, "Namespace");
		
		// Built in a StringBuilder, since an XSD can be large. openStartTag is true while the last
		// start tag written still lacks its closing ">".
		StringBuilder text = new StringBuilder();
		boolean openStartTag = false;
		
		reader.get().next();
		
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S))) {
			int eventType = reader.get().getEventType();
			
			if(openStartTag) {
				text.append(eventType == XMLStreamConstants.END_ELEMENT ? "/>" : ">");
			}
			
			if(eventType == XMLStreamConstants.START_ELEMENT) {
				text.append("<" + qualifiedName(reader.get().getPrefix(), reader.get().getLocalName()));
				
				for (int i = 0; i < reader.get().getNamespaceCount(); i++) {
					String prefix = reader.get().getNamespacePrefix(i);
					String uri = reader.get().getNamespaceURI(i);
					
					// xmlns="" undeclares the default namespace, and its URI comes as null
					text.append(" " + (prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix) + "=\"" + (uri == null ? "" : Util.encodeEscapeCharacters(uri)) + "\"");
				}
				
				for (int i = 0; i < reader.get().getAttributeCount(); i++) {
					text.append(" " + qualifiedName(reader.get().getAttributePrefix(i), reader.get().getAttributeLocalName(i)) + "=\"" + Util.encodeEscapeCharacters(reader.get().getAttributeValue(i)) + "\"");
				}
			} else if(eventType == XMLStreamConstants.END_ELEMENT && !openStartTag) {
				text.append("</" + qualifiedName(reader.get().getPrefix(), reader.get().getLocalName()) + ">");
			} else if(eventType == XMLStreamConstants.CHARACTERS || eventType == XMLStreamConstants.CDATA || eventType == XMLStreamConstants.SPACE) {
				text.append(Util.encodeEscapeCharacters(reader.get().getText()));
			} else if(eventType == XMLStreamConstants.COMMENT) {
				text.append("<!--" + reader.get().getText() + "-->");
			}
			
			openStartTag = eventType == XMLStreamConstants.START_ELEMENT;
			
			reader.get().next();
		}
		
		content = text.toString();
	}
	
	private static String qualifiedName(String prefix, String localName) {
		if(prefix == null || prefix.length() == 0) {
			return localName;
		}
		
		return prefix + ":" + localName;
	}
	
	public Schema clone() {
		Schema schema = new Schema();
		
		schema.id = id;
		schema.schemaReference = schemaReference;
		schema.namespace = namespace;
		schema.content = content;
		
		return schema;
	}
	
	public String toString() {
		String attributes = "";
		
		if(id != null) {
			attributes += " ID=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if(schemaReference != null) {
			attributes += " SchemaRef=\"" + Util.encodeEscapeCharacters(schemaReference) + "\"";
		}
		
		if(namespace != null) {
			attributes += " Namespace=\"" + Util.encodeEscapeCharacters(namespace) + "\"";
		}
		
		return "<Schema" + attributes + ">" + content + "</Schema>";
	}
	
	/**
	 * Null when the schema has no Namespace attribute.
	 */
	public String getNamespace() {
		return namespace;
	}
}

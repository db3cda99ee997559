package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A Map element of an XML map part. Its attributes are kept as read, null when absent, and
 * written back in the same order.
 */
public class Map {

	private static final String[] ATTRIBUTE_NAMES = { "ID", "Name", "RootElement", "SchemaID", "ShowImportExportValidationErrors", "AutoFit", "Append", "PreserveSortAFLayout", "PreserveFormat" };
	
	private String[] attributeValues = new String[ATTRIBUTE_NAMES.length];
	
	private Map() { }
	
	Map(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the Map start element and leaves it on the matching end element. Child
	 * elements are skipped.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "Map";
		
		for (int i = 0; i < ATTRIBUTE_NAMES.length; i++) {
			attributeValues[i] = reader.get().getAttributeValue(null, ATTRIBUTE_NAMES[i]);
		}
		
		while (true) {
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	public Map clone() {
		Map map = new Map();
		
		map.attributeValues = attributeValues.clone();
		
		return map;
	}
	
	public String toString() {
		String attributes = "";
		
		for (int i = 0; i < ATTRIBUTE_NAMES.length; i++) {
			if(attributeValues[i] != null) {
				attributes += " " + ATTRIBUTE_NAMES[i] + "=\"" + Util.encodeEscapeCharacters(attributeValues[i]) + "\"";
			}
		}
		
		return "<Map" + attributes + "/>";
	}
}

package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A t element. Like a cell's value, new text keeps its spaces and is written with
 * xml:space="preserve".
 */
public class Text {

	private String value;
	private boolean preserveSpace = true;
	
	public Text(String value) {
		this.value = value;
	}
	
	Text(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the t start element and leaves it on the matching end element.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String preserveSpaceAttr = reader.get().getAttributeValue(null, "space");
		
		preserveSpace = preserveSpaceAttr != null && preserveSpaceAttr.equals("preserve");
		value = reader.get().getElementText();
	}
	
	public String toString() {
		String attributes = "";
		
		if(preserveSpace) {
			attributes += " xml:space=\"preserve\"";
		}
		
		return "<t" + attributes + ">" + Util.encodeEscapeCharacters(value) + "</t>";
	}
	
	public String getValue() {
		return value;
	}
	
	public boolean isPreserveSpace() {
		return preserveSpace;
	}
}

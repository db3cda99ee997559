package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * The f element of a cell: the formula text with its type (t), range (ref) and shared index (si).
 * Each attribute is written only when set.
 */
public class Formula {

	private String value;
	private String type;
	private String reference;
	private long sharedIndex = -1;
	
	public Formula(String value) {
		this.value = value;
	}
	
	Formula(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the f start element and leaves it on the matching end element. A
	 * non-numeric si throws NumberFormatException, and empty text leaves value null.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String typeAttr = reader.get().getAttributeValue(null, "t");
		String referenceAttr = reader.get().getAttributeValue(null, "ref");
		String sharedIndexAttr = reader.get().getAttributeValue(null, "si");
		
		if(typeAttr != null && typeAttr.length() > 0) {
			type = typeAttr;
		}
		
		if(referenceAttr != null && referenceAttr.length() > 0) {
			reference = referenceAttr;
		}
		
		if(sharedIndexAttr != null && sharedIndexAttr.length() > 0) {
			sharedIndex = Long.parseLong(sharedIndexAttr);
		}
		
		String text = reader.get().getElementText();
		
		if(text.length() > 0) {
			value = text;
		}
	}
	
	public Formula clone() {
		Formula formula = new Formula(value);
		
		formula.type = type;
		formula.reference = reference;
		formula.sharedIndex = sharedIndex;
		
		return formula;
	}
	
	public String toString() {
		String attributes = "";
		
		if(type != null) {
			attributes += " t=\"" + Util.encodeEscapeCharacters(type) + "\"";
		}
		
		if(reference != null) {
			attributes += " ref=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		
		if(sharedIndex > -1) {
			attributes += " si=\"" + sharedIndex + "\"";
		}
		
		if(value == null) {
			return "<f" + attributes + "/>";
		}
		
		return "<f" + attributes + ">" + Util.encodeEscapeCharacters(value) + "</f>";
	}
	
	public String getValue() {
		return value;
	}
}

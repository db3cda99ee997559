/*
 * Holds one run as a single Text, made from a string, an existing Text or an r element, and writes
 * it back as <r> around that Text's XML.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * One run of rich text, an r element. Its run properties (rPr) are not kept.
 */
public class Run {

	private Text text;
	
	public Run(String text) {
		this(new Text(text));
	}
	
	Run(Text text) {
		this.text = text;
	}
	
	Run(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Walks to the r end tag in the main namespace. Each t met replaces the text, so the last one
	 * wins, and rPr and other children are passed over. With no t, text stays null and toString
	 * gives <r></r>.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "r";
		
		while (true) {
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("t") && reader.get().getNamespaceURI().equals(Util.S)) {
				text = new Text(reader);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * The text is shared, since a Text cannot change.
	 */
	public Run clone() {
		return new Run(text);
	}
	
	public String toString() {
		String content = "";
		
		if(text != null) {
			content += text.toString();
		}
		
		return "<r>" + content + "</r>";
	}
}

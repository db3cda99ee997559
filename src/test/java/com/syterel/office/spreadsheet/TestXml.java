package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLStreamException;

/**
 * Opens a reader on the first element of a piece of XML, as a worksheet reader hands it on.
 */
class TestXml {

	static final String NS = " xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
	
	static InternalXMLStreamReader reader(String xml, Relationship relationship) throws XMLStreamException {
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), relationship);
		reader.get().nextTag();
		return reader;
	}
	
	static InternalXMLStreamReader reader(String xml) throws XMLStreamException {
		return reader(xml, null);
	}
}

package com.syterel.office;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A namespace-aware StAX reader over one part of the package, with the relationships of that
 * part, if any, so elements that refer to other parts by r:id can find them.
 */
public class InternalXMLStreamReader {

	private XMLStreamReader reader;
	private Relationship relationship;
	
	public InternalXMLStreamReader(InputStream stream) throws XMLStreamException {
		this(stream, null);
	}
	
	public InternalXMLStreamReader(InputStream stream, Relationship relationship) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
		
		this.reader = factory.createXMLStreamReader(stream);
		this.relationship = relationship;
	}
	
	public XMLStreamReader get() {
		return reader;
	}
	
	/**
	 * Null when the part was opened without relationships.
	 */
	public Relationship getRelationship() {
		return relationship;
	}
}

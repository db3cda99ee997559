/*
 * Reads the is element of a cell into a list of runs and writes it back as XML. read walks the
 * stream from the is start tag to its end tag and turns each r or t child into a run. clone copies
 * the runs one by one, and toString joins their XML inside is tags.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The is element of a cell: inline rich text, kept as runs.
 */
public class RichTextInline {

	private List<Run> runs = new ArrayList<Run>();
	
	public RichTextInline() { }
	
	RichTextInline(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Each r child becomes a run, and a bare t child becomes one run of its own.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "is";
		
		// The loop begins on the is start element itself and leaves the reader on its end element.
		while (true) {
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.S)) {
				runs.add(new Run(reader));
			} else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("t") && reader.get().getNamespaceURI().equals(Util.S)) {
				// A bare t has no run of its own, so its Text is wrapped in one.
				runs.add(new Run(new Text(reader)));
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	public RichTextInline clone() {
		RichTextInline richTextInline = new RichTextInline();
		
		// The copy gets its own list of cloned runs rather than sharing this one.
		for(Run run : runs) {
			richTextInline.runs.add(run.clone());
		}
		
		return richTextInline;
	}
	
	public String toString() {
		String content = "";
		
		for(int i = 0; i < runs.size(); i++) {
			content += runs.get(i).toString();
		}
		
		// With no runs this gives "<is></is>".
		return "<is>" + content + "</is>";
	}
	
	public List<Run> getRuns() {
		return runs;
	}
}

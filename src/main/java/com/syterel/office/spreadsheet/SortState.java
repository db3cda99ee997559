/*
 * Reads a sortState element into its ref and an ordered list of sort conditions, one per
 * sortCondition element found inside it, and writes them back in the same order. clone copies each
 * condition, so the copy's list can change without touching this one.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A sortState element: the sorted range and its sort conditions, in order.
 */
public class SortState {

	private String reference;
	private List<SortCondition> sortConditions = new ArrayList<SortCondition>();
	
	public SortState(String reference) {
		this.reference = reference;
	}
	
	SortState(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the sortState start element and leaves it on the matching end element.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "sortState";
		
		String refAttr = reader.get().getAttributeValue(null, "ref");
		
		// An empty ref is kept as null, so toString leaves the attribute out.
		if(refAttr != null && refAttr.length() > 0) {
			reference = refAttr;
		}
		
		while (true) {
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sortCondition") && reader.get().getNamespaceURI().equals(Util.S)) {
				String conditionRefAttr = reader.get().getAttributeValue(null, "ref");
				String descendingAttr = reader.get().getAttributeValue(null, "descending");
				
				// descending is true only for "1" or "true"; "0", any other text or a missing
				// attribute gives false, and SortCondition then writes no descending attribute. A
				// missing ref stays null and is left out too.
				sortConditions.add(new SortCondition(conditionRefAttr, SpreadsheetEnumUtil.parseBoolean(descendingAttr)));
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	public SortState clone() {
		SortState sortState = new SortState(reference);
		
		for(SortCondition condition : sortConditions) {
			sortState.sortConditions.add(condition.clone());
		}
		
		return sortState;
	}
	
	public String toString() {
		String attributes = "";
		
		if(reference != null) {
			attributes += " ref=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		
		String content = "";
		
		for(int i = 0; i < sortConditions.size(); i++) {
			content += sortConditions.get(i).toString();
		}
		
		// Start and end tags are always written, so a state with ref A1:C3 and no conditions gives
		// <sortState ref="A1:C3"></sortState>.
		return "<sortState" + attributes + ">" + content + "</sortState>";
	}
	
	/**
	 * Returns the live list, so adding to it changes what toString writes.
	 */
	public List<SortCondition> getSortConditions() {
		return sortConditions;
	}
}

/*
 * Models an autoFilter element: an optional ref range, a list of filter columns and an optional
 * sort state. The reader constructor expects the parser on the autoFilter start tag and takes ref
 * from it. It then walks events and hands each filterColumn or sortState start tag in the Util.S
 * namespace to that class, until the matching end tag. toString writes the columns and then the
 * sort state, and clone copies each part through its own clone.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class AutoFilter {
	
	private String reference;		
	private SortState sortState;
	
	private List<FilterColumn> filterColumns = new ArrayList<FilterColumn>();
	
	public AutoFilter() { }

	public AutoFilter(String reference) {		
		this.reference = reference;
	}
	
	public AutoFilter(InternalXMLStreamReader parser) throws XMLStreamException {
		read(parser);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException { 
		String tagName = "autoFilter";

		String refAttr = reader.get().getAttributeValue(null, "ref");
		
		// An empty ref is ignored, so the field stays null and toString then leaves the ref
		// attribute out.
		if(refAttr != null && refAttr.length() > 0) {
			reference = refAttr;
		}
		
		while (true) { 						
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("filterColumn") && reader.get().getNamespaceURI().equals(Util.S)) {				
				FilterColumn filterColumn = new FilterColumn(reader);
				filterColumns.add(filterColumn);
			} else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sortState") && reader.get().getNamespaceURI().equals(Util.S)) {				
				// If more than one sortState appears, the last one read replaces the earlier ones.
				sortState = new SortState(reader);
			}

			// Only the autoFilter end tag in Util.S stops the loop; end tags of nested elements
			// fall through to next().
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}

			reader.get().next();
		}
	}
	
	public AutoFilter clone() {
		AutoFilter autoFilter = new AutoFilter();
		
		autoFilter.reference = reference;
		
		if(sortState != null) {
			autoFilter.sortState = sortState.clone();
		}
		
		for(FilterColumn column : filterColumns) {
			autoFilter.filterColumns.add(column.clone());
		}
		
		return autoFilter;
	}
	
	public String toString() {		
		String attributes = "";
		
		if(reference != null) {
			attributes += " ref=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		
		String content = "";
		
		for(int i=0; i< filterColumns.size(); i++) {
			content += filterColumns.get(i).toString();
		}
		
		if(sortState != null) {
			content += sortState.toString();
		}
		
		// The element is always written with open and close tags, so an empty filter gives
		// "<autoFilter></autoFilter>".
		return "<autoFilter" + attributes + ">" + content + "</autoFilter>";
	}
	
	public String getReference() {
		return reference;
	}
	
	public void setReference(String value) {
		this.reference = value;
	}
	
	public SortState getSortState() {
		return sortState;
	}
	
	public void setSortState(SortState value) {
		this.sortState = value;
	}
	
	/**
	 * Returns the live list, so adding or removing columns here changes what toString and clone
	 * see.
	 */
	public List<FilterColumn> getFilterColumns() {
		return filterColumns;
	}
}

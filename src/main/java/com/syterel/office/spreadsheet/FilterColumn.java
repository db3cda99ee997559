package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A filterColumn element: the column id, 0 for the first column of the range, and the values
 * that its filters element lets through.
 */
public class FilterColumn {

	private long columnID = -1;
	private List<String> values = new ArrayList<String>();
	
	public FilterColumn(long columnID) {
		this.columnID = columnID;
	}
	
	FilterColumn(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Expects the reader on the filterColumn start element and leaves it on the matching end
	 * element. A non-numeric colId throws NumberFormatException.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "filterColumn";
		
		String columnIDAttr = reader.get().getAttributeValue(null, "colId");
		
		if(columnIDAttr != null && columnIDAttr.length() > 0) {
			columnID = Long.parseLong(columnIDAttr);
		}
		
		while (true) {
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("filter") && reader.get().getNamespaceURI().equals(Util.S)) {
				String valueAttr = reader.get().getAttributeValue(null, "val");
				
				if(valueAttr != null) {
					values.add(valueAttr);
				}
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	public FilterColumn clone() {
		FilterColumn filterColumn = new FilterColumn(columnID);
		
		filterColumn.values.addAll(values);
		
		return filterColumn;
	}
	
	/**
	 * The filters element is written only when there are values.
	 */
	public String toString() {
		String attributes = "";
		
		if(columnID > -1) {
			attributes += " colId=\"" + columnID + "\"";
		}
		
		if(values.size() == 0) {
			return "<filterColumn" + attributes + "/>";
		}
		
		String content = "";
		
		for(int i = 0; i < values.size(); i++) {
			content += "<filter val=\"" + Util.encodeEscapeCharacters(values.get(i)) + "\"/>";
		}
		
		return "<filterColumn" + attributes + "><filters>" + content + "</filters></filterColumn>";
	}
	
	/**
	 * Returns the live list, so adding to it changes what toString writes.
	 */
	public List<String> getValues() {
		return values;
	}
}

/*
 * Holds one brk page break entry: an id, a min and a max, plus manual and pivot table flags. The
 * package-private constructor reads the five attributes from the current start tag and then skips
 * to the brk end tag. toString writes back only the values that are set.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class Break {
	
	/**
	 * -1 in id, max or min means unset and keeps that attribute out of toString, while 0 counts as
	 * set and is written.
	 */
	private int id = -1;
	private boolean manual;
	private int max = -1; 
	private int min = -1;
	private boolean pivotTable;
	
	public Break() { }
	
	Break(InternalXMLStreamReader parser) throws XMLStreamException {		
		read(parser);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String endTagName = "brk";
		
		String idAttr = reader.get().getAttributeValue(null, "id");
		String minAttr = reader.get().getAttributeValue(null, "min");
		String maxAttr = reader.get().getAttributeValue(null, "max");
		String manualAttr = reader.get().getAttributeValue(null, "man");
		String pivotTableAttr = reader.get().getAttributeValue(null, "pt");		
		
		if(idAttr != null && idAttr.length() > 0) {
			// A non-numeric value makes Integer.parseInt throw NumberFormatException, which ends
			// the read.
			id = Integer.parseInt(idAttr);
		}
		
		if(minAttr != null && minAttr.length() > 0) {
			min = Integer.parseInt(minAttr);
		}
		
		if(maxAttr != null && maxAttr.length() > 0) {
			max = Integer.parseInt(maxAttr);
		}
		
		if(manualAttr != null && manualAttr.length() > 0) {
			manual = SpreadsheetEnumUtil.parseBoolean(manualAttr);
		}
		
		if(pivotTableAttr != null && pivotTableAttr.length() > 0) {
			pivotTable = SpreadsheetEnumUtil.parseBoolean(pivotTableAttr);
		}
		
		// Any child content is skipped until the brk end tag in Util.S.
		while (true) {
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(endTagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			reader.get().next();
		}		
	}

	public Break clone() {
		Break b = new Break();
		
		b.id = id;
		b.manual = manual;
		b.max = max;
		b.min = min;
		b.pivotTable = pivotTable;
		
		return b;
	}
	
	public String toString() {
		String attributes = "";
		
		// For example id 5, min 0, max 100 and manual true give <brk id="5" min="0" max="100"
		// man="1"/>.
		if(id >= 0) {
			attributes += " id=\"" + id + "\"";
		}
		
		if(min >= 0) {
			attributes += " min=\"" + min + "\"";
		}
		
		if(max >= 0) {
			attributes += " max=\"" + max + "\"";
		}		
		
		// False flags are left out rather than written as "0".
		if(manual) {
			attributes += " man=\"1\"";
		}
		
		if(pivotTable) {
			attributes += " pt=\"1\"";
		}
		
		return "<brk" + attributes + "/>";
	}

	public int getID() {
		return id;
	}
	
	public void setID(int value) {
		this.id = value;
	}
	
	public int getMin() {
		return min;
	}
	
	public void setMin(int value) {
		this.min = value;
	}
	
	public int getMax() {
		return max;
	}
	
	public void setMax(int value) {
		this.max = value;
	}
	
	public boolean isManual() {
		return manual;
	}
	
	public void setManual(boolean value) {
		this.manual = value;
	}

	public boolean isPivotTable() {
		return pivotTable;
	}
	
	public void setPivotTable(boolean value) {
		this.pivotTable = value;
	}
}

package com.syterel.office.spreadsheet;

import com.syterel.office.Util;

/**
 * A sortCondition element: the range sorted by, and whether the order is descending.
 */
public class SortCondition {

	private String reference;
	private boolean descending;
	
	public SortCondition(String reference, boolean descending) {
		this.reference = reference;
		this.descending = descending;
	}
	
	public SortCondition clone() {
		return new SortCondition(reference, descending);
	}
	
	public String toString() {
		String attributes = "";
		
		// descending is written only when true.
		if(descending) {
			attributes += " descending=\"1\"";
		}
		
		if(reference != null) {
			attributes += " ref=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		
		return "<sortCondition" + attributes + "/>";
	}
}

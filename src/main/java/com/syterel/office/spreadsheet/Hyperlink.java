package com.syterel.office.spreadsheet;

/**
 * The hyperlink of a cell: its target.
 */
public class Hyperlink {

	private String target;
	
	public Hyperlink(String target) {
		this.target = target;
	}
	
	public Hyperlink clone() {
		return new Hyperlink(target);
	}
	
	public String getTarget() {
		return target;
	}
}

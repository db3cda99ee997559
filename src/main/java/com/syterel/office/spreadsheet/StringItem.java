package com.syterel.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * One si element of the shared strings: either plain text, or rich text made of runs.
 */
public class StringItem {

	private Text text;
	private List<Run> runs = new ArrayList<Run>();
	
	/**
	 * A rich item: its runs are added to getRuns().
	 */
	public StringItem() { }
	
	public StringItem(String text) {
		this.text = new Text(text);
	}
	
	/**
	 * Null for a rich item.
	 */
	public Text getText() {
		return text;
	}
	
	/**
	 * Returns the live list.
	 */
	public List<Run> getRuns() {
		return runs;
	}
}

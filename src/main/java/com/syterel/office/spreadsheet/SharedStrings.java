package com.syterel.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's shared string table. A cell of type SHARED_STRING holds an index into it.
 */
public class SharedStrings {

	private List<StringItem> items = new ArrayList<StringItem>();
	
	/**
	 * Returns the live list.
	 */
	public List<StringItem> getItems() {
		return items;
	}
	
	/**
	 * Returns the index of the plain item with this text, appending a new item when there is none.
	 * Rich items never match.
	 */
	public int a(String text) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getText() != null && text.equals(items.get(i).getText().getValue())) {
				return i;
			}
		}
		
		items.add(new StringItem(text));
		
		return items.size() - 1;
	}
}

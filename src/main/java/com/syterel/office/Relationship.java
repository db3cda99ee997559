package com.syterel.office;

import java.util.HashMap;
import java.util.Map;

/**
 * The relationships of one part, by relationship id.
 */
public class Relationship {

	private Map<String, RelationshipItem> items = new HashMap<String, RelationshipItem>();
	
	/**
	 * Returns the live map, so adding to it changes what readers find.
	 */
	public Map<String, RelationshipItem> getItems() {
		return items;
	}
}

package com.syterel.office;

/**
 * One relationship: the target part, relative to the part that refers to it.
 */
public class RelationshipItem {

	private String target;
	
	public RelationshipItem(String target) {
		this.target = target;
	}
	
	public String getTarget() {
		return target;
	}
}

package com.syterel.office.spreadsheet.formulaParsing;

/**
 * One token of a formula. Its value is the formula's text as written, quotes and "$" signs
 * included.
 */
public class FormulaToken {

	private String value;
	private FormulaTokenType type;
	private FormulaTokenSubtype subtype;
	
	FormulaToken(String value, FormulaTokenType type, FormulaTokenSubtype subtype) {
		this.value = value;
		this.type = type;
		this.subtype = subtype;
	}
	
	public String getValue() {
		return value;
	}
	
	public FormulaTokenType getType() {
		return type;
	}
	
	/**
	 * Null for a token that is not an OPERAND.
	 */
	public FormulaTokenSubtype getSubtype() {
		return subtype;
	}
}

package com.syterel.office.spreadsheet.formulaParsing;

/**
 * OPERATOR covers every token that is neither an operand nor a function name: operators,
 * parentheses, separators and white space.
 */
public enum FormulaTokenType
{
	OPERAND,
	FUNCTION,
	OPERATOR
}

package com.syterel.office.spreadsheet.formulaParsing;

/**
 * The kind of an OPERAND token. Other tokens have no subtype.
 */
public enum FormulaTokenSubtype
{
	RANGE,
	TEXT,
	NUMBER,
	LOGICAL,
	ERROR
}

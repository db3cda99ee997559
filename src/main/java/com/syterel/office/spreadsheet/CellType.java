package com.syterel.office.spreadsheet;

/**
 * The t attribute of a c element. NONE means the attribute is left out.
 */
public enum CellType
{
	NONE,
	BOOLEAN,
	DATE,
	ERROR,
	INLINE_STRING,
	NUMBER,
	SHARED_STRING,
	STRING
}

/*
 * Enum of four orientation values: DEFAULT, LANDSCAPE, PORTRAIT and NONE.
 */
package com.syterel.office.spreadsheet;

public enum Orientation
{
	DEFAULT,
	LANDSCAPE,
	PORTRAIT,
	NONE
}

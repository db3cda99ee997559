/*
 * Enum of two page orders, DOWN_THEN_OVER and OVER_THEN_DOWN, plus NONE.
 */
package com.syterel.office.spreadsheet;

public enum PageOrder
{
	DOWN_THEN_OVER,
	OVER_THEN_DOWN,
	NONE
}

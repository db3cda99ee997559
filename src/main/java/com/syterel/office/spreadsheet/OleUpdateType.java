/*
 * Enum of three update modes: ALWAYS, ON_CALL and NONE.
 */
package com.syterel.office.spreadsheet;

public enum OleUpdateType
{
	ALWAYS,
	ON_CALL,
	NONE
}

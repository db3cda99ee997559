package com.syterel.office.spreadsheet.styles;

/**
 * One cell format. -1 means no number format is set.
 */
public class CellFormat {

	private int numberFormatID = -1;
	
	public CellFormat() { }
	
	public int getNumberFormatID() {
		return numberFormatID;
	}
	
	public void setNumberFormatID(int value) {
		this.numberFormatID = value;
	}
}

package com.syterel.office.spreadsheet;

/**
 * The column and row of one cell, both counted from 1. 0 means the part is missing, as in the
 * column-only position "B".
 */
public class CellPosition {

	private int column;
	private int row;
	
	public CellPosition() { }
	
	/**
	 * Reads text such as "B2" or "$B$2": the letters give the column (A = 1, Z = 26, AA = 27) and
	 * the digits the row. "$" signs are ignored.
	 */
	public CellPosition(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = Character.toUpperCase(text.charAt(i));
			
			if(c >= 'A' && c <= 'Z') {
				column = column * 26 + (c - 'A' + 1);
			} else if(c >= '0' && c <= '9') {
				row = row * 10 + (c - '0');
			}
		}
	}
	
	public int getColumn() {
		return column;
	}
	
	public void setColumn(int value) {
		this.column = value;
	}
	
	public int getRow() {
		return row;
	}
	
	public void setRow(int value) {
		this.row = value;
	}
	
	/**
	 * Gives text such as "B2", with no "$" signs.
	 */
	public String toString() {
		String letters = "";
		
		for (int i = column; i > 0; i = (i - 1) / 26) {
			letters = (char) ('A' + (i - 1) % 26) + letters;
		}
		
		return letters + row;
	}
}

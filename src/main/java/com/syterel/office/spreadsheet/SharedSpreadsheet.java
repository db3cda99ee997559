package com.syterel.office.spreadsheet;

/**
 * Holds the workbook that cells read their formats and shared strings from, and write them to.
 */
public class SharedSpreadsheet {

	private static final SharedSpreadsheet instance = new SharedSpreadsheet();
	
	private Workbook workbook;
	
	private SharedSpreadsheet() { }
	
	public static SharedSpreadsheet getInstance() {
		return instance;
	}
	
	/**
	 * Null until a workbook is set.
	 */
	public Workbook getWorkbook() {
		return workbook;
	}
	
	public void setWorkbook(Workbook value) {
		this.workbook = value;
	}
}

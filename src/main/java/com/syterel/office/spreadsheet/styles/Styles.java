package com.syterel.office.spreadsheet.styles;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's styles. A cell's s attribute is an index into the cell formats.
 */
public class Styles {

	private List<CellFormat> cellFormats = new ArrayList<CellFormat>();
	
	/**
	 * Returns the live list, empty at first.
	 */
	public List<CellFormat> getCellFormats() {
		return cellFormats;
	}
}

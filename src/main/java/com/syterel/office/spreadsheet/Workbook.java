package com.syterel.office.spreadsheet;

import com.syterel.office.spreadsheet.styles.Styles;

import java.util.HashMap;
import java.util.Map;

/**
 * The workbook parts that cells and images use: styles, shared strings and the package's files.
 */
public class Workbook {

	private Styles styles = new Styles();
	private SharedStrings sharedStrings = new SharedStrings();
	private boolean useSharedStrings = true;
	private Map<String, byte[]> inputFileTable = new HashMap<String, byte[]>();
	
	public Workbook() { }
	
	public Styles getStyles() {
		return styles;
	}
	
	public SharedStrings getSharedStrings() {
		return sharedStrings;
	}
	
	/**
	 * When true, string cells write their text into the shared strings.
	 */
	public boolean useSharedStrings() {
		return useSharedStrings;
	}
	
	public void setUseSharedStrings(boolean value) {
		this.useSharedStrings = value;
	}
	
	/**
	 * The live map from a part's path in the package, such as "xl/media/image1.png", to its bytes.
	 */
	public Map<String, byte[]> getInputFileTable() {
		return inputFileTable;
	}
	
	public String getMainDocumentFolderName() {
		return "xl";
	}
}

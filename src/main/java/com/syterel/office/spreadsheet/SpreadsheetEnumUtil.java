package com.syterel.office.spreadsheet;

/**
 * Converts attribute text to and from the spreadsheet enums and flags.
 */
public class SpreadsheetEnumUtil {

	private static final String[] CELL_TYPE_VALUES = { "b", "d", "e", "inlineStr", "n", "s", "str" };
	private static final CellType[] CELL_TYPES = { CellType.BOOLEAN, CellType.DATE, CellType.ERROR, CellType.INLINE_STRING, CellType.NUMBER, CellType.SHARED_STRING, CellType.STRING };
	
	/**
	 * True only for "1" and "true".
	 */
	public static boolean parseBoolean(String value) {
		return "1".equals(value) || "true".equals(value);
	}
	
	/**
	 * Unknown text gives NONE.
	 */
	public static CellType parseCellType(String value) {
		for (int i = 0; i < CELL_TYPE_VALUES.length; i++) {
			if (CELL_TYPE_VALUES[i].equals(value)) {
				return CELL_TYPES[i];
			}
		}
		
		return CellType.NONE;
	}
	
	/**
	 * NONE gives null.
	 */
	public static String parseCellType(CellType value) {
		for (int i = 0; i < CELL_TYPES.length; i++) {
			if (CELL_TYPES[i] == value) {
				return CELL_TYPE_VALUES[i];
			}
		}
		
		return null;
	}
}

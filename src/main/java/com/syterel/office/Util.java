package com.syterel.office;

/**
 * Names and text helpers shared by every element reader and writer.
 */
public class Util {

	/**
	 * The SpreadsheetML main namespace. Only elements in it are read.
	 */
	public static final String S = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
	
	/**
	 * Escapes the five XML special characters, so the text can stand in an attribute or element.
	 */
	public static String encodeEscapeCharacters(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Strips every character found in chars from both ends of text. For example "../media/a.png"
	 * with "." gives "/media/a.png".
	 */
	public static String trim(String text, String chars) {
		int start = 0;
		int end = text.length();
		
		while (start < end && chars.indexOf(text.charAt(start)) >= 0) {
			start++;
		}
		
		while (end > start && chars.indexOf(text.charAt(end - 1)) >= 0) {
			end--;
		}
		
		return text.substring(start, end);
	}
}

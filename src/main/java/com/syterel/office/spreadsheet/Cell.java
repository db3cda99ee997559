/*
 * Models one c cell element: its text value, type, style, formula, inline rich text and metadata
 * indexes. Values come either from the typed constructors, which turn a date into a serial day
 * number, or from the package-private reader constructor. The reader constructor resolves the s
 * attribute and shared string indexes through the workbook from SharedSpreadsheet.getInstance().
 * toString writes the element back and changes state as it goes, so type and value after writing
 * can differ from before. getDateValue turns a serial number back into a GMT date.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.spreadsheet.styles.CellFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.stream.XMLStreamException;

public class Cell {

	private String value;
	/**
	 * Defaults to true, so cells built in code write xml:space="preserve" on their v element;
	 * reading sets it from the v element or from the shared string.
	 */
	private boolean preserveSpace = true;
	private String reference;
	/**
	 * -1 in metaDataIndex or valueMetaDataIndex means unset and keeps cm or vm out of toString.
	 */
	private long metaDataIndex = -1;
	private boolean showPhonetic;
	private CellFormat format;	
	private CellType type = CellType.NONE;
	private long valueMetaDataIndex = -1;
	private Formula formula;
	private RichTextInline richTextInline;
	private Hyperlink hyperlink;
	
	public Cell() { }
	
	public Cell(String value) {
		this.value = value;
		this.type = CellType.STRING;
	}
	
	public Cell(int value) {
		this.value = Integer.toString(value);
		this.type = CellType.NUMBER;
	}

	public Cell(float value) {
		// Numbers are stored in Java's own text form, so 1e10f becomes "1.0E10".
		this.value  = Float.toString(value);
		this.type = CellType.NUMBER;
	}

	public Cell(double value) {
		this.value  = Double.toString(value);
		this.type = CellType.NUMBER;
	}

	public Cell(boolean value) {
		// Booleans are kept as "1" or "0" under the BOOLEAN type.
		if (value) {
			this.value = "1";
		} else {
			this.value = "0";
		}
		
		this.type = CellType.BOOLEAN;
	}

	/**
	 * The same as Cell(value, false).
	 */
	public Cell(Date value) {
		this(value, false);
	}
	
	/**
	 * Counts whole GMT days from January 1 of the chosen base year; the time of day is dropped. On
	 * the 1900 base, January 1 1900 is day 1, and from March 1 1900 on one more day is added for
	 * the February 29 1900 that the serial numbers count. On the 1904 base, January 1 1904 is day 0.
	 * Type stays NONE, so no t attribute is written.
	 */
	public Cell(Date value, boolean is1904DateSystem) {
		Calendar baseCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		baseCalendar.set(1904, 0, 1, 0, 0, 0);
		// getInstance starts at the current time, so the milliseconds are cleared to put the base
		// at an exact midnight; without this the day count could be off.
		baseCalendar.set(Calendar.MILLISECOND, 0);
		
		if(!is1904DateSystem) {
			// This set call leaves milliseconds alone, so the zeroing above still holds for the
			// 1900 base.
			baseCalendar.set(1900, 0, 1, 0, 0, 0);
		}
		
		Calendar valueCalendar= Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		valueCalendar.setTime(value);
		
		long millisecondsDiff = valueCalendar.getTimeInMillis() - baseCalendar.getTimeInMillis();
		// Integer division drops the time of day: noon on January 2 1900 is 1.5 days after the
		// base, gives 1, and then becomes serial 2.
		long daysDiff = millisecondsDiff / (1000 * 60 * 60 * 24);
		
		double days = daysDiff;
		
		if(!is1904DateSystem) {
			// March 1 1900, 59 days after the base, is serial number 61
			if(days < 59) {
				days += 1;
			} else {
				days += 2;
			}
		}
		
		this.value = Double.toString(days);
		
		CellFormat cellFormat = new CellFormat();
		// Each date cell gets a new CellFormat object; toString later finds an equal format in the
		// workbook styles or appends this one.
		cellFormat.setNumberFormatID(14);
		
		setFormat(cellFormat);
	}
	
	public Date getDateValue() {
		return getDateValue(false);
	}
	
	public Date getDateValue(boolean is1904) {
		Date result = null;
		
		if(value != null && value.length() > 0) {
			// -1 is kept when parsing fails, and it is below both thresholds, so an unparsable
			// value returns null.
			double dateValue = -1;
			
			try {
				dateValue = Double.parseDouble(value);
			} catch(Exception e) {
				
			}
			
			
			if(dateValue >= 1 && !is1904) {			
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				cal.set(1900, 0, 1, 0, 0, 0);
				cal.set(Calendar.MILLISECOND, 0);
				
				// Serials 60 and 61 both become 59 days and give March 1 1900, while serial 59
				// becomes 58 days and gives February 28.
				if(dateValue < 61) {
					dateValue -= 1;
				} else {
					dateValue -= 2;
				}
				
				// The cast drops any fraction, so 61.75 gives March 1 1900 at midnight GMT.
				cal.add(Calendar.DATE, (int)dateValue);
				
				result = cal.getTime();			
			} else if(dateValue >= 0 && is1904) {
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				cal.set(1904, 0, 1, 0, 0, 0);
				cal.set(Calendar.MILLISECOND, 0);
	
				cal.add(Calendar.DATE, (int)dateValue);
				
				result = cal.getTime();			
			}
		}
		
		return result;
	}
	
	Cell(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String tagName = "c";
		SharedSpreadsheet sharedSpreadsheet = SharedSpreadsheet.getInstance();
		
		// The current event must be the c start tag, since all six attributes are read from it.
		reference               = reader.get().getAttributeValue(null, "r");
		String metaDataIndexAttr  = reader.get().getAttributeValue(null, "cm");
		String showPhoneticAttr   = reader.get().getAttributeValue(null, "ph");
		String formatAttr         = reader.get().getAttributeValue(null, "s");
		String typeAttr             = reader.get().getAttributeValue(null, "t");
		String valueMetaDataIndexAttr = reader.get().getAttributeValue(null, "vm");
		
		if(metaDataIndexAttr != null && metaDataIndexAttr.length() > 0) {
			metaDataIndex = Long.parseLong(metaDataIndexAttr);
		}
		
		if(showPhoneticAttr != null && showPhoneticAttr.length() > 0) {
			showPhonetic = SpreadsheetEnumUtil.parseBoolean(showPhoneticAttr);
		}
		
		if(formatAttr != null && formatAttr.length() > 0) {
			int styleIndex = Integer.parseInt(formatAttr);
			
			// An s index past the end of the workbook's cell formats leaves format null.
			if(styleIndex < sharedSpreadsheet.getWorkbook().getStyles().getCellFormats().size()) {
				format = sharedSpreadsheet.getWorkbook().getStyles().getCellFormats().get(styleIndex);
			}
		}

		if(typeAttr != null && typeAttr.length() > 0) {
			type = SpreadsheetEnumUtil.parseCellType(typeAttr);
		}
		
		if(valueMetaDataIndexAttr != null && valueMetaDataIndexAttr.length() > 0) {
			valueMetaDataIndex = Long.parseLong(valueMetaDataIndexAttr);
		}
		
		while (true) {
			// Only start tags in Util.S are considered, and inside this branch v, f and is are
			// matched by local name alone.
			if(reader.get().isStartElement() && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.S)) {
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getLocalName().equals("v")) {
					// With a null namespace, StAX matches the local name alone, so this picks up
					// xml:space.
					String preserveSpaceAttr = reader.get().getAttributeValue(null, "space");
					preserveSpace = preserveSpaceAttr != null && preserveSpaceAttr.equals("preserve");
					
					// getElementText moves the reader to the v end tag, so the loop's next()
					// continues after it.
					value = reader.get().getElementText();
					
					// A shared string index is replaced by its text. An item with text makes a
					// STRING cell, an item with only runs makes an INLINE_STRING cell holding the
					// same run objects, and an index outside the list keeps SHARED_STRING with the
					// index as value.
					if (type == CellType.SHARED_STRING) {
						int index = Integer.parseInt(value);
						
						if(index >= 0 && index < sharedSpreadsheet.getWorkbook().getSharedStrings().getItems().size()) {
							StringItem sharedStringItem = sharedSpreadsheet.getWorkbook().getSharedStrings().getItems().get(index);
							
							if(sharedStringItem != null && sharedStringItem.getText() != null) {
								preserveSpace = sharedStringItem.getText().isPreserveSpace();
								value = sharedStringItem.getText().getValue();
								type = CellType.STRING;
							} else if(sharedStringItem != null && sharedStringItem.getRuns().size() > 0) {
								richTextInline = new RichTextInline();
								richTextInline.getRuns().addAll(sharedStringItem.getRuns());
								value = null;
								type = CellType.INLINE_STRING;
							}
						}
					}					
				} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getLocalName().equals("f")) {
					formula = new Formula(reader);
				} else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getLocalName().equals("is")) {
					richTextInline = new RichTextInline(reader);
				}
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}
			
			reader.get().next();
		}		
	}
	
	public Cell clone() {
		Cell cell = new Cell();
		
		cell.value = value;
		cell.preserveSpace = preserveSpace;
		cell.reference = reference;
		cell.metaDataIndex = metaDataIndex;
		cell.showPhonetic = showPhonetic;
		
		if(format != null) {
			// The clone holds the same CellFormat object, while formula, rich text and hyperlink
			// are cloned.
			cell.format = format;
		}
		
		cell.type = type;
		cell.valueMetaDataIndex = valueMetaDataIndex;
		
		if(formula != null) {
			cell.formula = formula.clone();
		}
		
		if(richTextInline != null) {
			cell.richTextInline = richTextInline.clone();
		}
		
		if(hyperlink != null) {
			cell.hyperlink = hyperlink.clone();
		}
		
		return cell;
	}
	
	/**
	 * Writing has side effects: it may append format to the workbook styles, it may pass the text
	 * to the shared strings, and it rewrites type; text put in the shared strings leaves its index
	 * as value.
	 */
	public String toString() {	
		SharedSpreadsheet sharedSpreadsheet = SharedSpreadsheet.getInstance();
		
		String attributes = "";
		
		if(reference != null) {
			attributes += " r=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		
		if(metaDataIndex > -1) {
			attributes += " cm=\"" + metaDataIndex + "\"";
		}
		
		if(showPhonetic) {
			attributes += " ph=\"1\"";
		}
		
		// With no workbook, no s attribute is written; indexOf compares formats with equals.
		if(format != null && sharedSpreadsheet.getWorkbook() != null) {
			int index = sharedSpreadsheet.getWorkbook().getStyles().getCellFormats().indexOf(format);
			
			// A format not found is appended, and the new last index is written.
			if(index >= 0) {
				attributes += " s=\"" + index + "\"";
			} else {
				sharedSpreadsheet.getWorkbook().getStyles().getCellFormats().add(format);
				int formatIndex = sharedSpreadsheet.getWorkbook().getStyles().getCellFormats().size() - 1;
				attributes += " s=\"" + formatIndex + "\"";
			}
		}
		
		String content = "";
		
		if(this.formula != null) {
			content += formula.toString();
		}
		
		// A non-null value wins over rich text, which is written only when value is null.
		if(this.value != null) {
			// Used only for STRING cells when the workbook uses shared strings. The v element
			// holds the number a(...) returns, and the cell becomes SHARED_STRING with that number
			// as its value, so writing it again gives the same v.
			if(sharedSpreadsheet.getWorkbook() != null && sharedSpreadsheet.getWorkbook().useSharedStrings() && type == CellType.STRING) {
				 int index = sharedSpreadsheet.getWorkbook().getSharedStrings().a(this.value);
				 content += "<v>" + index + "</v>";
				 setValueSharedStringIndex(index);
			} else {
				String preserveSpaceAttr = "";
				
				if(this.preserveSpace) {
					preserveSpaceAttr = " xml:space=\"preserve\"";
				}
				
				content += "<v" + preserveSpaceAttr + ">" + Util.encodeEscapeCharacters(this.value) + "</v>";
			}			
		} else if(richTextInline != null) {
			content += richTextInline.toString();
			type = CellType.INLINE_STRING;
		} else {
			// With neither value nor rich text, type is reset to NONE, so no t attribute is
			// written and, without a formula, the cell becomes a self-closing <c/>.
			type = CellType.NONE;
		}
		
		if(type != CellType.NONE) {
			attributes += " t=\"" + SpreadsheetEnumUtil.parseCellType(type) + "\"";
		}
		
		if(valueMetaDataIndex > -1) {
			attributes += " vm=\"" + valueMetaDataIndex + "\"";
		}
		
		if(content.length() == 0) {
			return "<c" + attributes + "/>";
		}
		
		return "<c" + attributes + ">" + content + "</c>";
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isPreserveSpace() {
		return preserveSpace;
	}

	public void setPreserveSpace(boolean value) {
		this.preserveSpace = value;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String value) {
		this.reference = value;
	}

	public long getMataDataIndex() {
		return metaDataIndex;
	}

	public void setMataDataIndex(long value) {
		this.metaDataIndex = value;
	}

	public boolean isShowPhonetic() {
		return showPhonetic;
	}

	public void setShowPhonetic(boolean value) {
		this.showPhonetic = value;
	}
	
	public CellFormat getFormat() {
		return format;
	}
	
	public void setFormat(CellFormat value) {
		this.format = value;
	}

	public CellType getType() {
		return type;
	}

	public void setType(CellType value) {
		this.type = value;
	}

	public long getValueMetaDataIndex() {
		return valueMetaDataIndex;
	}

	public void setValueMetaDataIndex(long value) {
		this.valueMetaDataIndex = value;
	}
	
	public Formula getFormula() {
		return formula;
	}

	public void setFormula(Formula formula) {
		this.formula = formula;
	}

	public RichTextInline getRichTextInline() {
		return richTextInline;
	}

	public void setRichTextInline(RichTextInline value) {
		this.richTextInline = value;
	}	
	
	public Hyperlink getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(Hyperlink hyperlink) {
		this.hyperlink = hyperlink;
	}

	public int getValueSharedStringIndex() {
		// Returns -1 for any other type or a null value; a non-numeric value makes parseInt throw.
		if (type == CellType.SHARED_STRING && value != null) {
			return Integer.parseInt(value);
		}	
		
		return -1;
	}

	public void setValueSharedStringIndex(int index) {
		// Both type and value change, so the cell's text is replaced by the index.
		this.type = CellType.SHARED_STRING;
		value = Integer.toString(index);
	}
}

/*
 * Checks how Cell holds text, numbers, booleans, dates and formulas, and how it reads and writes
 * the c element. Cells reach shared strings and styles through the workbook registered in
 * SharedSpreadsheet, so each test registers a fresh Workbook and clears it afterwards. Shared
 * string indexes are assigned only when a cell is written: a cell that has not been written
 * reports -1.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import com.syterel.office.spreadsheet.styles.CellFormat;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CellTest {

	private Workbook workbook;
	
	@Before
	public void registerWorkbook() {
		workbook = new Workbook();
		SharedSpreadsheet.getInstance().setWorkbook(workbook);
	}
	
	@After
	public void unregisterWorkbook() {
		SharedSpreadsheet.getInstance().setWorkbook(null);
	}
	
	@Test
	public void writesCellsAgainstTheWorkbook() {
		// Each new text takes the next shared string index: Hello gets 0 and World gets 1, and a
		// second Hello reuses 0 without adding an entry.
		assertEquals("<c t=\"s\"><v>0</v></c>", new Cell("Hello").toString());
		assertEquals("<c t=\"s\"><v>1</v></c>", new Cell("World").toString());
		Cell hello = new Cell("Hello");
		assertEquals("<c t=\"s\"><v>0</v></c>", hello.toString());
		assertEquals("<c t=\"s\"><v xml:space=\"preserve\">0</v></c>", hello.toString());
		assertEquals(0, hello.getValueSharedStringIndex());
		assertEquals("Hello", workbook.getSharedStrings().getItems().get(0).getText().getValue());
		
		assertEquals("<c t=\"n\"><v xml:space=\"preserve\">2.5</v></c>", new Cell(2.5).toString());
		assertEquals("<c t=\"b\"><v xml:space=\"preserve\">1</v></c>", new Cell(true).toString());
		
		// A format not yet in the styles list is added on the first write with index 0, and
		// writing again reuses it, so the list holds one format.
		Cell formatted = new Cell(7);
		formatted.setFormat(new CellFormat());
		assertEquals("<c s=\"0\" t=\"n\"><v xml:space=\"preserve\">7</v></c>", formatted.toString());
		assertEquals("<c s=\"0\" t=\"n\"><v xml:space=\"preserve\">7</v></c>", formatted.toString());
		assertEquals(1, workbook.getStyles().getCellFormats().size());
		
		workbook.setUseSharedStrings(false);
		assertEquals("<c t=\"str\"><v xml:space=\"preserve\">a &amp; b</v></c>", new Cell("a & b").toString());
		
		Cell indexed = new Cell();
		indexed.setValueSharedStringIndex(5);
		assertEquals(5, indexed.getValueSharedStringIndex());
		assertEquals(-1, new Cell("x").getValueSharedStringIndex());
	}
	
	@Test
	public void keepsTextInTheCellWithNoWorkbookRegistered() {
		// With no workbook there is no string table or style list, so the text stays in the cell
		// as t="str" and no s attribute is written.
		SharedSpreadsheet.getInstance().setWorkbook(null);
		Cell cell = new Cell("Hello");
		cell.setFormat(new CellFormat());
		
		assertEquals("<c t=\"str\"><v xml:space=\"preserve\">Hello</v></c>", cell.toString());
	}
	
	@Test
	public void convertsDatesToSerialNumbersAndBack() {
		Date newYear = new Date(1704067200000L); // 2024-01-01T00:00:00Z
		Date afternoon = new Date(1704067200000L + (15 * 60 + 30) * 60000L);
		
		// Serials keep whole days only: adding fifteen and a half hours still gives 45292.0.
		// Passing true gives 1462 less for the same instant.
		assertEquals("45292.0", new Cell(newYear).getValue());
		assertEquals("45292.0", new Cell(afternoon).getValue());
		assertEquals("45292.0", new Cell(afternoon, false).getValue());
		assertEquals("43830.0", new Cell(newYear, true).getValue());
		// These two instants are 59 days apart, yet their serials are 1 and 61, so the conversion
		// counts one extra day between them.
		assertEquals("1.0", new Cell(new Date(-2208988800000L)).getValue()); // 1900-01-01
		assertEquals("61.0", new Cell(new Date(-2203891200000L)).getValue()); // 1900-03-01
		// A cell built from a date also gets number format ID 14.
		assertEquals(14, new Cell(newYear).getFormat().getNumberFormatID());
		
		// Reading back turns 45292, or 43830 with the true flag, into the same instant; text that
		// is not a number gives null.
		assertEquals(newYear, new Cell(45292).getDateValue());
		assertEquals(newYear, new Cell(43830).getDateValue(true));
		assertEquals(new Date(-2208988800000L), new Cell(1).getDateValue());
		assertNull(new Cell("soon").getDateValue());
	}
	
	@Test
	public void readsCellsAndWritesThemBack() throws Exception {
		CellFormat format = new CellFormat();
		workbook.getStyles().getCellFormats().add(format);
		workbook.getSharedStrings().getItems().add(new StringItem("shared"));
		StringItem rich = new StringItem();
		rich.getRuns().add(new Run("bold"));
		workbook.getSharedStrings().getItems().add(rich);
		
		// The s attribute resolves to the very CellFormat at that index. On write the attributes
		// come out in the fixed order r, cm, ph, s, t, vm.
		Cell shared = new Cell(TestXml.reader("<c" + TestXml.NS + " r=\"A1\" s=\"0\" t=\"s\" cm=\"1\" ph=\"1\" vm=\"2\"><v>0</v></c>"));
		assertSame(format, shared.getFormat());
		assertEquals(CellType.STRING, shared.getType());
		assertEquals("shared", shared.getValue());
		assertEquals("<c r=\"A1\" cm=\"1\" ph=\"1\" s=\"0\" t=\"s\" vm=\"2\"><v>0</v></c>", shared.toString());
		
		// A shared item made of runs is written inline as inlineStr rather than by index.
		Cell richCell = new Cell(TestXml.reader("<c" + TestXml.NS + " t=\"s\"><v>1</v></c>"));
		assertEquals("<c t=\"inlineStr\"><is><r><t xml:space=\"preserve\">bold</t></r></is></c>", richCell.toString());
		
		Cell formula = new Cell(TestXml.reader("<c" + TestXml.NS + " r=\"B1\"><f t=\"shared\" ref=\"B1:B3\" si=\"0\">A1*2</f><v>4</v></c>"));
		assertEquals("A1*2", formula.getFormula().getValue());
		assertEquals("<c r=\"B1\"><f t=\"shared\" ref=\"B1:B3\" si=\"0\">A1*2</f><v>4</v></c>", formula.toString());
		
		Cell inline = new Cell(TestXml.reader("<c" + TestXml.NS + " t=\"inlineStr\"><is><t>plain</t><r><rPr><b/></rPr><t xml:space=\"preserve\"> two</t></r></is></c>"));
		Cell copy = inline.clone();
		copy.getRichTextInline().getRuns().clear();
		// Plain text under is comes back wrapped in a run. Clearing the clone's runs leaves the
		// original intact.
		assertEquals("<c t=\"inlineStr\"><is><r><t>plain</t></r><r><t xml:space=\"preserve\"> two</t></r></is></c>", inline.toString());
		
		// An index past the end of the shared strings is kept, and the type stays SHARED_STRING.
		Cell outOfRange = new Cell(TestXml.reader("<c" + TestXml.NS + " t=\"s\"><v>9</v></c>"));
		assertEquals(CellType.SHARED_STRING, outOfRange.getType());
		assertEquals(9, outOfRange.getValueSharedStringIndex());
	}
	
	@Test(expected = NumberFormatException.class)
	public void rejectsSharedStringIndexThatIsNoNumber() throws Exception {
		new Cell(TestXml.reader("<c" + TestXml.NS + " t=\"s\"><v>x</v></c>"));
	}
}

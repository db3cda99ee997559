/*
 * Registers a fresh workbook as the shared one, prints a text, a number and a date cell, then the
 * workbook's shared string and cell format counts, and finally parses an autoFilter element from
 * an in-memory string and prints it back.
 */
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.spreadsheet.AutoFilter;
import com.syterel.office.spreadsheet.Cell;
import com.syterel.office.spreadsheet.SharedSpreadsheet;
import com.syterel.office.spreadsheet.Workbook;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Writes a text, a number and a date cell against a registered workbook, then reads an
 * autoFilter element and writes it back.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Workbook workbook = new Workbook();
		// Set first, since the shared instance holds null until a workbook is set, and cells use
		// it for their formats and shared strings.
		SharedSpreadsheet.getInstance().setWorkbook(workbook);
		
		System.out.println(new Cell("Hello"));
		System.out.println(new Cell(42));
		System.out.println(new Cell(new Date(1704067200000L)));
		System.out.println("shared strings: " + workbook.getSharedStrings().getItems().size() + ", cell formats: " + workbook.getStyles().getCellFormats().size());
		
		String xml = "<autoFilter xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" ref=\"A1:C10\">"
				+ "<filterColumn colId=\"1\"><filters><filter val=\"x\"/></filters></filterColumn></autoFilter>";
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Moves from the document start onto the autoFilter start element, which is where element
		// readers begin.
		reader.get().nextTag();
		
		System.out.println(new AutoFilter(reader));
	}
}

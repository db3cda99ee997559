/*
 * Checks that the worksheet layout elements, read or built in code, write the expected XML. Their
 * clones write the same output and stay separate from the original, and number attributes that
 * fail to parse raise NumberFormatException.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import org.junit.Test;

public class LayoutTest {

	@Test
	public void readsWritesAndCopiesLayoutElements() throws Exception {
		// pt="true" is read as a boolean and written back as 1.
		Break pageBreak = new Break(TestXml.reader("<brk" + TestXml.NS + " id=\"0\" max=\"16383\" man=\"1\" pt=\"true\"/>"));
		assertEquals("<brk id=\"0\" max=\"16383\" man=\"1\" pt=\"1\"/>", pageBreak.toString());
		Break breakCopy = pageBreak.clone();
		// A max of -1 removes the attribute from the copy, while the original keeps 16383.
		breakCopy.setMax(-1);
		assertEquals("<brk id=\"0\" man=\"1\" pt=\"1\"/>", breakCopy.toString());
		assertEquals(16383, pageBreak.getMax());
		
		// The empty top is left out, 0 is written as 0.0, and the attributes come out in name
		// order rather than in the order they were read.
		PageMargins margins = new PageMargins(TestXml.reader("<pageMargins" + TestXml.NS + " left=\"0.7\" right=\"0\" top=\"\" bottom=\"0.75\"/>"));
		assertEquals("<pageMargins bottom=\"0.75\" left=\"0.7\" right=\"0.0\"/>", margins.toString());
		assertEquals(margins.toString(), margins.clone().toString());
		
		OutlineProperties outline = new OutlineProperties();
		outline.setSummaryBelow(false);
		// Only summaryBelow was changed; showOutlineSymbols and summaryRight are written as 1 by
		// default.
		assertEquals("<outlinePr showOutlineSymbols=\"1\" summaryBelow=\"0\" summaryRight=\"1\"/>", outline.clone().toString());
		
		PageSetupProperties setup = new PageSetupProperties();
		// A new instance writes output that isEmptyElement accepts.
		assertTrue(PageSetupProperties.isEmptyElement(setup.toString()));
		setup.setFitToPage(true);
		setup.setShowAutoPageBreaks(false);
		assertEquals("<pageSetUpPr autoPageBreaks=\"0\" fitToPage=\"1\"/>", setup.clone().toString());
		
		assertEquals("<mergeCell ref=\"A1:B2\"/>", new MergedCell("A1:B2").clone().toString());
		
		InputCell input = new InputCell();
		input.setReference("A1");
		input.setNumberFormatID(0);
		input.setValue("\"x\"");
		// The quotes in the value are escaped as &quot; on write.
		assertEquals("<inputCells numFmtId=\"0\" r=\"A1\" val=\"&quot;x&quot;\"/>", input.clone().toString());
	}
	
	@Test(expected = NumberFormatException.class)
	public void rejectsBreakPositionsThatAreNoNumbers() throws Exception {
		new Break(TestXml.reader("<brk" + TestXml.NS + " id=\"two\"/>"));
	}
	
	@Test(expected = NumberFormatException.class)
	public void rejectsMarginsThatAreNoNumbers() throws Exception {
		new PageMargins(TestXml.reader("<pageMargins" + TestXml.NS + " top=\"wide\"/>"));
	}
}

/*
 * Checks that MasterSharedFormula moves a shared formula from its master cell to other cells of
 * its range. Also checks that FormulaParser marks only cell references as RANGE operands, and that
 * CellReference and CellPosition expand and name cells.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import com.syterel.office.spreadsheet.formulaParsing.FormulaParser;
import com.syterel.office.spreadsheet.formulaParsing.FormulaToken;
import com.syterel.office.spreadsheet.formulaParsing.FormulaTokenSubtype;
import com.syterel.office.spreadsheet.formulaParsing.FormulaTokenType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MasterSharedFormulaTest {

	@Test
	public void movesTheMasterFormulaToEachCellOfItsRange() {
		MasterSharedFormula shared = new MasterSharedFormula("B2", "A1+SUM(A1:A3)*2", "B2:B4");
		
		assertEquals("A1+SUM(A1:A3)*2", shared.getFormula("B2"));
		// B3 is one row below master B2, so every relative row goes up by one: A1 becomes A2,
		// A1:A3 becomes A2:A4. C3 lies outside B2:B4 and gives null.
		assertEquals("A2+SUM(A2:A4)*2", shared.getFormula("B3"));
		assertEquals("A3+SUM(A3:A5)*2", shared.getFormula("B4"));
		assertNull(shared.getFormula("C3"));
		
		assertEquals("A2+A11", new MasterSharedFormula("B2", "A1+A10", "B2:B4").getFormula("B3"));
		// B2 to C3 is one column and one row: $A$1 stays, $A1 changes only its row, A$1 changes
		// only its column, the sheet-qualified A1 becomes B2, and the quoted "A1" is text and
		// stays.
		assertEquals("$A$1+$A2+B$1+'My Sheet'!B2&\"A1\"", new MasterSharedFormula("B2", "$A$1+$A1+A$1+'My Sheet'!A1&\"A1\"", "B2:C3").getFormula("C3"));
	}
	
	@Test
	public void tokenizesOnlyReferencesAsRanges() {
		assertEquals("[Sheet1!A1, B2]", ranges("=IF(Sheet1!A1>0,\"A1\",ROUND(B2,2))"));
		assertEquals("['My Sheet'!C3, $A$1:B$2]", ranges("'My Sheet'!C3+\"say \"\"A1\"\"\"&$A$1:B$2"));
		// Logicals, error values, numbers with an exponent and plain numbers inside a function
		// call are not ranges.
		assertEquals("[]", ranges("TRUE+#REF!+1.5E+3+#N/A+SUM(1)"));
		
		String formula = "=IF(A1 <> \"x\", #DIV/0!, 'a''b'!C1)";
		String joined = "";
		for (FormulaToken token : new FormulaParser(formula).getTokens()) {
			joined += token.getValue();
		}
		// Joining the token values rebuilds the formula exactly, including the leading = and the
		// spaces.
		assertEquals(formula, joined);
	}
	
	@Test
	public void listsEveryPositionOfAReferenceTopLeftFirst() {
		CellReference reference = new CellReference("'My Sheet'!B$3:$A2");
		String positions = "";
		for (CellPosition position : reference.getPositions()) {
			positions += position + " ";
		}
		
		// B$3:$A2 is put in order as A2:B3 and walked row by row. AB is column 28 when A counts as
		// 1, $ signs are dropped on output, and a position with no row number has row 0.
		assertEquals("A2 B2 A3 B3 ", positions);
		assertEquals(28, new CellPosition("$AB$7").getColumn());
		assertEquals("AB7", new CellPosition("$AB$7").toString());
		assertEquals(0, new CellPosition("C").getRow());
	}
	
	private static String ranges(String formula) {
		List<String> ranges = new ArrayList<String>();
		for (FormulaToken token : new FormulaParser(formula).getTokens()) {
			if (token.getType() == FormulaTokenType.OPERAND && token.getSubtype() == FormulaTokenSubtype.RANGE) {
				ranges.add(token.getValue());
			}
		}
		return ranges.toString();
	}
}

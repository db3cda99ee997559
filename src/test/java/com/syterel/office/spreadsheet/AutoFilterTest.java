/*
 * Checks that AutoFilter reads an autoFilter element with its filter columns and sort state,
 * writes it back as the same XML, and clones it deeply.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import org.junit.Test;

public class AutoFilterTest {

	/**
	 * The expected output is the input without its namespace declaration, so this child markup
	 * must come back unchanged.
	 */
	private static final String CONTENT = "<filterColumn colId=\"1\"><filters><filter val=\"x\"/><filter val=\"y\"/></filters></filterColumn>"
			+ "<sortState ref=\"A2:C10\"><sortCondition descending=\"1\" ref=\"B2:B10\"/></sortState>";
	
	@Test
	public void readsWritesAndCopiesAnAutoFilter() throws Exception {
		AutoFilter autoFilter = new AutoFilter(TestXml.reader("<autoFilter" + TestXml.NS + " ref=\"A1:C10\">" + CONTENT + "</autoFilter>"));
		
		assertEquals("A1:C10", autoFilter.getReference());
		assertEquals("<autoFilter ref=\"A1:C10\">" + CONTENT + "</autoFilter>", autoFilter.toString());
		
		AutoFilter copy = autoFilter.clone();
		assertNotSame(autoFilter.getSortState(), copy.getSortState());
		// Changing the copy's filter values and sort conditions must leave the original's output
		// as read, so clone shares neither list.
		copy.getFilterColumns().get(0).getValues().add("z");
		copy.getSortState().getSortConditions().clear();
		assertEquals("<autoFilter ref=\"A1:C10\">" + CONTENT + "</autoFilter>", autoFilter.toString());
	}
	
	@Test
	public void writesAnAutoFilterBuiltInCode() {
		AutoFilter autoFilter = new AutoFilter("A1:B5");
		FilterColumn column = new FilterColumn(0);
		column.getValues().add("a<b");
		autoFilter.getFilterColumns().add(column);
		autoFilter.getFilterColumns().add(new FilterColumn(1));
		SortState sortState = new SortState("A2:B5");
		sortState.getSortConditions().add(new SortCondition("A2:A5", false));
		autoFilter.setSortState(sortState);
		
		// The less-than sign in the value is escaped, a column with no values is written
		// self-closing, and a condition that is not descending gets no descending attribute.
		assertEquals("<autoFilter ref=\"A1:B5\"><filterColumn colId=\"0\"><filters><filter val=\"a&lt;b\"/></filters></filterColumn><filterColumn colId=\"1\"/>"
				+ "<sortState ref=\"A2:B5\"><sortCondition ref=\"A2:A5\"/></sortState></autoFilter>", autoFilter.toString());
	}
	
	@Test
	public void leavesOutAnEmptyRefAndForeignElements() throws Exception {
		// An empty ref is left out, and a filterColumn in another namespace is skipped.
		AutoFilter autoFilter = new AutoFilter(TestXml.reader("<autoFilter" + TestXml.NS + " ref=\"\"><filterColumn xmlns=\"urn:other\" colId=\"3\"/></autoFilter>"));
		
		assertEquals("<autoFilter></autoFilter>", autoFilter.toString());
	}
}

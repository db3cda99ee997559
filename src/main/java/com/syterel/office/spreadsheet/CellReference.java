package com.syterel.office.spreadsheet;

/**
 * A reference to one cell, "A1", or a rectangle of cells, "A1:C3". A sheet prefix such as
 * "Sheet1!" or "'My Sheet'!" is dropped.
 */
public class CellReference {

	private CellPosition[] positions;
	
	public CellReference(String reference) {
		String[] parts = reference.substring(reference.lastIndexOf('!') + 1).split(":");
		
		CellPosition first = new CellPosition(parts[0]);
		CellPosition last = new CellPosition(parts[parts.length - 1]);
		
		int firstColumn = Math.min(first.getColumn(), last.getColumn());
		int lastColumn = Math.max(first.getColumn(), last.getColumn());
		int firstRow = Math.min(first.getRow(), last.getRow());
		int lastRow = Math.max(first.getRow(), last.getRow());
		
		int width = lastColumn - firstColumn + 1;
		
		positions = new CellPosition[width * (lastRow - firstRow + 1)];
		
		for (int i = 0; i < positions.length; i++) {
			positions[i] = new CellPosition();
			positions[i].setColumn(firstColumn + i % width);
			positions[i].setRow(firstRow + i / width);
		}
	}
	
	/**
	 * Every position of the rectangle, row by row, the top-left one first.
	 */
	public CellPosition[] getPositions() {
		return positions;
	}
}

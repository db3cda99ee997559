package com.syterel.office.spreadsheet;

import com.syterel.office.spreadsheet.formulaParsing.FormulaParser;
import com.syterel.office.spreadsheet.formulaParsing.FormulaTokenSubtype;
import com.syterel.office.spreadsheet.formulaParsing.FormulaTokenType;

import java.util.HashMap;

/**
 * Stores the offset of every cell a master formula references, to rebuild the formula for other
 * cells of the shared range.
 */
public class MasterSharedFormula 
{
	private String formula;
	private CellReference rangeOfCells;
	private HashMap<String, Integer> columnOffsets = new HashMap<String, Integer>();
	private HashMap<String, Integer> rowOffsets = new HashMap<String, Integer>();
	
	MasterSharedFormula(String masterCell, String masterFormula, String rangeOfCellsValue)
	{
		formula = masterFormula;
		
		try
		{	
			CellPosition currentCellPosition = new CellPosition(masterCell);
			
			rangeOfCells = new CellReference(rangeOfCellsValue);
			
			FormulaParser parser = new FormulaParser(masterFormula);
			
			for (int i = 0; i < parser.getTokens().size(); i++) 
			{
				if(parser.getTokens().get(i).getType() == FormulaTokenType.OPERAND && parser.getTokens().get(i).getSubtype() == FormulaTokenSubtype.RANGE)
				{
					String value = parser.getTokens().get(i).getValue();
					
					CellReference reference = new CellReference(value);			
				
					// Only references whose first position has a positive column and row are
					// recorded.
					if(reference.getPositions().length > 0 && reference.getPositions()[0].getColumn() > 0 && reference.getPositions()[0].getRow() > 0)
					{
						for (int j = 0; j < reference.getPositions().length; j++) 
						{
							// offset of the referenced cell relative to the master cell
							int columnOffset = currentCellPosition.getColumn() - reference.getPositions()[j].getColumn();
							int rowOffset = currentCellPosition.getRow() - reference.getPositions()[j].getRow();
							
							String position = reference.getPositions()[j].toString();
							
							// The same position always gives the same offset, so only the first
							// entry is kept.
							if(!columnOffsets.containsKey(position))
							{
								columnOffsets.put(position, columnOffset);
								rowOffsets.put(position, rowOffset);
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			// unparsable formulas are kept without offsets
		}
	}
	
	/**
	 * Returns null when the cell is not one of the range positions. Matching is by exact column
	 * and row.
	 */
	public String getFormula(String cell)
	{
		CellPosition position = new 	CellPosition(cell);
		
		boolean isInRange = false;
		
		for (int i = 0; i < rangeOfCells.getPositions().length; i++)
		{
			if(position.getColumn() == rangeOfCells.getPositions()[i].getColumn() && position.getRow() == rangeOfCells.getPositions()[i].getRow())
			{
				isInRange = true;
				break;
			}
		}
		
		if(isInRange)
		{
			String resultFormula = "";
			
			// The master formula is rebuilt token by token, so each reference moves once and only
			// whole references match: "A1" is not found inside "A10". Each cell of a reference is
			// shifted from the requested cell by its offset: with master B2 referencing A1, the
			// offsets are 1 and 1, and for cell B3 that gives column 2-1=1 and row 3-1=2, which is
			// A2. A "$" keeps the column or row after it where it is.
			FormulaParser parser = new FormulaParser(formula);
			
			for (int i = 0; i < parser.getTokens().size(); i++)
			{
				String value = parser.getTokens().get(i).getValue();
				
				if(parser.getTokens().get(i).getType() == FormulaTokenType.OPERAND && parser.getTokens().get(i).getSubtype() == FormulaTokenSubtype.RANGE)
				{
					int sheetEnd = value.lastIndexOf('!') + 1;
					String[] parts = value.substring(sheetEnd).split(":", -1);
					
					value = value.substring(0, sheetEnd);
					
					for (int j = 0; j < parts.length; j++)
					{
						CellPosition newPosition = new CellPosition(parts[j]);
						String oldPosition = newPosition.toString();
						
						if(columnOffsets.containsKey(oldPosition))
						{
							boolean absoluteColumn = parts[j].startsWith("$");
							boolean absoluteRow = parts[j].lastIndexOf('$') > 0;
							
							if(!absoluteColumn)
							{
								newPosition.setColumn(position.getColumn() - columnOffsets.get(oldPosition).intValue());
							}
							
							if(!absoluteRow)
							{
								newPosition.setRow(position.getRow() - rowOffsets.get(oldPosition).intValue());
							}
							
							// the "$" signs go back before the letters and the digits
							parts[j] = newPosition.toString().replaceFirst("^([A-Z]*)", (absoluteColumn ? "\\$" : "") + "$1" + (absoluteRow ? "\\$" : ""));
						}
						
						value += (j > 0 ? ":" : "") + parts[j];
					}
				}
				
				resultFormula += value;
			}
			
			return resultFormula;
		}
		else
		{
			return null;
		}
	}
	
	public String getFormula() 
	{
		return formula;
	}

}

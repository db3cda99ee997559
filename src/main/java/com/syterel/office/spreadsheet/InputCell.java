/*
 * Holds the attributes of one inputCells element and writes them back as a self-closing XML tag.
 * clone gives a separate copy with the same field values, and -1 marks an unset number format.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.Util;

public class InputCell 
{
	private boolean deleted;
	private int numberFormatID = -1;
	private String reference;
	private boolean undone;
	private String value;

	public InputCell clone()
	{
		InputCell newInputCell = new InputCell();
		newInputCell.deleted = this.deleted;
		newInputCell.numberFormatID = this.numberFormatID;
		newInputCell.reference = this.reference;
		newInputCell.undone = this.undone;
		newInputCell.value = this.value;
		
		return newInputCell;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if(deleted)
		{
			attributes += " deleted=\"1\"";
		}
		// Zero is a valid ID and is written. Only the -1 default, or any other negative value,
		// leaves numFmtId out.
		if (numberFormatID >= 0)
		{
			attributes += " numFmtId=\"" + numberFormatID + "\"";
		}
		if (reference != null)
		{
			attributes += " r=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}
		if(undone)
		{
			attributes += " undone=\"1\"";
		}
		if (value != null)
		{
			attributes += " val=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}
		
		// Attributes always come in this fixed order, so reference "B2" and value "7" with nothing
		// else set give <inputCells r="B2" val="7"/>.
		return "<inputCells" + attributes + "/>";
	}

	public boolean isDeleted() 
	{
		return deleted;
	}
	
	public void setDeleted(boolean deleted) 
	{
		this.deleted = deleted;
	}
	
	public int getNumberFormatID() 
	{
		return numberFormatID;
	}
	
	public void setNumberFormatID(int numberFormatID) 
	{
		this.numberFormatID = numberFormatID;
	}
	
	public String getReference() 
	{
		return reference;
	}
	
	public void setReference(String reference) 
	{
		this.reference = reference;
	}
	
	public boolean isUndone()
	{
		return undone;
	}
	
	public void setUndone(boolean undone) 
	{
		this.undone = undone;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	public void setValue(String value) 
	{
		this.value = value;
	}
}

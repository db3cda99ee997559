/*
 * Holds one merge reference and writes it as a mergeCell element. The reference goes into the ref
 * attribute exactly as given, and a null reference gives <mergeCell/>.
 */
package com.syterel.office.spreadsheet;

public class MergedCell 
{
	private String reference;
	
	public MergedCell()
	{
		
	}
	
	public MergedCell(String reference)
	{
		this.reference = reference;
	}
	
	public MergedCell clone()
	{
		MergedCell newMergedCell = new MergedCell();
		newMergedCell.reference = this.reference;
		
		return newMergedCell;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if (reference != null)
		{
			attributes += " ref=\"" + reference + "\"";
		}
		
		return "<mergeCell" + attributes + "/>";
	}
	
	public String getReference() 
	{
		return reference;
	}

	public void setReference(String reference) 
	{
		this.reference = reference;
	}
}

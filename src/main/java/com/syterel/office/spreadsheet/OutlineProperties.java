/*
 * Holds four outline flags and writes them as an outlinePr element. Three of the flags start true
 * and applyStyles starts false. clone copies all four, and isEmptyElement tests serialized text
 * for the bare tag.
 */
package com.syterel.office.spreadsheet;

public class OutlineProperties 
{
	private boolean applyStyles;
	private boolean showOutlineSymbols = true;
	private boolean summaryBelow = true;
	private boolean summaryRight = true;
	
	public OutlineProperties()
	{
		
	}

	public OutlineProperties clone()
	{
		OutlineProperties newOutlineProperties = new OutlineProperties();
		newOutlineProperties.applyStyles = this.applyStyles;
		newOutlineProperties.showOutlineSymbols = this.showOutlineSymbols;
		newOutlineProperties.summaryBelow = this.summaryBelow;
		newOutlineProperties.summaryRight = this.summaryRight;
			
		return newOutlineProperties;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		// applyStyles appears only when true. The other three flags are always written, as "1" or
		// "0".
		if (applyStyles)
		{
			attributes += " applyStyles=\"1\"";
		}
		if (showOutlineSymbols)
		{
			attributes += " showOutlineSymbols=\"1\"";
		}
		else
		{
			attributes += " showOutlineSymbols=\"0\"";
		}
		if (summaryBelow)
		{
			attributes += " summaryBelow=\"1\"";
		}
		else
		{
			attributes += " summaryBelow=\"0\"";
		}
		if (summaryRight)
		{
			attributes += " summaryRight=\"1\"";
		}
		else
		{
			attributes += " summaryRight=\"0\"";
		}
				
		// For example, applyStyles on and summaryRight off gives <outlinePr applyStyles="1"
		// showOutlineSymbols="1" summaryBelow="1" summaryRight="0"/>.
		return "<outlinePr" + attributes + "/>";
	}
	
	/**
	 * Compares the exact text, so any attribute or whitespace makes it false. A null text throws
	 * NullPointerException.
	 */
	static boolean isEmptyElement(String text) 
	{
		if (text.equals("<outlinePr/>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isApplyStyles() 
	{
		return applyStyles;
	}

	public void setApplyStyles(boolean applyStyles) 
	{
		this.applyStyles = applyStyles;
	}

	public boolean isShowOutlineSymbols() 
	{
		return showOutlineSymbols;
	}

	public void setShowOutlineSymbols(boolean showOutlineSymbols) 
	{
		this.showOutlineSymbols = showOutlineSymbols;
	}

	public boolean isSummaryBelow() 
	{
		return summaryBelow;
	}

	public void setSummaryBelow(boolean summaryBelow) 
	{
		this.summaryBelow = summaryBelow;
	}

	public boolean isSummaryRight() 
	{
		return summaryRight;
	}

	public void setSummaryRight(boolean summaryRight) 
	{
		this.summaryRight = summaryRight;
	}
}

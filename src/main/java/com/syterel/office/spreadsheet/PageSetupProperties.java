package com.syterel.office.spreadsheet;

public class PageSetupProperties 
{
	/**
	 * The field is written under the attribute name autoPageBreaks. It is on unless set off, as
	 * in the file format.
	 */
	private boolean showAutoPageBreaks = true;
	private boolean fitToPage;
	
	public PageSetupProperties()
	{
		
	}

	public PageSetupProperties clone()
	{
		PageSetupProperties newPageSetupProperties = new PageSetupProperties();
		newPageSetupProperties.showAutoPageBreaks = this.showAutoPageBreaks;
		newPageSetupProperties.fitToPage = this.fitToPage;
			
		return newPageSetupProperties;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		// Each flag is written only when it differs from the file format's default. With the
		// defaults the output is exactly <pageSetUpPr/>, which isEmptyElement matches.
		if (!showAutoPageBreaks)
		{
			attributes += " autoPageBreaks=\"0\"";
		}
		if (fitToPage)
		{
			attributes += " fitToPage=\"1\"";
		}
				
		return "<pageSetUpPr" + attributes + "/>";
	}
	
	static boolean isEmptyElement(String text) 
	{
		if (text.equals("<pageSetUpPr/>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isShowAutoPageBreaks() 
	{
		return showAutoPageBreaks;
	}

	public void setShowAutoPageBreaks(boolean showAutoPageBreaks) 
	{
		this.showAutoPageBreaks = showAutoPageBreaks;
	}

	public boolean isFitToPage() 
	{
		return fitToPage;
	}
	
	public void setFitToPage(boolean fitToPage) 
	{
		this.fitToPage = fitToPage;
	}
}

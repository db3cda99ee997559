/*
 * Holds the six page margin values of a sheet, read from the attributes of a pageMargins element
 * and written back as one. Each margin stays at -1 until it is read or set, and toString leaves
 * out any margin not above -1. The reading constructor must be called with the shared reader on
 * the pageMargins start tag. It then advances that reader to the matching end tag, so the caller
 * resumes after the element.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class PageMargins 
{
	/**
	 * -1 marks a margin as absent, so a stored value of -1 or lower is never written.
	 */
	private double bottom = -1;
	private double footer = -1;
	private double header = -1;
	private double left = -1;
	private double right = -1;
	private double top = -1;
	
	public PageMargins()
	{
		
	}
	
	PageMargins(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		read(xmlReader);
	}
	
	private void read(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        String tagName = "pageMargins";
        // Attributes are read first because a stream reader gives them only while it sits on the
        // start tag.
        String bottomAttr = xmlReader.get().getAttributeValue(null, "bottom");
        String footerAttr = xmlReader.get().getAttributeValue(null, "footer");
        String headerAttr = xmlReader.get().getAttributeValue(null, "header");
        String leftAttr = xmlReader.get().getAttributeValue(null, "left");
    	String rightAttr = xmlReader.get().getAttributeValue(null, "right");
        String topAttr = xmlReader.get().getAttributeValue(null, "top");
        
        // A missing or empty attribute keeps the -1 default. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException, which leaves the reader inside the
        // element.
        if (bottomAttr != null && bottomAttr.length()>0)
        {
            bottom = Double.parseDouble(bottomAttr);
        }
        if (footerAttr != null && footerAttr.length()>0)
        {
            footer = Double.parseDouble(footerAttr);
        }
        if (headerAttr != null && headerAttr.length()>0)
        {
            header = Double.parseDouble(headerAttr);
        }
        if (leftAttr != null && leftAttr.length()>0)
        {
            left = Double.parseDouble(leftAttr);
        }
        if (rightAttr != null && rightAttr.length()>0)
        {
            right = Double.parseDouble(rightAttr);
        }
        if (topAttr != null && topAttr.length()>0)
        {
            top = Double.parseDouble(topAttr);
        }

        // Child content is skipped, and only an end tag named pageMargins in the Util.S namespace
        // stops the loop.
        while (!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals(tagName) && xmlReader.get().getNamespaceURI().equals(Util.S)))
        {
            xmlReader.get().next();
        }
    }
	
	public PageMargins clone()
	{
		PageMargins newPageMargins = new PageMargins();
		newPageMargins.bottom = this.bottom;
		newPageMargins.footer = this.footer;
		newPageMargins.header = this.header;
		newPageMargins.left = this.left;
		newPageMargins.right = this.right;
		newPageMargins.top = this.top;
			
		return newPageMargins;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if (bottom > -1.0)
		{
			// Double.toString keeps a decimal point, so a margin read from "1" is written back as
			// bottom="1.0", and 0.75 as bottom="0.75".
			attributes += " bottom=\"" + Double.toString(bottom) + "\"";
		}
		if (footer > -1.0)
		{
			attributes += " footer=\"" + Double.toString(footer) + "\"";
		}
		if (header > -1.0)
		{
			attributes += " header=\"" + Double.toString(header) + "\"";
		}
		if (left > -1.0)
		{
			attributes += " left=\"" + Double.toString(left) + "\"";
		}
		if (right > -1.0)
		{
			attributes += " right=\"" + Double.toString(right) + "\"";
		}
		if (top > -1.0)
		{
			attributes += " top=\"" + Double.toString(top) + "\"";
		}
				
		return "<pageMargins" + attributes + "/>";
	}

	public double getBottom() 
	{
		return bottom;
	}

	public void setBottom(double bottom) 
	{
		this.bottom = bottom;
	}

	public double getFooter() 
	{
		return footer;
	}

	public void setFooter(double footer) 
	{
		this.footer = footer;
	}

	public double getHeader() 
	{
		return header;
	}

	public void setHeader(double header) 
	{
		this.header = header;
	}

	public double getLeft() 
	{
		return left;
	}

	public void setLeft(double left) 
	{
		this.left = left;
	}

	public double getRight() 
	{
		return right;
	}

	public void setRight(double right) 
	{
		this.right = right;
	}

	public double getTop() 
	{
		return top;
	}

	public void setTop(double top) 
	{
		this.top = top;
	}
}

/*
 * Reads a MapInfo part from raw XML bytes and writes the structure back as XML. It keeps the
 * SelectionNamespaces text and each Map and Schema element the loop meets, in document order.
 * Parsing walks one shared stream reader, and at a Map or Schema start tag it hands the reader to
 * that type's constructor, so the loop resumes wherever that constructor leaves the stream. clone
 * copies each Map and Schema through their own clone methods.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class MapInfo 
{
	private String namespaces;
	private List<Map> maps = new ArrayList<Map>();
	private List<Schema> schemas = new ArrayList<Schema>();
	
	public MapInfo()
	{
		
	}
	
	public MapInfo(byte[] content) throws XMLStreamException
	{
		parse(content);
	}
		
	private void parse(byte[] content) throws XMLStreamException
    {
		InputStream is = new ByteArrayInputStream(content);
		
		InternalXMLStreamReader xmlReader = new InternalXMLStreamReader(is);
				
		while (xmlReader.get().hasNext())
		{
			int eventType = xmlReader.get().next();
		    
		    if (eventType <= 0)
		    {
		        break;
		    }
		    
		    // An element counts only when its local name matches and its namespace equals Util.S.
		    // A later MapInfo element overwrites the namespaces already stored.
		    if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("MapInfo") && xmlReader.get().getNamespaceURI().equals(Util.S))
		    {
		       namespaces = xmlReader.get().getAttributeValue(null, "SelectionNamespaces");
		    }	        
		    else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("Map") && xmlReader.get().getNamespaceURI().equals(Util.S))
		    {
		    	Map map = new Map(xmlReader);
		        maps.add(map);
		    }
		    else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("Schema") && xmlReader.get().getNamespaceURI().equals(Util.S))
		    {
		    	Schema schema = new Schema(xmlReader);
		        schemas.add(schema);
		    }
		}	
    }
	
	public MapInfo clone()
	{
		MapInfo newMapInfo = new MapInfo();
		
		newMapInfo.namespaces = this.namespaces;
		
		for (Map m : this.maps)
		{
			newMapInfo.maps.add(m.clone());
		}
		
		for (Schema s : this.schemas)
		{
			newMapInfo.schemas.add(s.clone());
		}
		
		return newMapInfo;
	}
	
	@Override
	public String toString()
    {
		String str = "";
		
		int index = 1;
		String namespaceText = "";
		// Prefixes are numbered only for schemas whose namespace is not null, so schemas with
		// namespaces a, null and b yield xmlns:ns1='a' xmlns:ns2='b'. The value is rebuilt here
		// rather than taken from the namespaces field.
		for (int i = 0; i < schemas.size(); i++)
		{
			if (schemas.get(i).getNamespace() != null)
			{
				namespaceText += " xmlns:ns" + (index++) + "='" + Util.encodeEscapeCharacters(schemas.get(i).getNamespace()) + "'";
			}
		}
		
		namespaceText = namespaceText.trim();
				
		str += " SelectionNamespaces=\"" + namespaceText + "\"";
		
		str = "<MapInfo xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"" + str + ">";
		
		
		// Schemas are always written before maps, whatever order they had in the source.
		for (int i = 0; i < schemas.size(); i++)
		{
			str += schemas.get(i).toString(); //this line output the schemas
		}
		
		for (int i = 0; i < maps.size(); i++)
		{
			str += maps.get(i).toString(); //this line output the maps
		}
		
		str += "</MapInfo>";
		
		return str;
    }
	
	/**
	 * Returns the live list, so callers that add or remove maps change this object.
	 */
	public List<Map> getMaps() 
	{
		return maps;
	}

	public List<Schema> getSchemas() 
	{
		return schemas;
	}

	public String getNamespaces() 
	{
		return namespaces;
	}

	public void setNamespaces(String namespaces) 
	{
		this.namespaces = namespaces;
	}
}

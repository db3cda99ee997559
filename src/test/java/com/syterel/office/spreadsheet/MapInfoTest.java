/*
 * Checks that MapInfo parses a custom XML map part from bytes into its schemas and maps, writes it
 * back, and clones it deeply. The written form is parsed again to show that the output reproduces
 * itself.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MapInfoTest {

	private static final String SCHEMAS = "<Schema ID=\"Schema1\" Namespace=\"urn:orders\">"
			+ "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"urn:orders\" targetNamespace=\"urn:orders\">"
			+ "<xsd:element name=\"order\" type=\"xsd:string\"/><!-- a &amp; b --><xsd:annotation><xsd:documentation>a &lt; b</xsd:documentation></xsd:annotation></xsd:schema></Schema>"
			+ "<Schema ID=\"Schema2\" SchemaRef=\"Schema1\"><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"\"><xsd:element name=\"item\"/></xsd:schema></Schema>";
	private static final String MAP = "<Map ID=\"1\" Name=\"orders_Map\" RootElement=\"order\" SchemaID=\"Schema1\" ShowImportExportValidationErrors=\"false\""
			+ " AutoFit=\"true\" Append=\"false\" PreserveSortAFLayout=\"true\" PreserveFormat=\"true\"/>";
	
	@Test
	public void parsesWritesAndCopiesMapParts() throws Exception {
		String part = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><MapInfo" + TestXml.NS + " SelectionNamespaces=\"\">" + SCHEMAS + MAP + "</MapInfo>";
		MapInfo mapInfo = new MapInfo(part.getBytes(StandardCharsets.UTF_8));
		
		assertEquals(2, mapInfo.getSchemas().size());
		assertEquals("urn:orders", mapInfo.getSchemas().get(0).getNamespace());
		// The second schema has no Namespace attribute, so its namespace is null rather than
		// empty.
		assertNull(mapInfo.getSchemas().get(1).getNamespace());
		
		String written = mapInfo.toString();
		// SelectionNamespaces is read empty but written as xmlns:ns1 for urn:orders, the only
		// schema with a namespace. The XML declaration is dropped, while the schema contents,
		// including the comment and escaped characters, return unchanged.
		assertEquals("<MapInfo" + TestXml.NS + " SelectionNamespaces=\"xmlns:ns1='urn:orders'\">" + SCHEMAS + MAP + "</MapInfo>", written);
		assertEquals(written, new MapInfo(written.getBytes(StandardCharsets.UTF_8)).toString());
		
		MapInfo copy = mapInfo.clone();
		assertNotSame(mapInfo.getSchemas().get(0), copy.getSchemas().get(0));
		assertNotSame(mapInfo.getMaps().get(0), copy.getMaps().get(0));
		// Clearing the copy's maps must leave the original's output as written.
		copy.getMaps().clear();
		assertEquals(written, mapInfo.toString());
	}
}

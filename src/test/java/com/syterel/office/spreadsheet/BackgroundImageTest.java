/*
 * Checks BackgroundImage built from a file path, a stream, a byte array or a worksheet picture
 * element, and how it saves its bytes. The picture case goes through the workbook registered in
 * SharedSpreadsheet, whose input file table holds the part bytes, and through a Relationship that
 * maps the r:id to a target path.
 */
package com.syterel.office.spreadsheet;

import static org.junit.Assert.*;

import com.syterel.office.Relationship;
import com.syterel.office.RelationshipItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackgroundImageTest {

	/**
	 * Arbitrary bytes that the tests only compare.
	 */
	private static final byte[] IMAGE = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
	private static final String PICTURE = "<picture" + TestXml.NS + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"rId1\"/>";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Clears the shared workbook so that a workbook set by one test does not leak into the next.
	 */
	@After
	public void unregisterWorkbook() {
		SharedSpreadsheet.getInstance().setWorkbook(null);
	}
	
	@Test
	public void loadsAndSavesImages() throws IOException {
		File source = folder.newFile("photo.png");
		Files.write(source.toPath(), IMAGE);
		
		BackgroundImage fromFile = new BackgroundImage(source.getPath());
		assertEquals("photo.png", fromFile.getFileName());
		assertArrayEquals(IMAGE, fromFile.getBuffer());
		assertArrayEquals(IMAGE, new BackgroundImage("b.png", new ByteArrayInputStream(IMAGE)).getBuffer());
		
		BackgroundImage fromBytes = new BackgroundImage("c.png", IMAGE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fromBytes.save(out);
		assertArrayEquals(IMAGE, out.toByteArray());
		assertEquals(IMAGE.length, fromBytes.getInputStream().available());
		
		File target = new File(folder.getRoot(), "saved.png");
		fromBytes.save(target.getPath());
		assertArrayEquals(IMAGE, Files.readAllBytes(target.toPath()));
		
		// Saving again to an existing path without the overwrite flag must throw with exactly this
		// message; the save below passes true and replaces the file.
		try {
			fromBytes.save(target.getPath());
			fail("an existing file must be refused");
		} catch (IOException expected) {
			assertEquals("File already exists.", expected.getMessage());
		}
		
		new BackgroundImage("d.png", new byte[] { 9 }).save(target.getPath(), true);
		assertArrayEquals(new byte[] { 9 }, Files.readAllBytes(target.toPath()));
	}
	
	@Test
	public void readsThePictureThroughItsRelationship() throws Exception {
		Workbook workbook = new Workbook();
		workbook.getInputFileTable().put("xl/media/image1.png", IMAGE);
		SharedSpreadsheet.getInstance().setWorkbook(workbook);
		Relationship relationship = new Relationship();
		relationship.getItems().put("rId1", new RelationshipItem("../media/image1.png"));
		
		// The test expects the target ../media/image1.png to resolve to the xl/media/image1.png
		// key in the input file table.
		BackgroundImage image = new BackgroundImage(TestXml.reader(PICTURE, relationship));
		assertEquals("image1.png", image.getFileName());
		assertArrayEquals(IMAGE, image.getBuffer());
		// The written id is "rId" followed by the image's hash code, not the rId1 it was read
		// with.
		assertEquals("<picture r:id=\"rId" + image.hashCode() + "\"/>", image.toString());
		
		// With no relationship entry, the buffer stays null and no r:id attribute is written.
		relationship.getItems().clear();
		BackgroundImage missing = new BackgroundImage(TestXml.reader(PICTURE, relationship));
		assertNull(missing.getBuffer());
		assertEquals("<picture/>", missing.toString());
	}
}

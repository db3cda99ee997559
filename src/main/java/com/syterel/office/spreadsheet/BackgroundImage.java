/*
 * Holds an image as a byte array plus its file name, filled from a path, a stream, a byte array or
 * a picture element. When read from XML, the picture's relationship id is looked up in the
 * reader's relationships. The target, joined to the workbook's main document folder name, keys the
 * bytes in the workbook's input file table. toString writes a picture element whose r:id is built
 * from hashCode, and the save methods write the held bytes out unchanged.
 */
package com.syterel.office.spreadsheet;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

public class BackgroundImage {

	/**
	 * Stays null until loaded; reading a picture whose id resolves to no relationship item also
	 * leaves it null.
	 */
	private byte[] buffer;	
	private String fileName;

	public BackgroundImage() { }

	public BackgroundImage(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	public BackgroundImage(String path) throws IOException {		
		load(path);
	}
	
	public BackgroundImage(String fileName, InputStream stream) throws IOException {		
		load(fileName, stream);
	}
	
	public BackgroundImage(String fileName, byte[] buffer) {		
		load(fileName, buffer);
	}
	
	public void load(String path) throws IOException {
		File imageFile = new File(path);
		// The file stream is opened here, so it is closed here once the bytes are read, even if
		// reading throws.
		FileInputStream inputStream = new FileInputStream(imageFile);
		
		try {
			load(imageFile.getName(), inputStream);
		} finally {
			inputStream.close();
		}
	}
	
	public void load(String fileName, InputStream stream) throws IOException {
		this.fileName = fileName;
		
		// The whole stream is read in chunks of up to 2048 bytes, and the caller's stream is left
		// open because the BufferedInputStream wrapping it is never closed.
		BufferedInputStream inputStream = new BufferedInputStream(stream);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		
		byte[] buffer = new byte[2048];
		int length;
		
		try {
			length = inputStream.read(buffer);
			
			while (length != -1) {
				byteArrayOutputStream.write(buffer, 0, length);
				length = inputStream.read(buffer);
			}
			
			// The buffer is assigned only after the stream reaches its end; if a read throws, the
			// previous bytes stay but fileName has already been replaced.
			this.buffer = byteArrayOutputStream.toByteArray();
		} finally {
			byteArrayOutputStream.close();
		}
	}
	
	public void load(String fileName, byte[] buffer) {
		this.fileName = fileName;
		// Keeps the caller's array itself, so later changes to that array show in this image;
		// clone copies instead.
		this.buffer = buffer;
	}
	
	/**
     * Saves the image to the specified path. It fails if the file exists.
     * @param path Path to save the image
     * @throws IOException if the output stream cannot be written, or cannot be closed
     */
    public void save(String path) throws IOException {
        save(path, false);
    }
    
    /**
     * Saves the image to the specified path.
     * @param path Path to save the image
     * @param overwrite True if file should be overwritten, false otherwise
     * @throws IOException if the output stream cannot be written, or cannot be closed
     */
    public void save(String path, boolean overwrite) throws IOException {
        File file = new File(path);

        // A path naming a directory passes both checks and then fails when FileOutputStream tries
        // to open it.
        if (overwrite && file.exists() && !file.isDirectory()) {
            file.delete();
        } else if (!overwrite && file.exists() && !file.isDirectory()) {
            throw new IOException("File already exists.");
        }

        FileOutputStream outputStream = new FileOutputStream(file);

        try {
            save(outputStream);
        } finally {
            outputStream.close();
        }
    }

    /**
     * Saves the image into a given stream
     * @param outputStream Stream to save the image into
     * @throws IOException On error
     */
    public void save(OutputStream outputStream) throws IOException {
        // A null or empty buffer writes nothing, and the stream is not closed here.
        if (this.buffer != null && this.buffer.length > 0) {
        	outputStream.write(this.buffer, 0, this.buffer.length);
        }
    }
    
	public InputStream getInputStream() {
		// Returns null when no bytes are held; an empty array gives a stream that is at its end at
		// once.
		InputStream inputStream = null;
		
		if(buffer != null) {
			inputStream = new ByteArrayInputStream(buffer);
		}
		
		return inputStream;
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException { 
		String tagName = "picture";

		String fileId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		
		if(fileId != null && reader.getRelationship() != null) {
			RelationshipItem item = reader.getRelationship().getItems().get(fileId);
			
			if(item != null) {
				String fileName = Util.trim(item.getTarget(), ".");
								
				SharedSpreadsheet sharedSpreadsheet = SharedSpreadsheet.getInstance();
				buffer = sharedSpreadsheet.getWorkbook().getInputFileTable().get(sharedSpreadsheet.getWorkbook().getMainDocumentFolderName() + fileName);
				
				// With no slash, lastIndexOf gives -1 and the whole target is kept;
				// "media/image1.png" gives "image1.png".
				int lastSlashIndex = item.getTarget().lastIndexOf("/");
				this.fileName = item.getTarget().substring(lastSlashIndex + 1);
			}
		}			
		
		while (true) {
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(tagName) && reader.get().getNamespaceURI().equals(Util.S)) {
				break;
			}

			reader.get().next();
		}
	}
	
	public BackgroundImage clone() {
		BackgroundImage backgroundImage = new BackgroundImage();
		
		if(buffer != null) {
			// Copies the bytes, so the clone and this object never share an array.
			backgroundImage.buffer = new byte[buffer.length];
			System.arraycopy(buffer, 0, backgroundImage.buffer, 0, buffer.length);
		}
		
		backgroundImage.fileName = fileName;
		
		return backgroundImage;
	}
		
	public String toString() {
		String relationshipID = null;
		
		if(buffer != null && buffer.length > 0) {
			// The id is recomputed from hashCode() on each call and is left out when there are no
			// bytes, giving "<picture/>".
			relationshipID = "rId" + hashCode();
		}
		
		String attributes = "";
		
		if(relationshipID != null) {
			attributes += " r:id=\"" + Util.encodeEscapeCharacters(relationshipID) + "\"";
		}
		
		return "<picture" + attributes + "/>";
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public byte[] getBuffer() {
		return buffer;
	}
	
	public void setBuffer(byte[] value) {
		this.buffer = value;
	}
}

package com.seltenix.xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLUtils {
	
	/** Produces well-formatted serialized XML for a DOM document. */
	public static void DOMtoXML(Document doc, OutputStream os, String enc, boolean indent) throws IOException {
		// Encoding and the indent flag both come from the caller.
		OutputFormat format = new OutputFormat(doc, enc, indent);
		XMLSerializer serializer = new XMLSerializer(os, format);
		serializer.asDOMSerializer();
		serializer.serialize(doc);
	}
	/** Produces serialized XML for a DOM document with default format. */
	public static void DOMtoXML(Document doc, OutputStream os) throws IOException {
		DOMtoXML(doc, os, "UTF-8", false);
	}

	/** Produces a well-formatted serialized XML String for a DOM document. */
	public static String DOMtoXML(Document doc) throws IOException {
		// Uses the format's default settings; the result is a String, so no byte encoding is
		// applied here.
		OutputFormat format = new OutputFormat(doc);
		StringWriter sw = new StringWriter();
		XMLSerializer serializer = new XMLSerializer(sw, format);
		serializer.asDOMSerializer();
		serializer.serialize(doc);
		return sw.toString();
	}

	/** Parses an XML document from an InputSource and returns the head
	 *	of the DOM tree.
	 */
	private static Document parseDOM(InputSource in, boolean validate) throws SAXException, IOException {
		DOMParser parser = new DOMParser();

		// Builds the full DOM eagerly instead of expanding nodes lazily.
		parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
		// external entities are not resolved
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// Validation is only switched on when asked; otherwise the parser default stays.
		if (validate) {
			parser.setFeature("http://xml.org/sax/features/validation", true);
		}
		// Recoverable errors are rethrown too, so any validation error aborts parsing instead of
		// being ignored.
		parser.setErrorHandler(new DefaultHandler() {
			public void error(SAXParseException e) throws SAXException {
				throw e;
			}
			public void fatalError(SAXParseException e) throws SAXException {
				throw e;
			}
		});
		parser.parse(in);

		return parser.getDocument();
	}

	/** Parses an XML String and returns the head of the DOM tree. */
	public static Document XMLtoDOM(String s) throws SAXException, IOException {
		// Parsing from a String uses its characters directly, ignoring any declared encoding.
		return parseDOM(new InputSource(new StringReader(s)), false);
	}

	/** Parses an XML document from an InputStream and returns the head of the DOM tree. */
	public static Document XMLtoDOM(InputStream is) throws SAXException, IOException {
		return parseDOM(new InputSource(is), false);
	}
	
	/** Parses an XML String and returns the head of the DOM tree. */
	public static Document XMLtoDOM(String s, boolean validate) throws SAXException, IOException {
		return parseDOM(new InputSource(new StringReader(s)), validate);
	}

	/** Parses an XML document from an InputStream and returns the head of the DOM tree. */
	public static Document XMLtoDOM(InputStream is, boolean validate) throws SAXException, IOException {
		return parseDOM(new InputSource(is), validate);
	}

	public static void main(String args[]) throws Exception {
		// Parses a local file with validation and prints OK if no error is thrown.
		XMLUtils.XMLtoDOM(new FileInputStream("C:\\Documents and Settings\\sampleuser\\Desktop\\google.xml"), true);
		System.out.println("OK");
	}
	
}

/*
 * Drives a validating SAX parse of a configuration file and forwards each event to an XMLParser
 * callback, which builds the handler objects. Element attributes are copied into Properties keyed
 * by qualified name, and any ComponentException raised by the callback is wrapped in a
 * SAXException, because SAX callbacks can throw only that type. parse catches it again and
 * rethrows it as a ComponentException. Entity resolution and recoverable errors are also routed
 * through the callback.
 */
package com.seltenix.component.framework.java;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.FileResolver;
import com.seltenix.component.framework.XMLParser;

import java.io.IOException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML reader.
 */
public class XmlParserJava extends DefaultHandler {
    /**
     * Receives every content, error and entity event from the reader.
     */
    private XMLParser _parser;

    /** Constructor for User SAX parser. */
    public XmlParserJava(XMLParser app) throws ComponentException {
        _parser = app;
    }
    
    public void parse(String strXmlFile) throws ComponentException {
        try {
            // A new factory and reader are created on each call, so one instance can parse again
            // without leftover reader state.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
                     
            reader.setContentHandler(this);
            reader.setErrorHandler(this);
            reader.setEntityResolver(this);

            // Namespace processing plus DTD and XML Schema validation with full schema checking;
            // the last two feature names are Xerces-specific, and a reader without them fails here
            // with a SAXException.
            reader.setFeature("http://xml.org/sax/features/namespaces", true);
            reader.setFeature("http://xml.org/sax/features/validation", true);
            reader.setFeature("http://apache.org/xml/features/validation/schema", true);
            reader.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
            
            InputSource input = new InputSource(strXmlFile);
            // The system id becomes a file: URL so that relative schema and entity references
            // resolve against the file's own location.
            input.setSystemId(XMLParser.fileToSystemId(strXmlFile));
            reader.parse(input);            
            
        } catch (SAXException ex) {
            throw new ComponentException(ex);
        } catch (IOException ex) {
            throw new ComponentException(ex);
        } catch (ParserConfigurationException ex) {
            throw new ComponentException(ex);
        }
    }

    /** Start element. */
    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        Properties newAttr = new Properties();
        int length = attrs.getLength();
        for( int i = 0; i < length; i++ ){
            // Keys are qualified names, the form XMLParser uses to look up "Name" and to skip
            // "xmlns:" and "xsi:" attributes.
            newAttr.put(attrs.getQName(i), attrs.getValue(i));
        }
        try {
            _parser.startElement(uri, localName, qName, newAttr);
        } catch (ComponentException ex) {
            throw new SAXException(ex);
        }    
    }

    /** End element. */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            _parser.endElement(uri, localName, qName);
        } catch (ComponentException ex) {
            throw new SAXException(ex);
        }        
    }

    /** Characters. */
    public void characters(char ch[], int start, int length) throws SAXException {
        try {
            _parser.characters(ch, start, length);
        } catch (ComponentException ex) {
            throw new SAXException(ex);
        }          
    }

    /** Error. */
    public void error(SAXParseException ex) throws SAXException {
        try {
            // XMLParser.error always throws, so each recoverable validation error aborts the parse
            // instead of being ignored as DefaultHandler would.
            _parser.error(ex.getLineNumber(), ex.getColumnNumber(), ex.getMessage());
        } catch (ComponentException exc) {
            throw new SAXException(exc);
        } 
    }
        
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
        try {
            // The callback turns file: ids into canonical paths and maps them through
            // FileResolver; the result passes through FileResolver.getFileName once more here.
            String file = _parser.resolveEntity(systemId);
            return new InputSource(FileResolver.getFileName(file));
        } catch (ComponentException exc) {
            throw new SAXException(exc);
        }
    }

}

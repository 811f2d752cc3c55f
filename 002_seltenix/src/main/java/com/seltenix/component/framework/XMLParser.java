package com.seltenix.component.framework;

import com.seltenix.component.components.Component;
import com.seltenix.component.handlers.Handler;
import com.seltenix.parametric.util.URLDecoder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

/**
 * Generic class that will parse an XML file. It maps an XML tagname to a class
 * that implements the XMLHandler interface.
 */
public class XMLParser {

    private Application _app;
    private Stack _stackHandler = new Stack();
    private  Map _handlers = new HashMap();
    private HashSet _singletonHandlers = new HashSet();
    private StringBuffer _characters;
    private Properties _attributes;
    private String _xmlFile;
    private boolean _initParse;
    private Hashtable _entities = new Hashtable();
    private int _entityTmpCount = 0;

    /**
     * The bottom of the handler stack is a null sentinel, so the first registered element finds a
     * null parent and is not attached as a sub-object.
     */
    public XMLParser(Mapper mapper)throws ComponentException {
        _stackHandler.push(null);
        Enumeration names = mapper.getNames();
        while (names.hasMoreElements()) {
            String key = (String)names.nextElement();
            registerHandler(key, mapper.get(key));
        }
    }

    /**
     * The file is parsed twice: the first pass creates handlers and sets their attributes and
     * sub-objects, the second retrieves the same handlers and applies component properties through
     * the handlers the application returns.
     */
    public void parse(Application app, String xmlFile) throws ComponentException {
        _app = app;
        _xmlFile = xmlFile;
        _initParse = true;
        ServletWrapper.parse(this, xmlFile);
        // The counter must restart so the second pass generates the same keys in the same order as
        // the first; without this reset every lookup would miss.
        _entityTmpCount = 0;
        _initParse = false;
        ServletWrapper.parse(this, xmlFile);
    }

    public void registerHandler(String name, Class clazz) {
        _handlers.put(name, clazz);
    }
    
    /**
     * A singleton is stored as an instance rather than a class and is reused for every occurrence
     * of the tag on both passes.
     */
    public void registerSingeltonHandler(String name, Object object) {
        _handlers.put(name, object);
        _singletonHandlers.add(name);
    }    

    /**
     * It basically replace all occurences of one character by a string into a string.
     * @param s The string into which the character occurence will be replaced.
     * @param oldChar The character to replace.
     * @param newStr the string that will replace the character.
     */
    public static String replace(String s, char oldChar, String newStr) {
        StringBuffer stringBufferResult = new StringBuffer();
        // A null input is treated as empty and yields an empty string.
        int stringLength = s != null?s.length():0;
        for (int i = 0; i < stringLength; i++) {
            char c = s.charAt(i);
            if (c == oldChar) {
                stringBufferResult.append(newStr);
            } else {
                stringBufferResult.append(c);
            }
        }
        return stringBufferResult.toString();
    }
    
    /**
     *  Turn a platform-dependent filesystem path into something vaguely like a URI path.  
     *  On Windows, this will translate '\\' into '/'.
     */
    public static String slashify(String path, boolean isDirectory) {
        String p = path;
        if (File.separatorChar != '/') {
            p = p.replace(File.separatorChar, '/');
        }
        // A leading slash is forced so that a path such as "C:/dir" becomes "/C:/dir" and can form
        // a file URL.
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (!p.endsWith("/") && isDirectory) {
            p = p + "/";
        }
        return p;
    }  
    public static String fileToSystemId(String fileName) throws ComponentException {
        try {
            File file = new File(fileName);
            URL fileURL = new URL("file", "", slashify(file.getAbsolutePath(), file.isDirectory()));
            // Spaces are escaped by hand, so "/a b.xml" becomes "file:/a%20b.xml".
            return replace(fileURL.toString(), ' ', "%20");
        } catch (MalformedURLException ex) {
            throw new ComponentException(ex);
        }
    }  

    /**
     * Converts a "file:" system id into the canonical path of the local file.
     */
    public static String systemIdToFile(String systemId) throws ComponentException {
        try{
            // The system id is decoded first so escaped characters such as "%20" map back to the
            // real file name.
            URL fileURL = new URL(URLDecoder.decode(systemId));
            return new File(fileURL.getFile()).getCanonicalPath();
        } catch (MalformedURLException ex) {
            throw new ComponentException(ex);
        } catch (IOException ex) {
            throw new ComponentException(ex);
        }
    }

    /**
     * The key joins tag, Name attribute and a running counter, so two elements with the same tag
     * and name still get distinct entries, for example "TaskX0" and "TaskX1".
     */
    private void setEntity(String qname, String name, XMLHandler handler) {
        _entities.put(qname + name + _entityTmpCount++, handler);
    }
    /**
     * This depends on the second pass visiting registered elements in exactly the first-pass
     * order; it also advances the shared counter.
     */
    private XMLHandler getEntity(String qname, String name) {
         return (XMLHandler)_entities.get(qname + name + _entityTmpCount++);    
    }
    
    /**
     * Creates (first pass) or retrieves (second pass) the handler registered for the tagname,
     * sets its attributes and pushes it onto the handler stack.
     */
    public void startElement(String uri, String localName,String qName, Properties attrs)
     throws ComponentException {
        try {
            // Character data is reset at every start tag, so text belongs only to the innermost
            // element.
            _characters = new StringBuffer();
            XMLHandler handler = null;
            if (_singletonHandlers.contains(qName)) {
                handler = (XMLHandler)_handlers.get(qName);                                
            } else {
                Class handlerClass = (Class) _handlers.get(qName);
                if (handlerClass != null) {
                    if (_initParse) {
                        handler = (XMLHandler)handlerClass.newInstance();
                        setEntity(qName, attrs.getProperty("Name"), handler);
                    } else {
                        handler = getEntity(qName, attrs.getProperty("Name"));
                    }
                } 
                else if (_stackHandler.size() == 2) { //an Handler with a characterData but no a registered Handler
                    throw new ComponentException("Invalid tagname definition: " + qName);
                } else {
                    if (attrs.size() > 0) {
                        // Attributes of an unregistered child element are kept until its end tag,
                        // where they are passed along with the text.
                        _attributes = attrs;
                    }
                }
            }
            
            if (handler != null) {
                Enumeration enumAttr = attrs.keys();
                while (enumAttr.hasMoreElements()) {
                    String attributeName = (String) enumAttr.nextElement();
                    // Namespace and schema-instance declarations are not properties of the handler
                    // and are skipped.
                    if( (!attributeName.startsWith("xmlns:")) && (!attributeName.startsWith("xsi:"))) {  
                        if(_initParse) {
                              Invoker.setPropertyToObject((Handler)null
                                                          , handler
                                                          , attributeName
                                                          , attrs.getProperty(attributeName)
                                                          , null);
                        }
                    }
                }
                // Only registered tags push, and endElement pops only for registered tags, which
                // keeps the stack balanced.
                _stackHandler.push(handler);
            }
        } catch (InstantiationException e) {
            throw new ComponentException(e);
        } catch (IllegalAccessException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Remove the last handler from stack.
     * @param uri The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified XML name (with prefix), or the empty string if qualified names are not available.
     */
    public void endElement(String uri, String localName, String qName)
     throws ComponentException {
        if (_handlers.containsKey(qName)) {
            XMLHandler xmlHandler = (XMLHandler) _stackHandler.pop();            
            XMLHandler parent = (XMLHandler) _stackHandler.peek();            
            // Text is delivered only when non-empty, so whitespace-free empty elements leave the
            // handler's character data untouched.
            if (xmlHandler instanceof XMLHandlerWithCharacterData && _characters.length() > 0) {
                ((XMLHandlerWithCharacterData)xmlHandler).setCharacterData(_characters.toString());
            } 
            if (parent != null) {
                if (_initParse)
                {    
                  Invoker.setSubObject((XMLHandler) parent, qName, (XMLHandler) xmlHandler);
                }   
            }
        } else {
            // An unregistered tag is a property of the handler currently on top of the stack.
            XMLHandler xmlHandler = (XMLHandler) _stackHandler.peek();

            if (xmlHandler != null) {
                if (xmlHandler instanceof Component)
                {   
                 // Components receive tag properties only on the second pass, once per handler the
                 // application returns for the component's name.
                 if (_initParse == false)
                 {      
                    Component cmp = (Component)xmlHandler;
                    com.seltenix.component.handlers.Handler[] arrHandler = _app.getHandlersForComponent(( cmp.getName()));
                    for (int i = 0; i < arrHandler.length; i++)
                    {
                        Invoker.setPropertyToObject(arrHandler[i]
                                   , xmlHandler
                                   , qName
                                   , _characters.toString()
                                   , _attributes);
                    }   
                 }
                }
                else
                {
                 if (_initParse)
                 {
                  Invoker.setPropertyToObject((Handler)null
                                              , xmlHandler
                                              , qName
                                              , _characters.toString()
                                              , _attributes);
                 }
                }         
            }     
            // Cleared so the next property tag does not inherit this tag's text or attributes.
            _characters = new StringBuffer();
            _attributes = null;
        }
    }

    /**
     * Store all characterData from a XML Tag to set it to a specific handler
     * @param ch An array of characters, coming from an XML tagname.
     * @param start The start position in the character array.
     * @param length The number of characters to use from the character array.
     */
    public void characters(char ch[], int start, int length)
     throws ComponentException {
        // SAX may split text into several calls, so pieces are appended rather than replaced.
        _characters.append(ch, start, length);
    }
    
    public void error(int lineNumber, int columnNumber, String message) throws ComponentException {
        StringBuffer errorMessage = new StringBuffer();
        errorMessage.append("An error occured while parsing ");
        errorMessage.append(_xmlFile);
        errorMessage.append(" file at line ");
        errorMessage.append(lineNumber);
        errorMessage.append(", column ");                
        errorMessage.append(columnNumber);
        errorMessage.append(".");
        errorMessage.append(" Please verify that this configuration XML file conform with its XML schema.");
        errorMessage.append("\nDetails: ");
        errorMessage.append(message);                
        // Always throws, so the first validation error aborts parsing.
        throw new ComponentException(errorMessage.toString());
    }    
    
    public String resolveEntity(String systemId) throws ComponentException {
        // File URLs are reduced to a canonical local path before being resolved.
        if (systemId.startsWith("file:")) {
            systemId = XMLParser.systemIdToFile(systemId);
        }
        return FileResolver.getFileName(systemId);
    }
}

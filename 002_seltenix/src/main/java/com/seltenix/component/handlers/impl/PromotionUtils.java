/*
 * Converts promotion links between Properties arrays and a small XML form: a promotions element
 * holding promotion elements, each with property elements that carry name and value attributes.
 * convertLinks(Properties[]) writes that form with VXMLGenerator, and convertLinks(String) parses
 * it with DOM, finding the first promotions element depth-first and turning each promotion child
 * that has at least one complete property into a Properties. PromotionHandlerImpl uses the other
 * tag and attribute constants for its context document.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.xml.VXMLGenerator;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PromotionUtils
{
    /**
     * Character set name that PromotionHandlerImpl passes to its profiler.
     */
    public static final String CHARMAP_UTF8                   = "utf8";

    public static final String NAME                           = "name";
    public static final String VALUE                          = "value";
    public static final String TEST                           = "test";
    public static final String CONTEXT                        = "context";
    public static final String GROUP                          = "group";
    public static final String DOCUMENT                       = "document";
    public static final String QUERY                          = "query";
    public static final String BUCKETSELECTION                = "bucketselection";
    public static final String PI                             = "pi";
    public static final String BUCKETSET                      = "bucketset";
    public static final String BUCKET                         = "bucket";
    
    public static final String PROMOTIONS_START_NODE_NAME     = "promotions";

    public static final String PROMOTIONS_LINK_NODE_NAME              = "promotion";
    public static final String PROMOTIONS_LINK_PROPERTY_NODE_NAME     = "property";

    public static final String PROMOTIONS_LINK_PROPERTY_NAME_ATTRIBUTE  = "name";
    public static final String PROMOTIONS_LINK_PROPERTY_VALUE_ATTRIBUTE = "value";

    /**
     * Null or empty input gives an empty string rather than an empty promotions element. Property
     * order follows Hashtable key enumeration, and keys and values must be Strings or the casts
     * throw ClassCastException.
     */
    public static String convertLinks(Properties[] inputLinks)
    {
        if (inputLinks == null || inputLinks.length == 0)
            return "";
        
        VXMLGenerator doc = new VXMLGenerator();

        doc.openTag(PROMOTIONS_START_NODE_NAME);

        for (int i = 0; i < inputLinks.length; ++i)
        {
            doc.openTag(PROMOTIONS_LINK_NODE_NAME);
            Properties singleLinkProperties = inputLinks[i];
            Enumeration keys = singleLinkProperties.keys();
            while (keys.hasMoreElements())
            {
                String key = (String)keys.nextElement();
                String value = (String)singleLinkProperties.get(key);
                if (value != null)
                {
                    doc.openTag(PROMOTIONS_LINK_PROPERTY_NODE_NAME);
                    doc.setAttribute(PROMOTIONS_LINK_PROPERTY_NAME_ATTRIBUTE,
                                     key);
                    doc.setAttribute(PROMOTIONS_LINK_PROPERTY_VALUE_ATTRIBUTE,
                                     value);
                    doc.closeTag();
                }
            }
            doc.closeTag();
        }

        doc.closeTag();
        
        return doc.getXML();
    }

    /**
     * Returns an empty array for null, empty, unparsable or promotions-less input; parse errors
     * are printed to standard error, not thrown. The string is encoded as UTF-8 before parsing.
     */
    public static Properties[] convertLinks(String inputLinks)
    {
        if (inputLinks == null || inputLinks.equals(""))
            return new Properties[0];
        
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try
        {
            // keep external entities out of the parsed links
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e)
        {
            // parser does not know these features
        }
        try
        {
            DocumentBuilder db = dbf.newDocumentBuilder(); 
            Document document = 
                db.parse(new ByteArrayInputStream(inputLinks.getBytes("utf8")));
            // The search is depth-first from the document node, so the promotions element need not
            // be the root.
            Node startNode = 
                findNode((Node)document,PROMOTIONS_START_NODE_NAME );
            
            if (startNode != null)
                return getLinks(startNode);            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new Properties[0];
    }
    
    /**
     * Only direct children named promotion with at least one complete property become links; text
     * nodes and other elements get null from getLink and are skipped.
     */
    protected static Properties[] getLinks(Node in)
    {
        Properties p = null;
        
        Vector links = new Vector();
        
        NodeList nl = in.getChildNodes();

        for (int i = 0; i < nl.getLength(); ++i)
        {            
            p = getLink(nl.item(i));
            if (p != null)
                links.addElement(p);
        }

        Properties[] returnValue = new Properties[links.size()];
        for (int i = 0; i < links.size(); ++i)
            returnValue[i] = (Properties)links.elementAt(i);

        return returnValue;
    }

    protected static Properties getLink(Node in)
    {
        Properties returnValue = null;

        if (in.getNodeName().equals(PROMOTIONS_LINK_NODE_NAME))
            returnValue = populateProperty(in);

        return returnValue;
	}

    /**
     * Reads the name and value attributes of property children; a property missing either
     * attribute is ignored, and a repeated name keeps its last value. Returns null instead of an
     * empty Properties so that getLinks drops the link.
     */
    protected static Properties populateProperty(Node in)
    {
        Properties p = new Properties();
        NodeList nl = in.getChildNodes();

        for (int i = 0; i < nl.getLength(); ++i)
        {
            Node cn = nl.item(i);
            if (cn.getNodeName().equals(PROMOTIONS_LINK_PROPERTY_NODE_NAME))
            {
                NamedNodeMap map = cn.getAttributes();
                if (map != null)
                {
                    Node key = 
                        map.getNamedItem(PROMOTIONS_LINK_PROPERTY_NAME_ATTRIBUTE);
                    Node value = 
                        map.getNamedItem(PROMOTIONS_LINK_PROPERTY_VALUE_ATTRIBUTE);
                    if (key != null && value != null)
                        p.put(key.getNodeValue(), value.getNodeValue());
                }
            }
        }
        
        if (p.size() == 0)
            p = null;
                
        return p;
    }
    
    /**
     * Pre-order search that checks a node before its children and returns the first node whose
     * name matches, or null.
     */
    protected static Node findNode(Node in, String name)
    {
        if (in.getNodeName().equals(name))
            return in;
        
        NodeList nl = in.getChildNodes();

        for (int i = 0; i < nl.getLength(); ++i)
        { 
            Node retVal = findNode(nl.item(i),name);
            if (retVal != null)
                return retVal;
        }
        
        return null;
    }
}

/*
 * Turns a sub-document descriptor string into a sub-document request. The constructor hands a
 * fresh GetSubDocArgs to the superclass as its start arguments, keeps a typed reference to the
 * same object, parses the descriptor into it, and then sets the ticket. Parsed keys fill either
 * the sub-document fields (link, parent reference) or the shared start fields (key, types,
 * template, query, highlight tags), and "server" changes the context's server spec.
 */
package com.seltenix.view;

import com.seltenix.search.util.URLDecoder;
import com.seltenix.view.requests.GetSubDocArgs;
import com.seltenix.view.util.K2VDocRef;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

class VVSubDocument extends VVDocument
{
    GetSubDocArgs subDocArgs;

    public VVSubDocument(String subDocDesc)
    {
        this(subDocDesc, null);
    }

    public VVSubDocument(String subDocDesc, String ticket)
    {
        super(new GetSubDocArgs());
        // The cast gives typed access to the same object the superclass stores, and it must come
        // before parseString, which writes through subDocArgs.
        subDocArgs = (GetSubDocArgs) startArgs;
        parseString(subDocDesc);
        // Applied after parsing; the one-argument constructor passes null here.
        setK2Ticket(ticket);
    }

    // Parses "key=value" pairs separated by "!!!"; pairs without "=" are skipped.
    void parseString(String docDescString)
    {
        int start = 0;
        int end = 0;

        Dictionary pairDictionary = new Hashtable();

        do {
            // The search begins at start+1, so the first pair cannot end at index 0. For
            // "link=a!!!dockey=b" this gives end=6 and the pair "link=a", then start=9, end=-1 and
            // the pair "dockey=b".
            end = docDescString.indexOf("!!!", start+1);
            String pairString;
            
            if (end != -1) {
                pairString = docDescString.substring(start, end);
            } else {
                pairString = docDescString.substring(start);
            }

            String key, value;
            // With no "=", i is -1, so substring(0, -1) throws and the empty catch skips that
            // pair. A repeated key keeps its last value.
            int i = pairString.indexOf("=");
            try {
                key = pairString.substring(0, i);
                value = pairString.substring(i+1);
                pairDictionary.put(key, value);
            } catch(StringIndexOutOfBoundsException e) {
            }

            // Steps past the three delimiter characters. When end is -1 the loop stops anyway.
            start = end+3;
        } while (end != -1);
        
        for (Enumeration e = pairDictionary.keys() ; e.hasMoreElements() ;) {
            String key = (String)e.nextElement();
            if (key.equalsIgnoreCase("link")) {
                subDocArgs.link = (String)pairDictionary.get(key);
            } else if (key.equalsIgnoreCase("server")) {
                String serverSpec =  (String)pairDictionary.get(key);
                // The server value is URL-decoded before it becomes the context's server spec.
                serverSpec = URLDecoder.decode(serverSpec);               
                _ctx.setServerSpec(serverSpec);
            } else if (key.equalsIgnoreCase("docref")) {
                subDocArgs.parentDocRef = new K2VDocRef((String)pairDictionary.get(key));
            } else if (key.equalsIgnoreCase("dockey")) {
                String dockey = (String)pairDictionary.get(key);
                startArgs.k2DocKey = dockey;
            } else if (key.equalsIgnoreCase("gwkey")) {
                String isGateway = (String)pairDictionary.get(key);
                // Only the exact value "1" turns the gateway flag on.
                startArgs.gatewayKey = "1".equals(isGateway);
            } else if (key.equalsIgnoreCase("nodetype")) {
                String dockey = (String)pairDictionary.get(key);
                // Short.parseShort throws NumberFormatException on a non-numeric value, and it
                // propagates out of the constructor.
                startArgs.nodeType = Short.parseShort(dockey);
            } else if (key.equalsIgnoreCase("type")) {
                String dockey = (String)pairDictionary.get(key);
                startArgs.docType = Short.parseShort(dockey);
            } else if (key.equalsIgnoreCase("template")) {
                String htmlTemplate = (String)pairDictionary.get(key);
                startArgs.htmlTemplate = htmlTemplate;
            } else if (key.equalsIgnoreCase("parser")) {
                String parser = (String)pairDictionary.get(key);
                startArgs.queryParser = parser;
            } else if (key.equalsIgnoreCase("query")) {
                String query = (String)pairDictionary.get(key);
                startArgs.queryString = query;
            } else if (key.equalsIgnoreCase("opentag")) {
                String opentag = (String)pairDictionary.get(key);
                startArgs.startHighlightTag = opentag;
            } else if (key.equalsIgnoreCase("closetag")) {
                String closetag = (String)pairDictionary.get(key);
                startArgs.endHighlightTag = closetag;
            }
        }
    }
    
    K2VDocRef getParentRef()
    {
        return subDocArgs.parentDocRef;
    }

    void setParentRef(K2VDocRef parentDocRef) {
        subDocArgs.parentDocRef = parentDocRef;
    }

    public String getLink() {
        return subDocArgs.link;
    }

    void setLink(String link)	{
        subDocArgs.link = link;
    }
}

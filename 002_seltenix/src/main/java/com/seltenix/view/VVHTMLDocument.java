package com.seltenix.view;

import com.seltenix.view.requests.GetLinksArgs;
import com.seltenix.view.service.ServiceProducer;
import com.seltenix.xmit.ServerException;

import java.io.IOException;

/**
 * HTML-typed document. The document type is fixed to K2V_DocHTML, so callers cannot choose another
 * type through this constructor.
 */
public class VVHTMLDocument extends VVDocument
{
    public VVHTMLDocument(String k2DocKey, short nodeType, String serverSpec, String ticket)
    {
        super(k2DocKey, nodeType, VVDocumentType.K2V_DocHTML, serverSpec, ticket);
    }

    
    /**
     * Returns the URL prefix used for the links in the HTML file, or "?" when no prefix is set.
     */
    public String getURLPrefix()
    {
        String urlPrefix = super.getURLPrefix();
        // Both null and empty fall back to "?", so links built from the prefix always have at
        // least a query separator to start with.
        if (urlPrefix == null || "".equals(urlPrefix))
            urlPrefix = "?";

        return urlPrefix;
    }

    
	/**
	 * Returns an array of strings with the list of all document links.
	 */
    public String[] getLinksList() throws ServerException
    {
        String[] links = null;

        // docRef is only present once a stream has been opened on this document. Asking for links
        // before that fails here, without contacting the server.
        if (docRef == null) {
            throw new ServerException("Streaming not initialized");
        }
        
        GetLinksArgs args = new GetLinksArgs();
        args.docRef = docRef;

        try {
            links = ServiceProducer.getViewService(_ctx).getLinks(args).links;
        } catch(IOException ioe) {
            // Any transport IOException is reported as generic error -2. The original exception's
            // message is not kept.
            throw new ServerException(-2);
        }

        return links;
    }
}

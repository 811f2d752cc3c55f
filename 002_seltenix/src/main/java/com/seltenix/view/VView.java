package com.seltenix.view;

import com.seltenix.net.Connection;
import com.seltenix.net.k2.K2Connection;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.security.k2.K2User;
import com.seltenix.view.request450.GetViewServerArgs45;
import com.seltenix.view.request450.GetViewServerResponse45;
import com.seltenix.view.requests.GetHTMLTemplatesArgs;
import com.seltenix.view.requests.GetHTMLTemplatesResponse;
import com.seltenix.view.requests.GetViewServerArgs;
import com.seltenix.view.requests.GetViewServerResponse;
import com.seltenix.view.service.ServiceProducer;
import com.seltenix.view.service.ViewService;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.K2Pair;
import com.seltenix.xmit.k2.K2ServerError;

import java.io.IOException;
import java.util.Vector;

/**
 * <p>This document provides the main class and the API functions required to develop all types of document
viewing
 * applications. In particular, this class provides methods for obtaining a document viewing server
 * specification, and methods for retrieving the list of templates.  Functions in this class are performed for a 
 * specified document.</p>
*
* <p>The following process flow outlines how to develop a document viewing application.  
It assumes that all necessary user initialization has been performed: <ol>
    <li>Construct an object of the VView class.</li>
    <li>Set an URL to a K2 server which performs the role of view broker.</li>
    <li>Obtain a  document viewing server to view the document of interest.</li>
    <li>Construct an object of the VVDocument class.</li>
    <li>Open a document-viewing stream with {@link #openDocStream(VVDocument) openDocStream}.</li>
    <li>Retrieve the document content, one block at a time, with {@link #readNextDocBlock(VVDocument) readNextDocBlock}.</li>
    <li>Close the document-viewing stream with {@link #closeDocStream(VVDocument) closeDocStream} once the entire document has been retrieved.</li>
</ol>
</p>


<p>A request to the Verity K2 View Server can be broken into two steps:<ol>
    <li>Send a communication to a Verity K2 broker requesting an URL for the document viewing
server which can service the request.</li>
    <li>Send a second communication to the obtained document viewing server to retrieve the
actual document.</li>
</ol>
</p>
*/
public class VView 
{
    /**
     * Client-specific pairs collect here for the life of this VView. Nothing here removes them, so
     * every later getDocument call receives all pairs added so far.
     */
    Vector csPairArray = new Vector();
    int blockSize;
    String query;
    String urlPrefix;
    String queryParser;
    String startHighlightTag;
    String endHighlightTag;
    int viewOptions;
    RemoteContext _ctx = new RemoteContext();

    /**
     * Registers readable messages for the view-service error codes with K2ServerError. This runs
     * once, when the class is first loaded. The codes match the constants in the Error interface,
     * except -2917, which has no message registered here.
     */
    static
    {
        K2ServerError.addErrorCodeDescription((short) -2900, "The parent document key or document handle is invalid.");
        K2ServerError.addErrorCodeDescription((short) -2901, "No session from the session pool available.");
        K2ServerError.addErrorCodeDescription((short) -2902, "View server could not be found.");
        K2ServerError.addErrorCodeDescription((short) -2903,
                "Invalid document type or this type is not supported for the document.");
        K2ServerError.addErrorCodeDescription((short) -2904, "Cannot initialize HTML cache.");
        K2ServerError.addErrorCodeDescription((short) -2905, "Cannot add a document to HTML cache.");
        K2ServerError.addErrorCodeDescription((short) -2906, "HTML cache update failed.");
        K2ServerError.addErrorCodeDescription((short) -2907, "Cannot remove document from HTML cache.");
        K2ServerError.addErrorCodeDescription((short) -2908, "HTML conversion - invalid input file.");
        K2ServerError.addErrorCodeDescription((short) -2909, "HTML conversion - Invalid output file.");
        K2ServerError.addErrorCodeDescription((short) -2910, "HTML conversion failed.");
        K2ServerError.addErrorCodeDescription((short) -2911, "HTML conversion - cannot create output directory.");
        K2ServerError.addErrorCodeDescription((short) -2912, "HTML conversion - invalid cache path.");
        K2ServerError.addErrorCodeDescription((short) -2913, "Viewing Service disabled.");
        K2ServerError.addErrorCodeDescription((short) -2914, "Document stream was not initialized.");
        K2ServerError.addErrorCodeDescription((short) -2915, "Document stream was initialized already.");
        K2ServerError.addErrorCodeDescription((short) -2916, "Cannot retrieve style file.");
    }


    /**
     * Constructs an object of the VView class.
     */
    public VView()
    {
    }


    /**
     * Specifies a single encryption key.
     * 
     * @param encryptionKey the name of an encryption key
     * @param passphrase the passphrase of the encryption key
     */
    public static void addEncryptionKey(String encryptionKey, char[] passphrase)
    {
        // This is static and delegates to Connection, so the key is registered globally rather
        // than for this VView instance.
        Connection.addEncryptionKey(encryptionKey, passphrase);
    }


    /**
     * Set an encryption key for the view session.
     */
    public final void setEncryptionKey(String encryptionKey)
    {
        _ctx.setEncryption(encryptionKey);
    }

    
    /**
     * Sets K2 ticket.
     * 
     * @param ticket    A K2 ticket.
     * @see VView
     */
    public void setK2Ticket(String ticket)
    { 
        // The ticket string is wrapped in a K2User. getTicket later returns it as a string through
        // toString on the stored ticket.
        _ctx.setTicket(new K2User(ticket));
    }


    /** 
     * Clears the K2 ticket.
     */
    public void clearSecurityAttributes()
    {
        _ctx.setTicket(null);
    }


    /**
     * <p>Initializes object of the VView class. It has to called before any other function can be called.
     * 
     * @param brokerSpec    specification of surogate K2 server in the format <b><i>hostname:port</i></b>
     *                      (e.g. <i>myserver.example:9901</i>) or URL of broker (e.g <i>http://myserver.example/cgi-bin/nph-ecgi</i>). 
     *                      If <b>null</b> is passed then the value of the system property <b>VERITY_K2_HOSTPORT</b> is taken,
     *                      or <b>localhost:9900</b> if that property is not set.
     * @return   an error code
     * @see VView
     */
    public short initService(String brokerSpec)
    {
        // Passing null selects the VERITY_K2_HOSTPORT system property, falling back to
        // "localhost:9900". This method always returns 0; it performs no connection attempt.
        if (brokerSpec == null) {
            String default_k2_server_spec = "localhost:9900";
            brokerSpec = System.getProperty("VERITY_K2_HOSTPORT", default_k2_server_spec);
        }
        
        _ctx.setServerSpec(brokerSpec);

        return 0;
    }
    

    /**
     * Initializes object of the VView class with the default broker specification.
     * 
     * @see #initService(String)
     */
    public short initService()
    {
        return initService(null);
    }


    /**
     * Sets an URL to the K2 server that the user wants to perform the role of broker.
     * <p>
     * For example:  mysrvr:9891
     * 
     * @param   brokerSpec URL to the K2 server.
     */
    public void setBrokerSpec(String brokerSpec)
    {
        _ctx.setServerSpec(brokerSpec);
    }


    /**
     * Returns the current specification of the K2 server or K2 broker.
     * 
     * @return the current specification of the K2 server or K2 broker.
     */
    public String getBrokerSpec()
    {
        return _ctx.getServerSpec();
    }


    /**
     * Sets an URL of proxy.
     * 
     * @param urlPrefix a string with the form:
     *     
     * <pre>http://proxy.example/nph-myproxy?</pre>
     */
    public void setURLPrefix(String urlPrefix)
    {
        this.urlPrefix = urlPrefix;
    }


    /**
     * Returns an URL of proxy.
     * 
     * @return an URL of proxy
     */
    public String getURLPrefix()
    {
        return urlPrefix;
    }


    /**
     * Set a character set to which the document content will be converted to.
     * 
     * @param charMap string containing the character set name.
     */
    public void setCharSet(String charMap)
    {
        _ctx.setCharSet(charMap);
    }


    /**
     * Returns a character set to which the document content will be converted to.
     * 
     * @return string containing the character set name.
     */
    public String getCharSet()
    {
        return _ctx.getCharSet();
    }


    /**
     * Returns the specification of the VDK/TK view server.
     * 
     * <p>This function retrieves the specification of the view server that can display the
document
     * identified by a specified k2DocKey. The specification of the view server is a string, in the form
     * <b>hostname:port<b> (e.g. <i>"viewhost.example:8000"</i>). This specification can be used to submit a
     * request to the view server to retrieve the document.</p>
     * 
     * @param k2DocKey   a document key.
     * @param nodeType   a type of node
     * @return   a valid object if operation succeeded, or null if the server version is not supported.
     * @throws ServerException if an error occured
     */
    public ViewServer getVServerSpec(String k2DocKey, short nodeType)  throws ServerException
    {
        // The version is read from the protocol of the current server spec. getServerVersion
        // throws a RuntimeException, not a ServerException, when this lookup fails.
        String serverVersion = getServerVersion();
        try {
            GetViewServerArgs45 args45 = null;
            GetViewServerArgs   args50 = null;
            // Only "4.50", "5.00", "5.50" and "6.00" are recognised. Any other version reaches the
            // null return below before any request is sent.
            if ("4.50".equals(serverVersion)) {
                args45 = new GetViewServerArgs45();
            } else if ("6.00".equals(serverVersion) || "5.00".equals(serverVersion)  || "5.50".equals(serverVersion)) {
                args50 = new GetViewServerArgs();
                // Only the 5.x and 6.00 request carries the character set. The 4.50 request has no
                // such field.
                args50.charMap = this.getCharSet();
            }
            
            if (args45 != null) {
                args45.k2DocKey = k2DocKey;
                args45.nodeType = (short)nodeType;
            } else if (args50 != null) {
                args50.k2DocKey = k2DocKey;
                args50.nodeType = (short)nodeType;
            } else {
                return null;
            }

            GetViewServerResponse45 response = null;
            
            ViewService viewService = ServiceProducer.getViewService(_ctx);       
            if ("4.50".equals(serverVersion)) {
                response = viewService.getServerResponse(args45);
            } else if ("6.00".equals(serverVersion) || "5.00".equals(serverVersion)  || "5.50".equals(serverVersion)) {
                response = viewService.getServerResponse(args50);
            }
    
            ViewServer viewServer = new ViewServer();
            // If the service returns no response, an empty ViewServer with null spec and key is
            // still returned, not null. Callers relying on a null check alone will pass it on.
            if (response != null) {
                // The spec is host and port joined with a colon. For example, host
                // "viewhost.example" and port 8000 give "viewhost.example:8000".
                viewServer.viewServerSpec = response.viewServer + ':' + response.port;
                if ("4.50".equals(serverVersion)) {
                    // A 4.50 response carries no document key, so the caller's key is reused.
                    // Newer servers return their own key, which may differ from the one requested.
                    viewServer.k2DocKey = k2DocKey;
                } else if ("6.00".equals(serverVersion) || "5.00".equals(serverVersion)  || "5.50".equals(serverVersion)) {
                    // For these versions the response object is a GetViewServerResponse, which
                    // carries version and key fields the 4.50 type lacks.
                    viewServer.version = ((GetViewServerResponse)response).version;
                    viewServer.k2DocKey = ((GetViewServerResponse)response).k2DocKey;
                }
            }
    
            return viewServer;    

        } catch(IOException ioe) {
            // IOExceptions become ServerException -2, and their message is kept.
            throw new ServerException(-2, ioe.getMessage());
        }
    }


    /**
     * Returns the HTML templates held by the server specified by <i>viewHost</i>.
     * 
     * @param viewHost   a K2 server or a view host, used during initialization of VDK/TK services.
     * @return   an array containing Web Deliver templates.
     * @throws ServerException if an error occured
     */
    public TemplateInfo[] getHTMLTemplateList(String viewHost) throws ServerException
    {
        // A null host is rejected with -14 before the context is changed.
        if (viewHost == null)
            throw new ServerException(-14);
        
        GetHTMLTemplatesArgs getHTMLTemplateArgs = new GetHTMLTemplatesArgs();

        // This overwrites the session's server spec, not just the spec for this call. Later calls
        // on this VView, including getVServerSpec, go to viewHost until the broker spec is set
        // again.
        _ctx.setServerSpec(viewHost);
   
        GetHTMLTemplatesResponse getHTMLTemplateResponse = null;
        try {
            getHTMLTemplateResponse = ServiceProducer.getViewService(_ctx).getHTMLTemplateResponse(getHTMLTemplateArgs);
        } catch(IOException ioe) {
            throw new ServerException(-2);
        }
        
        TemplateInfo[] templateInfos = null;
        // The server may return no template list. In that case null is returned rather than an
        // empty array.
        if (getHTMLTemplateResponse.templates == null)
            return null;

        templateInfos = new TemplateInfo[getHTMLTemplateResponse.templates.length];

        // copy the response entries into TemplateInfo objects
        for (int i=0 ; i < getHTMLTemplateResponse.templates.length ; i++) {
            templateInfos[i] = new TemplateInfo();
            templateInfos[i].name = getHTMLTemplateResponse.templates[i].name;
            templateInfos[i].description = getHTMLTemplateResponse.templates[i].description;
            templateInfos[i].filePath = getHTMLTemplateResponse.templates[i].filePath;
            templateInfos[i].type = getHTMLTemplateResponse.templates[i].type;
            templateInfos[i].version = getHTMLTemplateResponse.templates[i].version;
        }     

        return templateInfos;
    }


    /**
     * Returns a VVDocumentTreeNode object that identifies the part of the document for the specified 
     * <em>docKey</em>.  This method also allows the caller to specify if the node is to be in its 
     * expanded or collapsed state.
     * <p>
     * <table border="2" rules="all" cellpadding="4" >
     * <th colspan = "2" > Example Nodes and Documents. </th>
     * <tr> <td> TOC outline </td> <td>This outline is obtained using msx:\\collection-view\\toc.</td> </tr>
     * <tr> <td> 01 </td> <td> TOC Introduction</td> </tr>
     * <tr> <td> 0101 </td> <td> A Brief History of TOC </td> </tr>
     * <tr> <td> 010101  </td> <td> Introduction to the History of TOC</td> </tr>
     * <tr> <td> 01010101  </td> <td> Invention of TOC </td> </tr>
     * </table>
     * 
     * @param docKey   document key
     * @param nodeType   node type
     * @param docType   desired document type
     * @param expanded   specifies if the new node is to be in expanded (true) or collapsed (false) state 
     * @return   If the document exists, a valid VVDocumentTreeNode object is returned. Otherwise NULL
     *               will be returned.
     * @throws ServerException if an error occured
     * @see VVDocumentTreeNode
     */
    public VVDocumentTreeNode getTreeNode(String docKey, short nodeType, short docType, boolean expanded) 
        throws ServerException
    {
        // Only node type 0 is accepted. Any other value fails with -19 before a view server is
        // looked up.
        if (nodeType != 0)
            throw new ServerException(-19);

        VVDocumentTreeNode editor = null;
        
        // The original docKey is passed to the node even on servers that return a different key in
        // vsSpec.k2DocKey.
        ViewServer vsSpec = this.getVServerSpec(docKey, nodeType);
        if (vsSpec != null){

            editor = new VVDocumentTreeNode(docKey, 
                nodeType, 
                docType, 
                vsSpec.viewServerSpec, 
                getTicket(),
                expanded);
        }
        
        return editor;
    }


    /**
     * Creates a VVDocumentTreeNode object for the specified document key.
     * <p>
     * <table border="2" rules="all" cellpadding="4" >
     * <th colspan = "2" > Example Nodes and Documents. </th>
     * <tr> <td> TOC outline </td> <td>This outline is obtained using msx:\\collection-view\\toc.</td> </tr>
     * <tr> <td> 01 </td> <td> TOC Introduction</td> </tr>
     * <tr> <td> 0101 </td> <td> A Brief History of TOC </td> </tr>
     * <tr> <td> 010101  </td> <td> Introduction to the History of TOC</td> </tr>
     * <tr> <td> 01010101  </td> <td> Invention of TOC </td> </tr>
     * </table>
     * 
     * @param docKey   document key
     * @param nodeType   node type
     * @param docType   desired document type
     * @return   A valid VVDocumentTreeNode object if the document exists.  Otherwise NULL will be returned.
     * @throws ServerException if an error occured
     * @see VVDocumentTreeNode
     */
    public VVDocumentTreeNode getTreeNode(String docKey, short nodeType, short docType) 
        throws ServerException
    {
        if (nodeType != 0)
            throw new ServerException(-19);

        VVDocumentTreeNode editor = null;
        
        ViewServer vsSpec = this.getVServerSpec(docKey, nodeType);
        if (vsSpec != null){

            editor = new VVDocumentTreeNode(docKey, 
                nodeType, 
                docType, 
                vsSpec.viewServerSpec, 
                getTicket());
        }
        
        return editor;
    }

    
    /**
     * Creates a high-level document object for any document type.
     * <p>
     * It is easier to use than the <b>getDocument</b> method,
     * which takes the view server specification as an argument, because
     * you don't have to know the view server specification.
     * The encryption key of this session, if any, is passed on to the document.
     *
     * @param k2DocKey   document key
     * @param nodeType   node type
     * @param docType   requested document type
     * @return   a valid VVDocument object.
     * @throws ServerException if an error occured
     * @see VView#getDocument(String, short, int, String)
     */
    public VVDocument getDocument(String k2DocKey, short nodeType, int docType) throws ServerException
    {
        // Asks the broker which view server can serve this key. Null means the server version is
        // not supported.
        ViewServer vsSpec = this.getVServerSpec(k2DocKey, nodeType);
        if (vsSpec == null) {
            return null;
        }
        // The key returned by the broker is used, not the caller's key, because newer servers may
        // supply their own.
        VVDocument document = getDocument(vsSpec.k2DocKey, nodeType, docType, vsSpec.viewServerSpec);
        
        String encryptionKey;
        // Only the 3-argument overload copies the session's encryption key. Documents created
        // directly with a server spec do not get it.
        if ((encryptionKey = _ctx.getEncryption()) != null) {
            document.setEncryptionKey(encryptionKey);
        }
        return document;
    }

    
    /**
     * Creates a high-level document object for any document type.
     *
     * @param k2DocKey   document key
     * @param nodeType   node type
     * @param docType   requested document type
     * @param viewServer   a ViewServer object uniquely identifying a node.
     * @return   A valid VVDocument object. 
     * @see VView#getDocument(String, short, int )
     */
    public VVDocument getDocument(String k2DocKey, short nodeType, int docType, String viewServer)
    {
        // A missing server spec or key gives null instead of an exception. This includes the empty
        // spec produced when the broker returned no response.
        if (viewServer == null || viewServer.length() == 0 || k2DocKey == null || k2DocKey.length() == 0)
            return null;

        VVDocument doc = null;

        // K2V_DocAny is resolved here from the key's scheme, ignoring case. Keys starting with
        // msx:, http:, https: or notes: become URL documents, and every other key becomes HTML.
        // Native and simple-HTML documents are therefore never chosen automatically.
        if (docType == VVDocumentType.K2V_DocAny) {
            if (k2DocKey.regionMatches(true, 0, "msx:",   0, 4) ||
                k2DocKey.regionMatches(true, 0, "http:",  0, 5) ||
                k2DocKey.regionMatches(true, 0, "https:", 0, 6) ||
                k2DocKey.regionMatches(true, 0, "notes:", 0, 6)) {
                
                docType = VVDocumentType.K2V_DocURL;

            } else {
                
                docType = VVDocumentType.K2V_DocHTML;
            }
        }

        switch(docType) {
            case VVDocumentType.K2V_DocHTML:
                doc = new VVHTMLDocument(k2DocKey, nodeType, viewServer, getTicket());
                break;
                
            case VVDocumentType.K2V_DocNative:
                doc = new VVNativeDocument(k2DocKey, nodeType, viewServer, getTicket());
                break;

            case VVDocumentType.K2V_DocURL:
                doc = new VVURLDocument(k2DocKey, nodeType, viewServer, getTicket());
                break;            
                
            case VVDocumentType.K2V_DocSimpleHTML:
                doc = new VVSimpleHTMLDocument(k2DocKey, nodeType, viewServer, getTicket());                    
                break;            
                
            case VVDocumentType.K2V_DocRedirect:
                doc = new VVDocument(k2DocKey, nodeType, VVDocumentType.K2V_DocRedirect, viewServer, getTicket());                    
                break;            
                
            default:
                // Any value outside the types handled above, including numbers beyond
                // K2V_DocRedirect, fails with an unchecked exception rather than null.
                throw new IllegalArgumentException("unknown document type");
        }

        if (!csPairArray.isEmpty()) {
            // The count and index are shorts. More than 32767 pairs would wrap to a negative size
            // and make the array allocation fail.
            short maxElem = (short)csPairArray.size();
            K2Pair [] csPairs = new K2Pair[maxElem];
            for (short i = 0 ; i < maxElem ; i++) {
                csPairs[i] = (K2Pair)csPairArray.elementAt(i);
            }
            doc.setDocClientSpecificPair(maxElem, csPairs);
        }

        // Every session-wide setting is copied onto the new document when it is created. Changing
        // the VView afterwards does not affect documents already created.
        doc.setURLPrefix(urlPrefix);
        doc.setQueryParser(queryParser);
        doc.setQueryText(query);
        doc.setBlockSize(blockSize);
        doc.setHighlightTags(startHighlightTag, endHighlightTag);
        doc.setCharSet(getCharSet());
        doc.setDocViewOptions(viewOptions);

        return doc;
    }
    
    
    /**
     * <p>Initializes a document viewing stream for the document identified by a specified VVDocument object. After
successful completion, the specified document object is initialized, and
can be used to retrieve blocks of the data for the document.</p>
*
* <p>Once a document viewing stream is initialized, the application needs to call
* {@link #readNextDocBlock(VVDocument) readNextDocBlock} to retrieve the document content, block by block.</p>
*
* <p>When the application no longer needs the document viewing stream, it can call
* {@link #closeDocStream(VVDocument) closeDocStream} to release resources associated with the stream.</p>
* 
* @param doc   a valid VVDocument object.
* @return   an error code
* @throws ServerException if an error occured
* @see VView#readNextDocBlock(VVDocument)
* @see VView#closeDocStream(VVDocument)
 */
    public short openDocStream(VVDocument doc) throws ServerException
    {
        if (doc == null) {
            // Null gives -14 here, while closeDocStream returns -2 for the same case.
            return -14;
        }

        return doc.openStream();
    }


    /**
     * <p>Once a document viewing stream is initialized, this method returns an {@link VVReadNextBlockOut out-argument } 
     * structure containing the next portion of content of the document.</p>
     * 
     * @param doc   initialized VVDocument object.
     * @return an object representing the contents of the next of the block.
     * @see VView#openDocStream(VVDocument)
     */
    public VVReadNextBlockOut readNextDocBlock (VVDocument doc) throws ServerException
    {
        if (doc == null) {
            throw new ServerException(-14);
        }

        return doc.readNextBlock();
    }


    /**
     * <p>When document viewing stream is no longer needed, this function will release resources
    held during opening of the stream.</p>
    * 
    * @param doc   VVDocument object to close.
    * @return an error code
    * @see VView#openDocStream(VVDocument)    
     */
    public short closeDocStream(VVDocument doc)
    {
        if (doc == null) {
            return -2;
        }
        return doc.closeStream();
    }



    /**
     * <p>Returns a document's current type.</p>
     * 
     * @param doc   a VVDocument object
     * @return   an document type
     * @see  VVDocumentType 
     */
    public short getDocumentType(VVDocument doc)
    {
        // A null document throws NullPointerException here, because there is no guard as in the
        // stream methods.
        return doc.getType();
    }

    
    /** 
     * <p>Returns a sub-document object of the VVDocument class specified by a subDocString parameter.</p>
     * 
     * @param subDocString string representing a sub-document.
     * @return valid object of VVDocument if operation succeeded.
     * @see VView#getSubDocument(VVDocument, String)
     */
    public VVDocument getSubDocument(String subDocString) throws ServerException
    {
        // The sub-document string is parsed in the constructor. The ticket, prefix, block size and
        // character set are then taken from this session. Query, highlight tags, client pairs and
        // view options are not copied.
        VVSubDocument subDoc = new VVSubDocument(subDocString, getTicket());
        subDoc.setURLPrefix(urlPrefix);
        subDoc.setBlockSize(blockSize);
        subDoc.setCharSet(getCharSet());
        return subDoc;
    }
    
    
    /** 
     * <p>Returns a sub-document object of the VVDocument class specified by a subDocString parameter. A sub-document can 
     * reference either a document stored in VDK/TK, or a document available on the Intranet or the Internet, as specified 
     * by an URL.</p> 
     * 
     * @param parentDoc   a VVDocument object
     * @param subDocString   string representing a document link
     * @return   A valid object of the VVDocument class if successful
     * @throws ServerException if an error occured
     * @see VView#getSubDocument(String)
     */
    public VVDocument getSubDocument(VVDocument parentDoc, String subDocString) throws ServerException
    {
        if (parentDoc == null){
            // Without a parent, the sub-document is built only from the string. With a parent, the
            // parent document resolves the link itself.
            return getSubDocument(subDocString);
        } else {
            return parentDoc.getSubDocument(subDocString);
        } 
    }

    
    /**
     * Sets query parser.
     * 
     * @param queryParser Query parser
     */
    public void setQueryParser(String queryParser)
    {
        this.queryParser = queryParser;
    }


    /**
     * Returns query parser.
     * 
     * @return Query parser
     */
    public String getQueryParser()
    {
        return queryParser;
    }


    /**
     * Specifies a query string to be used by K2V function.
     * 
     * @param queryString    query string in the relevant expression language.
     */
    public void setQueryText(String queryString)
    {
        this.query = queryString;
    }


    /**
     * Returns a query string specified by a caller.
     * 
     * @return Query string
     */
    public String getQueryText()
    {
        return query;
    }

    
    /**
     * <p>Will specify the strings used to highlight tags for K2V function for your application: </p>
     * <p> endHighlightTag string specifies the text used to mark the end of highlighted text. </p>
     * 
     * @param startHighlightTag   text used to specify the start of highlighted text.
     * @param endHighlightTag   text used to specify the end of highlighted text.
     */
    public void setHighlightTags(String startHighlightTag, String endHighlightTag)
    {
        this.startHighlightTag = startHighlightTag;
        this.endHighlightTag = endHighlightTag;
    }


    /**
     * Returns the highlight tags.
     * 
     * @param startTag   receives the text used to specify the start of highlighted text.
     * @param endTag   receives the text used to specify the end of highlighted text.
     */
    public void getHighlightTags(StringBuffer startTag, StringBuffer endTag)
    {
        if (startTag != null) {
            // Each buffer is cleared before appending, so it holds only the current tag. A null
            // buffer is skipped, letting callers ask for just one tag.
            startTag.setLength(0);
            startTag.append(startHighlightTag);
        }
        
        if (endTag != null) {
            endTag.setLength(0);
            endTag.append(endHighlightTag);
        }
    }


    /**
     * <p>Specifies a block size, to be returned during data retrieval.</p>
     * 
     * @param blockSize   a block size, to be returned during data retrieval.
     */
    public void setBlockSize(int blockSize)
    {
        this.blockSize = blockSize;
    }

    
    /**
     * Returns a block size.
     * 
     * @return int block size
     * @see #setBlockSize
     */
    public int getBlockSize()
    {
        return blockSize;
    }

    
    /**
     * A timeout value is used to specify the amount of time the client will wait for a server.  
     * @param interval the timeout value
     */
    public void setTimeOut(int interval)
    {
        _ctx.setTimeout(interval);
    }


    /**
     * Returns the current amount of time the client will wait for a server.
     * @return the timeout value
     */
    public int getTimeOut()
    {
        return _ctx.getTimeout();
    }


    String getTicket()
    {
        String ti = null;
        Ticket t = _ctx.getTicket();
        if (t != null) {
            // Returns the string form of the stored ticket, or null when no ticket is set or after
            // clearSecurityAttributes.
            ti = t.toString();
        } else {
            ti = null;
        }
        
        return ti;
    }


    String getServerVersion()
    {
        try {
            String protocol = K2Connection.getProtocol(_ctx.getServerSpec());
            if (protocol == null) {
                throw new RuntimeException("Error while getting server version. Unknown reason. (-2)");
            }
            return protocol;
        } catch(Exception e) {
            // Every failure, including the null-protocol case above, becomes a RuntimeException
            // carrying the underlying message. Callers of getVServerSpec see it as unchecked.
            throw new RuntimeException("Error while getting server version. " + e.getMessage());
        }
    }


    /**
     * Sets client specific pair. 
     * @param name a name of the client specific tag
     * @param value a value of the client specific tag
     */
    public void setClientSpecificPair(String name, String value)
    {
        // Pairs with a null name or value are dropped silently. A repeated name is added again
        // rather than replaced.
        if (name == null || value == null)
            return;
        csPairArray.addElement(new K2Pair(name, value));
    }


    /**
     * Sets a view option.
     * 
     * @param viewOptions a bitmask of view options, concatenated with the bitwise OR operation.
     * @see VVDocumentViewOptions
     */
    public void setViewOptions(int viewOptions)
    {
        // Replaces the whole bitmask. To keep existing options, combine the flags with OR before
        // calling.
        this.viewOptions = viewOptions;
    }


    //------------------- Inner classes ---------------------//
    
    /**
     * Contains a file name and description of the template returned by the getHTMLTemplateList, which can be specified for K2V operations.
     */
    public static class TemplateInfo
    {
        public String  name;
        public String  type;
        public String  description;
        public String  version;
        public String  filePath;
    }

    
	//---------- Error codes ----------//

    public interface Error
    {
        //---   View service errors -----//
        short InvalidParentDoc     = -2900;
        short ViewSessionNotAvail  = -2901;
        short ViewServerNotFound   = -2902;
        short InvalidDocType       = -2903;
        short HTMLCacheInitFailed  = -2904;
        short HTMLCacheAddFailed   = -2905;
        short HTMLCacheUpdtFailed  = -2906;
        short HTMLCacheRemFailed   = -2907;
        short HTMLInvalidInputFile = -2908;
        short HTMLInvalidOutputFile= -2909;
        short HTMLConversionFailed = -2910;
        short HTMLCreateOutDirFailed = -2911;
        short HTMLInvalidCachePath = -2912;
        short ViewServiceDisabled  = -2913;

        short StreamNotInitialized = -2914;
        short StreamInitializedAlready = -2915;
        
        short StyleFileNotFound    = -2916;

        /**
         * This code has no message registered in the static block.
         */
        short ViewServiceSchedulerFailed = -2917;
    }
}

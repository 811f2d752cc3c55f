package com.seltenix.view;

import com.seltenix.net.k2.K2Connection;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.security.k2.K2User;
import com.seltenix.view.request450.DocStreamNewArgs45;
import com.seltenix.view.request450.GetSubDocArgs45;
import com.seltenix.view.request50.DocStreamNewArgs50;
import com.seltenix.view.requests.DocStreamFreeArgs;
import com.seltenix.view.requests.DocStreamNewArgs;
import com.seltenix.view.requests.GetSubDocArgs;
import com.seltenix.view.requests.ReadNextDocBlockArgs;
import com.seltenix.view.requests.ReadNextDocBlockResponse;
import com.seltenix.view.service.ServiceProducer;
import com.seltenix.view.util.K2VDocRef;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.K2Pair;

import java.io.IOException;
import java.util.Vector;

/**
* class <code>VVDocument</code> represents V2 view server document.
*/

public class VVDocument
{
	/**
	* <code>bytesReaded</code>
	* Byte readed so far.
	*/
	int bytesReaded;


	/**
	* <code>docRef</code>
	* Document Refenrence.
	*/
	K2VDocRef docRef;

	/**
	* <code>mimeType</code>
	* Document MimeType.
	*/
	protected String mimeType = "";

	/**
	* <code>startArgs</code>
	* The arguments used to open document stream.
	*/
	DocStreamNewArgs startArgs;

	/**
	* <code>_ctx</code>
	* The Context to maintain.
	*/
	RemoteContext _ctx = null;

	/**
	* <code>nextBlockResponse</code>
	* The response of the last ReadNextBlock; non-null while the stream is open.
	*/
	ReadNextDocBlockResponse nextBlockResponse;

	/**
	* Constructs an <code>VVDocument</code> object.
	*
	* @param k2docKey k2docKey of document
	* @param nodeType Node Type of document
	* @param docType Type of document
	* @param vsname Name of ViewServer
	* @param k2ticket K2Ticket used to gain access.
	*/
	public VVDocument(String k2docKey, short nodeType, short docType, String vsname, String k2ticket)
	{
		// The delegated constructor creates _ctx, so the server spec and ticket can only be set
		// after this call.
		this(new DocStreamNewArgs());
		_ctx.setServerSpec( vsname );
		setK2Ticket(k2ticket);
		startArgs.k2DocKey = k2docKey;
		startArgs.nodeType = nodeType;
		startArgs.docType = docType;
	}

	/**
	* <code>setTimeOut</code> sets the timeout value.
	*
	* @param timeInSeconds the timeout value.
	*/
	public void
	setTimeOut( int timeInSeconds )
	{
		_ctx.setTimeout(timeInSeconds);
	}

	/**
	* <code>getTimeOut</code> gets the timeout value.
	*
	* @return the timeout value.
	*/
	public int
	getTimeOut()
	{
		return _ctx.getTimeout();
	}

	/**
	* <code>setEncryptionKey</code> sets the encryption key for future messages.
	*
	* @param encryptKey the encryption key to use.
	*/
	public final void
	setEncryptionKey( String encryptKey )
	{
		_ctx.setEncryption( encryptKey );
	}

	/**
	* <code>setK2Ticket</code> sets the K2 Ticket for accessing V2 documents in Logged In users.
	*
	* @param k2ticket K2 ticket to use
	*/
	public void setK2Ticket(String k2ticket)
	{
		_ctx.setTicket( new K2User(k2ticket) );
	}

	/**
	 * Returns the ticket as text so that a sub document can be built with the same access, or null
	 * if no ticket was set.
	 */
	private String getK2Ticket()
	{
		Ticket t = _ctx.getTicket();
		return (t == null)? null : t.toString();
	}

	/**
	* <code>setGatewayKey</code> sets whether to get the Gateway encrypted docKey
	*
	* @param forGateway boolean set to get encrypted docKey.
	* @return error code, non-zero is failed (check error list for specific code).
	*/
	public short
	setGatewayKey(boolean forGateway)
	{
		// Every start argument setter returns -2 once a stream is open, because the open request
		// has already been sent and a change would not reach it.
		if( nextBlockResponse != null )
			return -2;
		startArgs.gatewayKey = forGateway;
		return 0;
	}

	/**
	* <code>getGatewayKey</code> is to check to if in Gateway encrypted docKey mode
	*
	* @return boolean indicates gateway encrypted docKey mode.
	*/
	public boolean
	getGatewayKey()
	{
		return startArgs.gatewayKey;
	}

	/**
	* <code>setHTMLTemplate</code> method to set an HTML template to use.
	*
	* @param templatePath string to any template in document to use.
	* @return error code, non-zero is failed (check error list for specific code).
	*/
	public short setHTMLTemplate(String templatePath)
	{
		if( nextBlockResponse != null )
			return -2;
		startArgs.htmlTemplate = templatePath;
		return 0;
	}

	/**
	* <code>getHTMLTemplate</code> gets the current HTML template.
	*
	* @return string of template path, returns null is not in use.
	*/
	public String getHTMLTemplate()
	{
		return startArgs.htmlTemplate;
	}

	/**
	* <code>setURLPrefix</code> method to set the URL prefix.
	* This prefix an be used to qualify all HTML type links (href...) found in the document.
	*
	* @param prefix string to set.
	* @return error code, non-zero is failed (check error list for specific code).
	*/
	public short setURLPrefix(String prefix)
	{
		if( nextBlockResponse != null )
			return -2;
		startArgs.urlPrefix = prefix;
		return 0;
	}

	/**
	* <code>getURLPrefix</code> gets the current HTML rewrite URL prefix.
	*
	* @return string of URL prefix, returns null is not set.
	*/
	public String getURLPrefix()
	{
		return startArgs.urlPrefix;
	}

	/**
	* <code>setCharSet</code> method to set the character set to use for documents.
	*
	* @param chset the new char set to use.
	* @return error code, non-zero is failed, see error list.
	*/
	public short setCharSet(String chset)
	{
		if( nextBlockResponse != null )
			return -2;
		// The char set is stored in both the context and the start arguments, so the replies and
		// the open request use the same one.
		_ctx.setCharSet(chset);
		startArgs.setCharSet( chset );
		return 0;
	}

	/**
	* <code>getCharSet</code> method to get the current character set used with documents.
	*
	* @return string of character set if any (or null).
	*/
	public String getCharSet()
	{
		return _ctx.getCharSet();
	}

	/**
	* <code>setViewServer</code> to set the View server specification.
	*
	* @param vsSpec string of the new View server specification to use.
	* @return error code, non-zero is failed, see error list.
	*/
	public short setViewServer(String vsSpec)
	{
		if( nextBlockResponse != null )
			return -2;
		_ctx.setServerSpec( vsSpec );
		return 0;
	}

	/**
	* <code>getViewServer</code> to get the current View server specification.
	*
	* @return string of the View server specification to use.
	*/
	public String getViewServer()
	{
		return _ctx.getServerSpec();
	}

	/**
	* <code>getType</code> gets the document Type
	*
	* @return short docType of Document.
	*/
	public short getType() {
		return startArgs.docType;
	}

	/**
	* <code>getMimeType</code> gets the document MimeType
	*
	* @return String MimeType of the specific document.
	*/
	public String getMimeType() {
		return mimeType;
	}

	/**
	* <code>getDocKey</code> gets the document K2DocKey
	*
	* @return String K2DocKey of the specific document.
	*/
	public String getDocKey() {
		return startArgs.k2DocKey;
	}

	/**
	* <code>getNodeType</code> gets the document K2NodeType
	*
	* @return short K2NodeType of the specific document. @see <code>K2NodeType</code>
	*/
	public short getNodeType() {
		return startArgs.nodeType;
	}

	/**
	* <code>getLink</code>
	* Not implemented; always returns null.
	*/
	public String getLink() {
		return null;
	}
	
	void setLink(String link) {
		
	}
	
	/**
	* <code>setQueryParser</code> sets the query parser type to use in highlighting the document.
	*/
	public short setQueryParser(String parserType) {
		if( nextBlockResponse != null )
			return -2;
		startArgs.queryParser = parserType;
		return 0;
	}

	public String getQueryParser() {
		return startArgs.queryParser;
	}

	/**
	* <code>setQueryText</code> sets the query text to highlight in the document.
	*/
	public short setQueryText(String qtxt) {
		if( nextBlockResponse != null )
			return -2;
		startArgs.queryString = qtxt;
		return 0;
	}

	public String getQueryText() {
		return startArgs.queryString;
	}

	/**
	* <code>setBlockSize</code> method to set the ReadNextBlock maximum buffer size to read each time.
	*
	* @param blockSize integer of byte count to read.
	* @return error code, non-zero is failed, see error list.
	*/
	public short setBlockSize(int blockSize)
	{
		if( nextBlockResponse != null )
			return -2;
		startArgs.blockSize = blockSize;
		return 0;
	}

	/**
	* <code>getBlockSize</code> method to get the ReadNextBlock Buffer size.
	*
	* @return integer value of block size in use.
	*/
	public int getBlockSize()
	{
		return startArgs.blockSize;
	}

	/**
	* <code>setHighlightTags</code> method to set the start and end high tags to use around
	* text when highlighting a document with a query.
	*/
	public short setHighlightTags(String startTag, String endTag) {
		if( nextBlockResponse != null )
			return -2;
		startArgs.startHighlightTag = startTag;
		startArgs.endHighlightTag = endTag;
		return 0;
	}

	/**
	* <code>getHighlightTags</code> method to get the start and end high tags in use.
	*/
	public void getHighlightTags(StringBuffer start, StringBuffer end) {
		if ( start != null ) {
			start.setLength(0);
			start.append(startArgs.startHighlightTag);
		}
		if ( end != null ) {
			end.setLength(0);
			end.append(startArgs.endHighlightTag);
		}
	}

	/**
	* <code>getLinksList</code> method to get a list of links on this document.
	*
	* @return An array of String links.
	* @exception ServerException Currently not supported.
	*/
	public String[] getLinksList() throws com.seltenix.xmit.ServerException {
		throw new com.seltenix.xmit.ServerException("Doc type does not support links list.");
	}

	/**
	* <code>setDocClientSpecificPair</code> method to set a Pair of client info to be delivered
	* to the document using GetSubDoc().
	*
	* @param pairIndex Type value of what pair to use.
	* @param clientPairs Pair data.
	*/
	public void setDocClientSpecificPair(short pairIndex, K2Pair[] clientPairs) {
		startArgs.setClientSpecificPair(pairIndex, clientPairs);
	}
	/**
	* <code>setDocViewOptions</code> method to set the document view options.
	*/
	public void setDocViewOptions(int viewOptions) {
		startArgs.setViewOptions(viewOptions);
	}

	/**
	* <code>getSubDocument</code> method to create a <code>VVSubDocument</code> object to get current document's sub documents.
	*
	* @param subDocKey sub document key.
	* @return new VVSubDocument with only GetSubDoc options applied. Until open is called.
	*/
	public VVDocument getSubDocument(String subDocKey) {
		// The sub document copies only the ticket, parent reference, URL prefix, block size and
		// char set. Query, highlight, template and XPath settings are not carried over.
		VVSubDocument subdoc = new VVSubDocument(subDocKey, getK2Ticket());
		// docRef is set only by a successful openStream, so a sub document taken before that has
		// no parent reference.
		if (docRef != null) {
			subdoc.setParentRef(docRef);
		}
		subdoc.setURLPrefix(getURLPrefix());
		subdoc.setBlockSize(getBlockSize());
		subdoc.setCharSet(getCharSet());
		return subdoc;
	}

	/**
	* <code>openStream</code> method to open the current document.
	*
	* @return error code, non-zero is failed, see error list.
	*/
	public short openStream()
	{
		// Each open path below reads startArgs, so a null here returns -13 before any server call
		// is made.
		if( startArgs == null )
			return -13;
		// A second open while a stream is open returns -2915, which is a different code from the
		// -2 the setters return.
		if( nextBlockResponse != null )
			return -2915;

		DocStreamNewArgs request;

		// getServerVersion throws a RuntimeException when the protocol cannot be read, so that
		// failure leaves this method as an exception rather than an error code.
		String version = getServerVersion();
		// 4.50 servers get a copy that has no gateway key, query parser or XPath fields. A sub
		// document keeps its parent reference and link.
		if ("4.50".equals(version)) {
			if (startArgs instanceof GetSubDocArgs) {
				request = new GetSubDocArgs45();
				((GetSubDocArgs45)request).parentDocRef = ((GetSubDocArgs)startArgs).parentDocRef;
				request.locale = startArgs.locale;
				request.charSet = startArgs.charSet;
				((GetSubDocArgs45)request).link = ((GetSubDocArgs)startArgs).link;
				request.k2DocKey = startArgs.k2DocKey;
				request.nodeType = startArgs.nodeType;
				request.docType = startArgs.docType;
				request.blockSize = startArgs.blockSize;
				request.urlPrefix = startArgs.urlPrefix;
				request.htmlTemplate = startArgs.htmlTemplate;
				request.queryString = startArgs.queryString;
				request.startHighlightTag = startArgs.startHighlightTag;
				request.endHighlightTag = startArgs.endHighlightTag;
			} else {
				request = new DocStreamNewArgs45();
				request.locale = startArgs.locale;
				request.charSet = startArgs.charSet;
				request.k2DocKey = startArgs.k2DocKey;
				request.nodeType = startArgs.nodeType;
				request.docType = startArgs.docType;
				request.blockSize = startArgs.blockSize;
				request.urlPrefix = startArgs.urlPrefix;
				request.htmlTemplate = startArgs.htmlTemplate;
				request.queryString = startArgs.queryString;
				request.startHighlightTag = startArgs.startHighlightTag;
				request.endHighlightTag = startArgs.endHighlightTag;
			}
		} else if ("5.00".equals(version)) {
			// 5.00 servers get a copy that adds the gateway key and query parser but has no XPath
			// fields. A sub document keeps its parent reference and link.
			if (startArgs instanceof GetSubDocArgs) {
				request = new GetSubDocArgs();
				((GetSubDocArgs)request).parentDocRef = ((GetSubDocArgs)startArgs).parentDocRef;
				((GetSubDocArgs)request).link = ((GetSubDocArgs)startArgs).link;
			} else {
				request = new DocStreamNewArgs50();
			}
			request.locale = startArgs.locale;
			request.charSet = startArgs.charSet;
			request.k2DocKey = startArgs.k2DocKey;
			request.gatewayKey = startArgs.gatewayKey;
			request.nodeType = startArgs.nodeType;
			request.docType = startArgs.docType;
			request.blockSize = startArgs.blockSize;
			request.urlPrefix = startArgs.urlPrefix;
			request.htmlTemplate = startArgs.htmlTemplate;
			request.queryParser = startArgs.queryParser;
			request.queryString = startArgs.queryString;
			request.startHighlightTag = startArgs.startHighlightTag;
			request.endHighlightTag = startArgs.endHighlightTag;
		} else if ("6.00".equals(version) || "5.50".equals(version)) {
			// 5.50 and 6.00 servers take the start arguments as they are
			request = new DocStreamNewArgs();
			// Here the request is the same object as startArgs, so any later change to startArgs
			// would change it too.
			request = startArgs;
		} else {
			// Any other server version returns -30 without opening a stream.
			return -30;
		}

		short errorCode = 0;
		// nextBlockResponse is set to a value only after newDocStream succeeds, so it stays null
		// on failure and the document still counts as not open.
		nextBlockResponse = null;

		try {
			docRef = ServiceProducer.getViewService(_ctx).newDocStream(request).docRef;
			// The empty response marks the stream as open. From here on the setters refuse changes
			// and readNextBlock is allowed.
			nextBlockResponse = new ReadNextDocBlockResponse();
		} catch( IOException e ) {
			errorCode = -2;
		} catch(ServerException e) {
			errorCode = (short)e.getCode();
		}
		return errorCode;
	}

	/**
	* <code>closeStream</code> method to close the current document stream.
	*
	* @return error code, non-zero is failed, see error list.
	*/
	public short closeStream()
	{
		// This runs even when no stream is open, in which case the free request is sent with a
		// null or old docRef.
		DocStreamFreeArgs request = new DocStreamFreeArgs();
		request.docRef = docRef;

		short errorCode = 0;
		try {
			ServiceProducer.getViewService(_ctx).freeDocStream(request);
		}
		catch( IOException e ) {
			errorCode = -2;
		}
		catch(ServerException e) {
			errorCode = (short) e.getCode();
		}
		// The stream is marked closed and the byte count is reset even when freeDocStream fails,
		// so the caller may open again.
		bytesReaded = 0;
		nextBlockResponse = null;
		return errorCode;
	}

	/**
	* <code>readNextBlock</code> method to read the next block of size defaulted.
	* @return An object of type <code>VVReadNextBlockOut</code> output parameters of ReadNextBlock.
	*/
	public VVReadNextBlockOut readNextBlock() throws com.seltenix.xmit.ServerException
	{
		// A null response means openStream has not succeeded or closeStream has already run.
		if( nextBlockResponse == null )
		{
			throw new com.seltenix.xmit.ServerException(-2914);	// must open document first
		}
		ReadNextDocBlockArgs request = new ReadNextDocBlockArgs();
		request.docRef = docRef;
		int errorCode = 0;
		try {
			// A ServerException from readNextBlock is thrown straight to the caller and is not
			// turned into an error code.
			nextBlockResponse = ServiceProducer.getViewService(_ctx).readNextBlock(request);
		} catch (IOException e) {
			errorCode = -2;
		}

		// The char set comes from the context rather than the server response.
		VVReadNextBlockOut response = new VVReadNextBlockOut();
		if (errorCode == 0) {
			mimeType = nextBlockResponse.mimeType;
			response.buffer = nextBlockResponse.buffer;
			response.isLastBlock = nextBlockResponse.isLastBlock;
			response.vdkErrorCode = nextBlockResponse.vdkErrorCode;
			response.vdkErrorMsg = nextBlockResponse.vdkErrorMsg;
			response.vcharset = getCharSet();
			// bytesReaded counts the total bytes received since open. For example, blocks of 4096
			// and 1000 bytes give 5096. A null buffer adds nothing.
			if( nextBlockResponse.buffer != null )
				bytesReaded += (nextBlockResponse.buffer.length);
			return response;
		} else {
			// An IOException becomes a ServerException with code -2.
			throw new com.seltenix.xmit.ServerException(errorCode);
		}
	}

  /**
	* Constructs an <code>VVDocument</code> object.
	*
	* @param startArgsIn the arguments used to open the document stream.
	*/
	VVDocument(DocStreamNewArgs startArgsIn)
	{
        bytesReaded  = 0;
		startArgs      = startArgsIn;
		// Each document has its own RemoteContext, so the timeout, ticket, encryption and server
		// spec are never shared between documents.
		_ctx = new RemoteContext();
	}

	protected void finalize() throws Throwable
	{
		super.finalize();
		// An open stream is freed at collection time and any failure is ignored, because finalize
		// cannot report it.
		if( nextBlockResponse != null )
			try { closeStream(); } catch (Exception e){}
	}

	String getServerVersion() {
		Object socket = null;
		try {
			String version = K2Connection.getProtocol(_ctx.getServerSpec());
			if ( version == null) {
				throw new RuntimeException("Error while communicating with server. " +
					"Please check server's setup and availability");
			}
			return version;

		} catch (Exception e) {
			throw new RuntimeException("Error while getting server version. " +
										e.getMessage());
		}
	}

	/**
	* <code>setXPathContext</code> method to set the XPath Context.
	*
	* @param xPathContext the XPath expression used to specify the current context to be searched.
	* @return <code>short</code> error code, non-zero is failed, see error list.
	* @exception <code>NullPointerException</code> if the input parameter is null.
	*/
	public short setXPathContext(String xPathContext) {
		// A null XPath context is an error and is thrown, unlike setting a value while open, which
		// returns -2915.
		if ( xPathContext == null )
			throw new NullPointerException("xPathContext == null");
		if( nextBlockResponse != null )
			return -2915;
		startArgs.xPathContext = xPathContext;
		return 0;
	}

	/**
	* <code>addXPath</code> method to add a non-default XPath.
	*
	* @param xPath the XPath expression used on the current context to be searched.
	* @return <code>short</code> error code, non-zero is failed, see error list.
	* @exception <code>NullPointerException</code> if the input parameter is null.
	*/
	public short addXPath(String xPath) {
		if ( xPath == null )
			throw new NullPointerException("xPath == null");
		if( nextBlockResponse != null )
			return -2915;
		// The XPath list is created on first use, so a null list means addXPath has never been
		// called.
		if (startArgs.xPaths == null) {
			startArgs.xPaths = new Vector();
		}
		// Duplicates are kept and the order of adding is preserved.
		startArgs.xPaths.addElement(xPath);
		return 0;
	}

	/**
	* <code>clearXPath</code> method to clear the current set of specified XPaths by addXPath.
	*/
	public void clearXPath() {
		// Clearing leaves an empty list rather than null, so getXPath then returns null because
		// the size is 0.
		if (startArgs.xPaths != null) {
			startArgs.xPaths.removeAllElements();
		}
	}

	/**
	* <code>clearXPathContext</code> method to clear the current set of a previous call to setXPathContext.
	*/
	public void clearXPathContext() {
		startArgs.xPathContext = null;
	}

	/**
	* <code>getXPathContext</code> method to get the currentXPathContxt, if specified,
	* else returns null.
	*/
	public String getXPathContext() {
		return startArgs.xPathContext;
	}

	/**
	* <code>getXPath</code> method to get the current session's list of non-default XPaths.
	*
	* @return <code>String</code> array of current XPaths, or null if no XPath is specified.
	*/
	public String[] getXPath() {
		if (startArgs.xPaths != null) {
			// An empty list gives null rather than an empty array.
			String[] xPathArray = null;
			int size = startArgs.xPaths.size();
			if (size > 0) {
				xPathArray = new String[size];
			}
			for (int i = 0; i < size; i++) {
				xPathArray[i] = (String)startArgs.xPaths.elementAt(i);
			}
			return xPathArray;
		}
		return null;
	}

}

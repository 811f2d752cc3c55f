package com.seltenix.component.handlers.impl.utils;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.search.DocRead;
import com.seltenix.view.VVDocument;
import com.seltenix.view.VVReadNextBlockOut;
import com.seltenix.view.VView;
import com.seltenix.xmit.ServerException;

import java.util.ArrayList;

public class View {

	boolean _detectMimeType;
	boolean _gatewayKey;
	String _urlPrefix = "";

	// property settings
	private boolean m_blnVerbose = false;
	private String m_strQuery = "";
	private String m_strQueryParser = "Simple";
	private java.util.Hashtable m_objClientSpecificPairs = new java.util.Hashtable();
	private String _key;

	private int m_intTimeout = 20000;
	private String m_strServerSpec = "localhost:9948";
	private String m_strTicket = null;
	private String m_strCharMap = "utf8";
	private String m_strK2DocKey = "";
	private String m_strSubDocRef = null;
	private String m_strHtmlExportTemplate = "";
	private String m_strErrorMessage = "";
	private String m_strErrorMessageFriendly = "";
	private short _nodetype = 0;
	private short _documentType = 3;
	private String _beginH;
	private String _endH;
	private String _defaultMimeType = "text/html";
	private boolean _omitHTMLDeclaration = false;
	private String _documentMimeType = null;

	private static final int INT_MAX_CONVERT_RETRY_COUNT = 2;

	private boolean _smartVVDDetection = false; // do automatic detection of
												// document type

	boolean _correctmime = true;

	public View() {
	}

	/**************************************************************************************************
	 * The following methods set properties that customize the program for a
	 * specific usage pattern.
	 **************************************************************************************************/
	public void setVerbose(boolean blnVerbose) {
		m_blnVerbose = blnVerbose;
		if (m_blnVerbose)
			System.out.println("\n\nDiagnostics enabled for View.java");
	}

	public void setQuery(String strQuery) {
		if (strQuery != null) {
			m_strQuery = strQuery;
		}
	}

	public void setDetectMimeType(boolean detectMimetype) {
		_detectMimeType = detectMimetype;
	}

	public void setDefaultMimeType(String defaultMime) {
		_defaultMimeType = defaultMime;
	}

	public void setGatewayKey(boolean gateway) {
		_gatewayKey = gateway;
	}

	public void setQueryParser(String strParser) {
		m_strQueryParser = StringHelper.getString(strParser,
				"Internet_Basic");
	}

	public void setCorrectMimeForWeb(boolean w) {
		_correctmime = w;
	}

	/**
	 * Returns null unchanged. Otherwise the value is lower-cased, so later comparisons with
	 * "text/html" or "text/plain" are exact.
	 */
	public String correctMimeForWeb(String s) {
		if (s == null)
			return s;

		s = s.toLowerCase();

		// XHTML mime types are served as text/html
		if (s.startsWith("application/xhtml+xml") || s.startsWith("text/xhtml"))
			s = "text/html";
		return s;
	}

	/***************************************************************************************************
	 * Adds client sepecific name-value pair to the CLS name-value pairs table.
	 * This allows users to add values to be logged with K2 server session on
	 * Search Server. Duplicate names are allowed.
	 * 
	 **************************************************************************************************/
	public void addClientSpecificLog(String name, String value) {
		// Null or empty names are ignored. Values are kept in insertion order under each name, so
		// one name can carry several values.
		if (name != null && name.length() > 0) {
			String strValue = StringHelper.getString(value);
			if (!m_objClientSpecificPairs.containsKey(name)) {
				ArrayList objValues = new ArrayList();
				objValues.add(strValue);
				m_objClientSpecificPairs.put(name, objValues);
			} else {
				ArrayList objValues = (ArrayList) m_objClientSpecificPairs
						.get(name);
				objValues.add(strValue);
			}
		}
	}

	public void setOmitHTMLDeclaration(boolean value) {
		this._omitHTMLDeclaration = value;
	}

	/**************************************************************************************************
	 * Set the K2 ticket into the program.
	 * <p>
	 * 
	 * @param strTicket
	 *            The K2 ticket
	 **************************************************************************************************/
	public void setTicket(String strTicket) {
		m_strTicket = strTicket;
	}

	/***************************************************************************************************
	 * Set the server spec into the program.
	 * <p>
	 * 
	 * @param strServerSpec
	 *            The actual server spec of the Verity K2 Search Server
	 **************************************************************************************************/
	public void setServerSpec(String strServerSpec) {
		m_strServerSpec = strServerSpec;
	}

	/**************************************************************************************************
	 * Sets the character map.
	 * <p>
	 * 
	 * @param strCharMap
	 *            The character map to convert between Java and K2 characters
	 **************************************************************************************************/
	public void setCharMap(String strCharMap) {
		m_strCharMap = strCharMap;
	}

	/**************************************************************************************************
	 * Set the K2DocKey within the program.
	 * <p>
	 * 
	 * @param strK2DocKey
	 *            The doc key in the k2 server
	 **************************************************************************************************/
	public void setK2DocKey(String strK2DocKey) {
		m_strK2DocKey = strK2DocKey;
	}

	/**************************************************************************************************
	 * Set the sub-document reference within the program.
	 * <p>
	 * 
	 * @param strSubDocRef
	 *            The sub-document reference
	 **************************************************************************************************/
	public void setSubDocRef(String strSubDocRef) {
		m_strSubDocRef = strSubDocRef;
	}

	/**************************************************************************************************
	 * Set the HTML export template within the program.
	 * <p>
	 * 
	 * @param strHtmlExportTemplate
	 *            The HTML export template
	 **************************************************************************************************/
	public void setHtmlExportTemplate(String strHtmlExportTemplate) {
		m_strHtmlExportTemplate = strHtmlExportTemplate;
	}

	/**************************************************************************************************
	 * Sets the timeout for the K2 server connection.
	 * <p>
	 * 
	 * @param intTimeout
	 *            The timeout setting for the K2 server
	 **************************************************************************************************/
	public void setTimeout(int intTimeout) {
		// Negative timeouts are ignored and the previous value stays; zero is accepted.
		if (intTimeout >= 0)
			m_intTimeout = intTimeout;
	}

	/***************************************************************************************************
	 * This method sets both of the error message values.
	 * 
	 **************************************************************************************************/
	public void setErrorMessages(String strErr) {
		m_strErrorMessage = StringHelper.getString(strErr);
		m_strErrorMessageFriendly = StringHelper.getString(strErr);
	}

	/**************************************************************************************************
	 * These methods retrun property values for displaying and debugging.
	 **************************************************************************************************/
	public boolean getVerbose() {
		return m_blnVerbose;
	}

	public boolean isVerbose() {
		return m_blnVerbose;
	}

	public String getQuery() {
		return m_strQuery;
	}

	public String getQueryParser() {
		return m_strQueryParser;
	}

	public String getServerSpec() {
		return this.m_strServerSpec;
	}

	public String getErrorMessage() {
		return m_strErrorMessage;
	}

	public String getErrorMessageFriendly() {
		return m_strErrorMessageFriendly;
	}

	public String getCharSet(String strk2charmap)
			throws java.io.UnsupportedEncodingException {
		strk2charmap = com.seltenix.xmit.internationalize.VerityCharMap
				.mapping(strk2charmap);
		// A charmap with no mapping falls back to "utf8".
		if (strk2charmap == null)
			strk2charmap = "utf8";

		return strk2charmap;
	}

	public String getCharSetForWEB(String strk2charmap) {
		String s = I18nHelper.getBrowserEncoding(strk2charmap);
		if (s == null)
			s = "utf-8";
		return s;
	}

	public static String getJavaEncoding(String charmap) {
		// Falls back to "UTF8" when the charmap is null or unsupported. A null mapping result is
		// returned as null.
		String encoding = "UTF8";
		try {
			if (charmap != null)
				encoding = com.seltenix.xmit.internationalize.VerityCharMap
						.mapping(charmap);
		} catch (java.io.UnsupportedEncodingException ex) {

		}

		return encoding;
	}

	/**************************************************************************************************
	 * This method reads the document with the DocRead object using the k2key
	 * and the query that is populated into the component and writes it to the
	 * servlet response.
	 * 
	 * @param wrapper
	 *            Servlet wrapper that receives the output.
	 **************************************************************************************************/
	public void viewPDFHighlight(ServletWrapper wrapper) throws Exception {

		// **********************************************************************
		// Set the charactermap to the output writer
		// **********************************************************************
		wrapper.setContentType("text/html;charset="
				+ getCharSetForWEB(m_strCharMap));

		// **********************************************************************
		// Set the output to the PrintWriter object
		// **********************************************************************
		viewPDFHighlight(wrapper.getWriter(getCharSet(m_strCharMap)));
	}

	/**************************************************************************************************
	 * This method reads the document with the DocRead object using the k2key
	 * and the query that is populated into the component, as XML, and writes
	 * it to the given writer.
	 * 
	 * @param pwOut
	 *            Writer output.
	 **************************************************************************************************/
	public void viewPDFHighlight(java.io.Writer pwOut) throws Exception {

		// **********************************************************************
		// Print out the Parameters in verbose mode
		// **********************************************************************
		if (m_blnVerbose)
			System.out.println("Running viewPDFHighlight() method.");

		// **********************************************************************
		// Reset the error message return from the component
		// **********************************************************************
		setErrorMessages("");

		// **********************************************************************
		// Set up the DocRead object
		// **********************************************************************
		DocRead objDR = new DocRead();
		String encoding = View.getJavaEncoding(m_strCharMap);
		objDR.setUrlStringsMode(true);
		objDR.setCharMap(m_strCharMap);
		objDR.setServerSpec(m_strServerSpec);
		objDR.setK2Ticket(m_strTicket);
		objDR.setServerTimeout(m_intTimeout);
		objDR.setQueryText(com.seltenix.net.MbEncoder
				.encode(m_strQuery, encoding));
		objDR.setQueryParser(com.seltenix.net.MbEncoder.encode(m_strQueryParser,
				encoding));
		objDR.setK2DocKey(com.seltenix.net.MbEncoder
				.encode(m_strK2DocKey, encoding));

		// **********************************************************************
		// Print out the information in verbose mode
		// **********************************************************************
		if (m_blnVerbose) {
			System.out.println("Query Text   : " + m_strQuery);
			System.out.println("Query Parser : " + m_strQueryParser);
			System.out.println("Character Map: " + m_strCharMap);
			System.out.println("K2DocKey     : " + m_strK2DocKey);
		}

		// **********************************************************************
		// Call the DocRead object and set the output to the PrintWriter object
		// **********************************************************************
		try {
			// The document is written as XML. The query, parser and key were URL-encoded in the
			// charmap's Java encoding because URL-strings mode is on.
			pwOut.write(objDR.docView("XML"));
		} catch (Exception ex) {
			// **********************************************************************
			// Send a message to the output and the diagnostics
			// **********************************************************************
			m_strErrorMessage += "Could not view the document through the DocRead object.\n";
			// The message is appended to, not replaced, so text from earlier in this call is kept;
			// setErrorMessages("") cleared it at the start.
			m_strErrorMessage += "Possible Cause: " + ex.toString()
					+ ex.getMessage();
			m_strErrorMessageFriendly = "Could not view the document through the DocRead object.";
			if (m_blnVerbose) {
				System.out.println("\nMethod viewWithDocRead() failed.");
				System.out.println(m_strErrorMessage);
			}

			// **********************************************************************
			// Throw the exception
			// **********************************************************************
			throw new Exception(m_strErrorMessage);
		}

		// **********************************************************************
		// Flush the writer
		// **********************************************************************
		pwOut.flush();
	}

	/**************************************************************************************************
	 * This method reads the document with the DocRead object using the k2key
	 * and the query that is populated into the component, with highlighting,
	 * and writes it to the given writer.
	 * 
	 * @param pwOut
	 *            Writer output.
	 **************************************************************************************************/
	public void viewWithDocRead(java.io.Writer pwOut) throws Exception {

		// **********************************************************************
		// Print out the Parameters in verbose mode
		// **********************************************************************
		if (m_blnVerbose)
			System.out.println("Running viewWithDocRead() method.");

		// **********************************************************************
		// Reset the error message return from the component
		// **********************************************************************
		setErrorMessages("");

		// **********************************************************************
		// Set up the DocRead object
		// **********************************************************************
		DocRead objDR = new DocRead();

		String encoding = View.getJavaEncoding(m_strCharMap);
		objDR.setUrlStringsMode(true);
		objDR.setCharMap(m_strCharMap);
		objDR.setServerSpec(m_strServerSpec);
		objDR.setK2Ticket(m_strTicket);
		objDR.setServerTimeout(m_intTimeout);
		objDR.setQueryText(com.seltenix.net.MbEncoder
				.encode(m_strQuery, encoding));
		objDR.setQueryParser(com.seltenix.net.MbEncoder.encode(m_strQueryParser,
				encoding));
		objDR.setK2DocKey(com.seltenix.net.MbEncoder
				.encode(m_strK2DocKey, encoding));

		// **********************************************************************
		// Print out the information in verbose mode
		// **********************************************************************
		if (m_blnVerbose) {
			System.out.println("Query Text   : " + m_strQuery);
			System.out.println("Query Parser : " + m_strQueryParser);
			System.out.println("Character Map: " + m_strCharMap);
			System.out.println("K2DocKey     : " + m_strK2DocKey);
		}

		// **********************************************************************
		// Call the DocRead object and set the output to the PrintWriter object
		// **********************************************************************
		try {
			String html = objDR.docViewHL("ASCII_HL", "<B>", "</B>");
			// The highlighted text is wrapped in a minimal HTML page unless the declaration is
			// omitted.
			if (_omitHTMLDeclaration) {
				pwOut.write(html);
			} else {
				pwOut
						.write("<html><head><title>Streamed with DocRead</title></head><body><pre>"
								+ html + "</pre></body></html>");
			}

		} catch (Exception ex) {
			// **********************************************************************
			// Send a message to the output and the diagnostics
			// **********************************************************************
			m_strErrorMessage += "Could not view the document through the DocRead object.\n";
			m_strErrorMessage += "Possible Cause: " + ex.toString()
					+ ex.getMessage();
			m_strErrorMessageFriendly = "Could not view the document through the DocRead object.";
			if (m_blnVerbose) {
				System.out.println("\nMethod viewWithDocRead() failed.");
				System.out.println(m_strErrorMessage);
			}

			// **********************************************************************
			// Throw the exception
			// **********************************************************************
			throw new Exception(m_strErrorMessage);
		}

		// **********************************************************************
		// Flush the writer
		// **********************************************************************
		pwOut.flush();
	}

	public void viewWithDocRead(ServletWrapper wrapper) throws Exception {
		// **********************************************************************
		// Set the charactermap to the output writer
		// **********************************************************************
		wrapper.setContentType("text/html;charset="
				+ getCharSetForWEB(m_strCharMap));

		// **********************************************************************
		// Set the output to the PrintWriter object
		// **********************************************************************
		viewWithDocRead(wrapper.getWriter(getCharSet(m_strCharMap)));
	}

	// set begin of higlighted text
	public void setBeginHighlight(String begin) {
		_beginH = begin;
	}

	// set end of highlighted text
	public void setEndHighlight(String end) {
		_endH = end;
	}

	public String getEndHighlight() {
		return _endH;
	}

	public String getBeginHighlight() {
		return _beginH;
	}

	public void setNodeType(short nodetype) {
		_nodetype = nodetype;
	}

	public short getNodeType() {
		return _nodetype;
	}

	public void setDocumentType(short type) {
		_documentType = type;
	}

	public short getDocumentType() {
		return _documentType;
	}

	/***************************************************************************************************
	 * Read the document with the viewing server through the Java API. This method will then
	 * output the document though the servletwrapper.
	 * 
	 * @param hRequest
	 *            Servlet Wrapper for the request
	 * @param hResp
	 *            Servlet Wrapper for the response
	 **************************************************************************************************/
	public void viewWithViewingServer(ServletWrapper hRequest,
			ServletWrapper hResp) throws Exception {
		viewWithViewingServer(hRequest, hResp, null);

	}

	public void setUrlPrefix(String urlPrex) {
		_urlPrefix = urlPrex;
	}

	public String getUrlPrefix(ServletWrapper request) {
		try {
			// With no prefix configured, the URL is rebuilt from the request as server path plus
			// URI plus "?". Any failure here silently falls back to the configured value.
			if ((_urlPrefix == null || _urlPrefix.trim().equals(""))
					&& request != null) {
				String serverUrl = request.getServerPath();
				return serverUrl + request.getRequestURI() + "?";
			}
		} catch (Exception ex) {
		}
		return _urlPrefix;
	}

	/***************************************************************************************************
	 * Read the document with the viewing server through the Java API. This
	 * method will then output the document though the servletwrapper or the
	 * given stream.
	 * 
	 * @param hRequest
	 *            Servlet Wrapper for the request
	 * @param hResp
	 *            Servlet Wrapper for the response
	 * @param outStream
	 *            Output stream to write to, or null to use the response.
	 **************************************************************************************************/
	public void viewWithViewingServer(ServletWrapper hRequest,
			ServletWrapper hResp, java.io.OutputStream outStream)
			throws Exception {
		// **********************************************************************
		// Print out the Parameters in verbose mode
		// **********************************************************************
		if (m_blnVerbose)
			System.out.println("Running viewWithViewingServer() method.");

		// **********************************************************************
		// Set up the view server
		// **********************************************************************
		setErrorMessages("");
		VView v = new VView();

		String ciKey = getEncryption();
		if (ciKey != null)
			v.setEncryptionKey(ciKey);

		v.setURLPrefix(getUrlPrefix(hRequest));

		// connect to view server and open the document

		VVDocument objDocument = null;
		java.io.OutputStream outputStream = null;
		java.io.Writer strWriter = null;

		String stateUpTo = "beginning";

		// The result is discarded; this call has no effect on the method.
		getJavaEncoding(m_strCharMap);

		try {
			// **********************************************************************
			// Initialize the view server.
			// **********************************************************************

			stateUpTo = "Inititialize VView";

			short nodetype = getNodeType();

			short wtypeDocument;

			// Allow override of Output Type from url
			if (hRequest != null) {
				// The "dtype" request parameter overrides the configured document type. getShort
				// presumably falls back to getDocumentType when the parameter is missing or not a
				// number.
				wtypeDocument = StringHelper
						.getShort(hRequest.getParameter("dtype"),
								getDocumentType());
			} else {
				wtypeDocument = getDocumentType();
			}
			// Type 1 with the declaration omitted is switched to type 4, so that no HTML document
			// wrapper is produced.
			if (wtypeDocument == 1 && _omitHTMLDeclaration) {
				wtypeDocument = 4;
			}

			v.initService(m_strServerSpec);
			v.setCharSet(m_strCharMap);
			v.setK2Ticket(m_strTicket);
			v.setQueryText(m_strQuery);
			v.setQueryParser(m_strQueryParser);

			// **********************************************************************
			// Print out the information in verbose mode
			// **********************************************************************
			if (m_blnVerbose) {
				System.out.println("Server      : " + m_strServerSpec);
				System.out.println("Query Text   : " + m_strQuery);
				System.out.println("Query Parser : " + m_strQueryParser);
				System.out.println("Character Map: " + m_strCharMap);
				System.out.println("Doc type: " + getDocumentType());
				System.out.println("OMIT HTML: " + _omitHTMLDeclaration);
				System.out.println("URL PREFIX: " + getUrlPrefix(hRequest));
			}

			String strK2Pair = null;
			String strK2PairValue = null;
			java.util.Enumeration enumNames = m_objClientSpecificPairs
					.keys();
			while (enumNames.hasMoreElements()) {
				strK2Pair = (String) enumNames.nextElement();
				ArrayList objValues = (ArrayList) m_objClientSpecificPairs
						.get(strK2Pair);
				for (int intValue = 0; intValue < objValues.size(); intValue++) {
					strK2PairValue = (String) objValues.get(intValue);
					v.setClientSpecificPair(strK2Pair, strK2PairValue);
					if (m_blnVerbose) {
						System.out.println("ClientSpecificPair: "
								+ strK2Pair + " = " + strK2PairValue);
					}
				}
			}

			if (_detectMimeType)
				v.setViewOptions(1);

			if (getBeginHighlight() != null && getEndHighlight() != null) {
				v.setHighlightTags(getBeginHighlight(), getEndHighlight());
			}

			// **********************************************************************
			// Open the document and set the mime-type.
			// **********************************************************************
			VVReadNextBlockOut nextOut = null;

			// Retry with output type 4 if the conversion fails
			boolean blnConvertDocument = true;
			int intConvertRetry = 0;
			String mimetype = null;
			// Runs at most INT_MAX_CONVERT_RETRY_COUNT (2) times. A pass sets blnConvertDocument
			// again only to retry with output type 4, so one fallback attempt follows a failed
			// first conversion.
			while (blnConvertDocument
					&& intConvertRetry < INT_MAX_CONVERT_RETRY_COUNT) {
				intConvertRetry++;
				blnConvertDocument = false;

				// check if there is a  k2dockey
				if (m_strK2DocKey != null && m_strSubDocRef == null) {
					objDocument = v.getDocument(m_strK2DocKey, nodetype,
							wtypeDocument);
					if (objDocument == null)
						throw new ComponentException(
								"Document server not found (-2902)");

					objDocument.setCharSet(m_strCharMap);
					objDocument.setURLPrefix(getUrlPrefix(hRequest));
					objDocument.setGatewayKey(_gatewayKey);
				} else if (m_strSubDocRef != null) {
					objDocument = v.getSubDocument(m_strSubDocRef);
					if (objDocument == null)
						throw new ComponentException(
								"Document server not found (-2902)");
					objDocument.setCharSet(m_strCharMap);
					objDocument.setURLPrefix(getUrlPrefix(hRequest));
					objDocument.setGatewayKey(_gatewayKey);
				}

				// When neither branch above ran, objDocument is still null from before the loop
				// and this call throws.
				if (m_strHtmlExportTemplate != null
						&& m_strHtmlExportTemplate.trim().length() > 0) {
					objDocument.setHTMLTemplate(m_strHtmlExportTemplate);
				}

				mimetype = objDocument.getMimeType();

				// With no server mime type the default is used. If the default names html, the
				// document is fetched again as type 1, or type 4 when the declaration is omitted,
				// so the stream matches the mime type sent.
				if (mimetype == null) {
					mimetype = _defaultMimeType;

					if (_defaultMimeType.toLowerCase().indexOf("html") != -1) {
						wtypeDocument = 1;
						if (_omitHTMLDeclaration)
							wtypeDocument = 4;

						// The refetch uses the sub-document reference when one is set, and the key
						// otherwise.
						if (m_strSubDocRef != null)
							objDocument = v.getSubDocument(m_strSubDocRef);
						else
							objDocument = v.getDocument(m_strK2DocKey, nodetype,
									wtypeDocument);
						if (objDocument == null)
							throw new ComponentException(
									"Document server not found (-2902)");
						objDocument.setCharSet(m_strCharMap);
						objDocument.setURLPrefix(getUrlPrefix(hRequest));
						objDocument.setGatewayKey(_gatewayKey);
					}

				}

				short errorCode = 0;

				stateUpTo = "Start streaming.";

				errorCode = v.openDocStream(objDocument);

				// output type 5 is not streamed
				if (wtypeDocument == 5) {
					if (objDocument != null)
						objDocument.closeStream();
					return;

				} else if (errorCode == 0) {
					stateUpTo = "Reading first block";

					try {
						nextOut = objDocument.readNextBlock();
						// After the first block the server may report a more exact mime type. It
						// replaces the current one only when a request wrapper exists.
						if (hRequest != null
								&& objDocument.getMimeType() != null
								&& !objDocument.getMimeType().equals(mimetype))
							mimetype = objDocument.getMimeType();

					} catch (ServerException ex) {
						// The stream is closed before any retry or rethrow so the next pass can
						// open a fresh stream on a newly fetched document.
						objDocument.closeStream();
						// The retry guard is checked after intConvertRetry was incremented, so on
						// the second pass (count 2) the same error is rethrown instead of looping
						// again.
						if (ex.getCode() == -2910
								&& intConvertRetry < INT_MAX_CONVERT_RETRY_COUNT) { // retry
							// with
							// tokens

							blnConvertDocument = true;
							wtypeDocument = 4;
							if (m_blnVerbose) {
								System.out
										.println("HTML conversion failed, trying to get tokens.");
							}
						} else if (ex.getCode() == -2
								&& intConvertRetry < INT_MAX_CONVERT_RETRY_COUNT) {
							blnConvertDocument = true;
							wtypeDocument = 4;
							if (m_blnVerbose) {
								System.out
										.println("General failure occurred, trying to get tokens.");
							}
						} else {
							throw ex;

						}
					}
				} else {
					// A nonzero open code of -2 gets one retry with output type 4; any other code,
					// or -2 on the last pass, is raised as a ServerException.
					if (errorCode == -2
							&& intConvertRetry < INT_MAX_CONVERT_RETRY_COUNT) {
						blnConvertDocument = true;
						wtypeDocument = 4;
					} else {
						throw new ServerException(errorCode);
					}

				}
			}
			// Reached only when no pass produced a first block, for example when the last retry
			// ended without an exception being rethrown.
			if (nextOut == null)
				throw new ServerException("Cannot read first block of "
						+ objDocument.getDocKey());

			if (nextOut.vdkErrorCode != 0)
				throw new ServerException(nextOut.vdkErrorCode,
						nextOut.vdkErrorMsg);

			// check document type
			if (_smartVVDDetection) {
				short checkWVDDocType = wtypeDocument;
				checkWVDDocType = getVVDocumentTypeForDoc();
				if (checkWVDDocType != wtypeDocument) {
					// close
					try {
						objDocument.closeStream();
					} catch (Exception ex) {
					}

					// re open
					wtypeDocument = checkWVDDocType;

					objDocument = v.getDocument(m_strK2DocKey, nodetype,
							wtypeDocument);
					objDocument.setCharSet(m_strCharMap);
					objDocument.setURLPrefix(getUrlPrefix(hRequest));
					objDocument.setGatewayKey(_gatewayKey);
					short nError = v.openDocStream(objDocument);
					if (nError != 0)
						throw new ServerException(nError);

					nextOut = objDocument.readNextBlock();

				}
			}

			try {

				// Builds a file name from the document key: it drops any trailing "@..." part,
				// then keeps the text after the last backslash, or the last slash if there is
				// none. For example "c:\docs\a.pdf@x" gives "a.pdf".
				String key = objDocument.getDocKey();
				int idx = key.lastIndexOf('@');
				if (idx != -1)
					key = key.substring(0, idx);
				idx = key.lastIndexOf('\\');
				if (idx == -1)
					idx = key.lastIndexOf('/');
				if (idx != -1)
					key = key.substring(idx + 1);
				// The header is set on hRequest, not hResp. Any failure here, including a null
				// hRequest, is ignored so that streaming still goes ahead.
				hRequest.addHeader("Content-Disposition", "inline; filename="
						+ key);
			} catch (Exception ex) {
			}

			if (_correctmime)
				mimetype = correctMimeForWeb(mimetype);

			// Types 1 and 4 are always sent as HTML in the page charset, whatever mime type the
			// server reported. Other types append a charset only to plain text or HTML, and never
			// for type 3.
			if (wtypeDocument == 1
					|| wtypeDocument == 4)
				mimetype = "text/html;charset=" + getCharSetForWEB(m_strCharMap);
			else if (wtypeDocument != 3
					&& (mimetype.equals("text/html") || mimetype
							.equals("text/plain")))
				mimetype += ";charset=" + getCharSetForWEB(m_strCharMap);

			// Any non-application type that still has no charset gets one. Application types of
			// the form "x-ms-" are rewritten to "vnd.ms-", so "application/x-ms-excel" becomes
			// "application/vnd.ms-excel".
			if (!mimetype.startsWith("application")) {
				if (mimetype.indexOf(";charset=") == -1)
					mimetype += ";charset=" + getCharSetForWEB(m_strCharMap);
			} else {
				if (mimetype.startsWith("application/x-ms-")) {
					mimetype = "application/vnd.ms-"
							+ mimetype.substring("application/x-ms-".length());
				}
			}

			if (hRequest != null)
				hRequest.setContentType(mimetype);

			if (m_blnVerbose)
				System.out.println("Mime-type: " + mimetype);

			// **********************************************************************
			// Stream the blocks from the view server
			// **********************************************************************
			stateUpTo = "Reading blocks";

			if (m_blnVerbose)
				System.out.print(stateUpTo);

			// Types 1 and 4 are character output and go through a Writer in the charset of the
			// character map. All other types are copied as raw bytes. A caller-supplied stream
			// always gets raw bytes.
			if (outStream == null) {
				if (wtypeDocument != 1
						&& wtypeDocument != 4) {
					outputStream = hResp.getOutputStream();
				} else {
					strWriter = hResp.getWriter(getCharSet(m_strCharMap));
				}
			} else {
				outputStream = outStream;
			}

			if (!_omitHTMLDeclaration
					&& wtypeDocument == 4) {
				if (strWriter != null)
					strWriter.write("<html><body><pre>");
				else
					outputStream.write("<html><body><pre>".getBytes());

			}

			// Each block is written out in full, and the loop stops once a block reports it is the
			// last one. In Writer mode the bytes of a multibyte character split across two blocks
			// are carried over and decoded with the next block.
			java.nio.charset.CharsetDecoder decoder = null;
			java.nio.ByteBuffer pending = java.nio.ByteBuffer.allocate(0);
			if (strWriter != null)
				decoder = java.nio.charset.Charset.forName(getCharSet(m_strCharMap)).newDecoder()
						.onMalformedInput(java.nio.charset.CodingErrorAction.REPLACE)
						.onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPLACE);
			while (nextOut != null) {
				byte[] buffer = nextOut.buffer;

				if (strWriter != null)
					pending = decodeBlock(decoder, pending, buffer, false, strWriter);
				else

					outputStream.write(buffer);

				if (m_blnVerbose)
					System.out.print(".");
				if (nextOut.isLastBlock())
					break;

				nextOut = objDocument.readNextBlock();

			}
			if (strWriter != null)
				decodeBlock(decoder, pending, new byte[0], true, strWriter);
			if (m_blnVerbose)
				System.out.println(" done");

			if (!_omitHTMLDeclaration
					&& wtypeDocument == 4) {
				if (strWriter != null)
					strWriter.write("</pre></body></html>");
				else
					outputStream.write("</pre></body></html>".getBytes());

			}

			if (strWriter != null) {
				strWriter.flush();
				return;
			} else {
				outputStream.flush();
				return;
			}

		} catch (ServerException e) {
			// Server failures are turned into a plain Exception whose message holds the document
			// key, any link and the text of the K2 error code. Other exceptions pass through
			// without being added to the error message.
			if (objDocument != null) {
				m_strErrorMessage += "Document key: "
						+ objDocument.getDocKey() + "\n";
				if (objDocument.getLink() != null) {
					m_strErrorMessage += "Link " + objDocument.getLink()
							+ "\n";
				}
			}

			m_strErrorMessage += ""
					+ com.seltenix.xmit.k2.K2ServerError.toString((short) e
							.getCode()) + "\n";
			if (m_blnVerbose) {
				System.out
						.println("\nMethod viewWithViewingServer() Failed at "
								+ stateUpTo);
				System.out.println(m_strErrorMessage);
			}

			// **********************************************************************
			// Throw the exception back to the caller
			// **********************************************************************
			throw new Exception(m_strErrorMessage);
		} catch (Error ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			// The stream is always closed here, including after the early return for type 5, which
			// has already closed it once.
			if (objDocument != null)
				objDocument.closeStream();
		}
	}

	/***************************************************************************************************
	 * Sets the mime type of the document; it is also used as the default mime
	 * type.
	 * 
	 * @param mime
	 *            The document mime type.
	 **************************************************************************************************/

	public void setDocumentMimeType(String mime) {
		// Sets both the default and the document mime type, so a later null server mime type falls
		// back to this value.
		_defaultMimeType = mime;
		_documentMimeType = mime;
	}

	public boolean isHTMLExpSupported() {

		String mimetype = _documentMimeType;
		if (mimetype == null)
			return false;

		if (mimetype.equals("application/pdf")
				|| mimetype.equals("text/plain")
				|| mimetype.equals("text/html")
				|| mimetype.equals("application/msword")
				|| mimetype.equals("application/x-ms-wordpc")
				|| mimetype.equals("application/vnd.ms-excel")
				|| mimetype.equals("application/x-excel")
				|| mimetype.equals("application/excel")
				|| mimetype.equals("application/x-msexcel")
				|| mimetype.equals("application/x-ms-excel")
				|| mimetype.equals("application/vnd.ms-powerpoint")
				|| mimetype.equals("application/x-powerpoint")
				|| mimetype.equals("application/power-point")
				|| mimetype.equals("application/x-mspowerpoint")
				|| mimetype.equals("application/x-ms-powerpoint")
				|| mimetype.equals("application/wordperfect5.1")
				|| mimetype.equals("application/macwriteii")
				|| mimetype.equals("application/vnd.ms-works")
				|| mimetype.equals("application/x-ms-works")
				|| mimetype.equals("application/rtf")
				|| mimetype.equals("application/vnd.mif")
				|| mimetype.equals("application/x-mif")
				|| mimetype.equals("application/dca-rft")
				|| mimetype.equals("application/x-lotus-amipro")
				|| mimetype.equals("application/x-lotus-123")
				|| mimetype.equals("application/x-presentation")
				|| mimetype.equals("application/applixware"))
			return true;
		else
			return false;
	}

	public String getRepositoryType() {
		String ok2DocKey = m_strK2DocKey;
		// The text before "://" names the repository type, and needs at least two characters
		// before it. With no scheme, the result is "file system". A null key throws.
		int i = ok2DocKey.indexOf("://");
		String type = "file system";
		if (i > 1) {
			type = ok2DocKey.substring(0, i);
		}
		return type;
	}

	public short getVVDocumentTypeForDoc() {

		String mimetype = _documentMimeType;
		if (mimetype == null)
			mimetype = "";

		String k2key = m_strK2DocKey;
		int wtypeDocument;

		String repType = getRepositoryType();
		// PDF always maps to type 3. odbc and dctm map text to 4 and everything else to 1. Any
		// html type, or plain text from notes, maps to 2. Other plain text maps to 4, exportable
		// types to 1, and the rest to 4.
		if (mimetype.equals("application/pdf"))
			wtypeDocument = 3;
		else if (repType.equals("odbc") || repType.equals("dctm")) {
			if ("text/plain".equals(mimetype) || "text/html".equals(mimetype))
				wtypeDocument = 4;
			else
				wtypeDocument = 1;

		} else if (mimetype.indexOf("html") != -1
				|| (mimetype.equals("text/plain") && repType.equals("notes")))
			wtypeDocument = 2;
		else if ("text/plain".equals(mimetype))
			wtypeDocument = 4;
		else if (isHTMLExpSupported())
			wtypeDocument = 1;
		else
			wtypeDocument = 4;

		return (short) wtypeDocument;
	}

	private static java.nio.ByteBuffer decodeBlock(java.nio.charset.CharsetDecoder decoder,
			java.nio.ByteBuffer pending, byte[] buffer, boolean last, java.io.Writer out)
			throws java.io.IOException {
		java.nio.ByteBuffer in = java.nio.ByteBuffer.allocate(pending.remaining() + buffer.length);
		in.put(pending).put(buffer);
		in.flip();
		java.nio.CharBuffer chars = java.nio.CharBuffer.allocate(
				(int) (in.remaining() * decoder.maxCharsPerByte()) + 2);
		decoder.decode(in, chars, last);
		if (last)
			decoder.flush(chars);
		chars.flip();
		out.write(chars.toString());
		return in;
	}

	public void enableSmartVVDocumentTypeDetection(boolean checktype) {
		_smartVVDDetection = checktype;
	}

	public void setDocumentTypeBasedOnMimeType() {
		setDocumentType(getVVDocumentTypeForDoc());
	}

	public void setEncryption(String s) {
		_key = s;
	}

	public String getEncryption() {
		return _key;
	}

	public static void main(String[] args) throws Exception {
		View v = new View();
		v.setDocumentMimeType("application/pdf");
		System.out.println(v.getVVDocumentTypeForDoc());
	}

}

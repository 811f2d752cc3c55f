package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.impl.utils.View;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Handler implementation for viewing documents.<p>
 *
 * <code>DocumentSourceHandlerImpl</code> models the notion of a view operation.
 * It buffers up the parameters of a view operation and provides
 * the basic document retrieval functionality itself.<p>
 *
 */
public class DocumentSourceHandlerImpl extends HandlerImpl {/**
	 * <code>XML_NAME</code> -
	 * the name of this component type in XML.
	 */
	public static final String XML_NAME = "DocumentSourceContext";
	/**
	 * <code>_correctMime</code> -
	 * flag that requests cleanup of mime types.
	 */
	private boolean _correctMime = true;

	/**
	 * <code>_template</code> -
	 * the HTML template file that is to be merged with document data.
	 */
	private String _template;

	/**
	 * <code>_omitHTMLDeclaration</code> -
	 * flags that dictates whether a document declaration is or is not returned.
	 */
	private boolean _omitHTMLDeclaration;

	/**
	 * <code>documentKey</code> -
	 * the document key that uniquely identifies this document.
	 */
	private String documentKey;
	/**
	 * <code>query</code> -
	 * the query that is to be governed using this document.
	 */
	private String query;
	/**
	 * <code>queryparser</code> -
	 * query parser used
	 */
	private String queryparser;
	/**
	 * <code>_defaultMimeType</code> -
	 * the MIME type to be used if a document has no MIME type.
	 */
	private String _defaultMimeType;

	/**
	 * <code>_subdocref</code> -
	 * specification for archive document drawn from a document archive.
	 */
	private String _subdocref;
	
	private boolean _failToDocRead = true; 	// by default, enabled

	boolean streaming = true;
	String charset;
	String startH;
	String endH;

	private int blockSize = 1024;

	// viewing node type
	private short   nodeType = 0;

	// document type
	private short    docType = 3;

	boolean   _detectMimeType;
	boolean _gwk;

	/**
	 * set this <code>documentKey</code> parameter.
	 * @param documentKey - <code>String</code> - document key
	 */
	public void setDocumentKey(String documentKey) {
		this.documentKey = documentKey;
	}

	/**
	 * set this <code>query</code> parameter.
	 * @param query - <code>String</code> -  query property
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * set this <code>queryparser</code> parameter.
	 * @param queryparser - <code>String</code> - query parser property
	 */
	public void setQueryParser(String queryparser) {
		this.queryparser = queryparser;
	}

/**
   *  Whether content should be streamed from the viewing server or not.
   *  The default for setStreaming is "true".
   */
public void setStreaming(boolean s)
  {
        streaming = s;
     }
	/**
	 * Uses the same setup as getDocument() but renders through viewPDFHighlight instead of the
	 * viewing server.
	 */
	public synchronized byte[] getPDFHighlightDocument() 
	throws ComponentException {
		return getDocument(true);
	}
	/**
	 * <code>getDocument</code> -
	 * returns the document content associated with the given document key.
	 * When streaming, the content is written to the servlet and an empty
	 * array is returned.
	 * @return byte[] - the binary block containing the document data.
	 */
	public synchronized byte[] getDocument()
    throws ComponentException {
		return getDocument(false);
	}
	/**
	 * <code>getDocument</code> -
	 * returns the document content associated 
	 * with the given document key, optionally as PDF highlight view.
	 * @return byte[] - the binary block containing the document data.
	 */
	private synchronized byte[] getDocument(boolean validatePDFHighlight)
    throws ComponentException {
		View view = new View();
		  view.setVerbose(false);
		try {
			view.setEncryption(getApp().getEncryption());
			view.setCorrectMimeForWeb(_correctMime);
			Properties queryLogEntries = getApp().getQueryLogEntries();
			for (Enumeration e = queryLogEntries.keys();e.hasMoreElements();) {
				String key = (String) e.nextElement();
				view.addClientSpecificLog(key,queryLogEntries.getProperty(key));
			}

			byte[] data;
			// With neither a document key nor a subdocument reference there is nothing to view, so
			// an empty array is returned without contacting a server.
			if (documentKey == null && _subdocref == null)
			{
				return new byte[0];
			}
		        view.setDetectMimeType(_detectMimeType);
			view.setK2DocKey(documentKey);

			try {
				view.setServerSpec(getServerSpec());
			} catch (NullPointerException exc) {
				throw new ComponentException("Server spec for " +
				getName() + " not specified");
			}
			view.setSubDocRef(_subdocref);
			// Highlight markers are applied only as a pair; if either one is null, neither is set.
			if(startH!=null && endH!=null)
			{
			         view.setBeginHighlight(startH);
			         view.setEndHighlight(endH);
	
			}
			// Character map precedence is setCharSet(), then the handler charset, then "utf8".
			if (charset != null)
			{
				view.setCharMap(charset);
			}
			else if(getCharset() !=null)
			{
			  	view.setCharMap(getCharset());
			}
			else {
				view.setCharMap("utf8");
			}
			if(query!=null)
          		view.setQuery(query);
			if(queryparser!=null)
          		view.setQueryParser(queryparser);
			view.setDocumentType(docType);
			view.setGatewayKey(isGatewayKey());
			view.setNodeType(nodeType);

			if (_template != null)
			{
				view.setHtmlExportTemplate(_template);
			}
			view.setOmitHTMLDeclaration(_omitHTMLDeclaration);
			if (_defaultMimeType != null)
			{
				view.setDefaultMimeType(_defaultMimeType);
			}
			if (getApp().getServlet().
			getAttribute("VRTY_K2TICKET") != null) {
				view.setTicket((String)getApp().getServlet().
				getAttribute("VRTY_K2TICKET") );
			}
			Exception dex = null;

			try
			{
			try
			  {
			    if (validatePDFHighlight) 
			      {
				view.viewPDFHighlight(getApp().getServlet());
			      }
			    else
			    {
			    // When not streaming, the output is buffered and returned as bytes. When
			    // streaming, the output goes straight to the servlet and the method ends with an
			    // empty array.
			    if(isStreaming()==false)
			    {
				  ByteArrayOutputStream vbio = new ByteArrayOutputStream();
				  view.viewWithViewingServer(
			      	  	  getApp().getServlet(),
				  	  getApp().getServlet(),
				  	  vbio);
				  try
				  {
				  	vbio.close();
				  } catch(Exception ignore){}
				  data = vbio.toByteArray();
				  return data;
				}

			      view.viewWithViewingServer(
			      			 getApp().getServlet(),
			 			 getApp().getServlet());
			    }
			  }

			catch (Exception dx)
			  { dex = dx;
		            // When fallback is on, a viewing server failure is retried with docRead. A
		            // failure in docRead itself is wrapped below and the first error is lost.
		            if (_failToDocRead == false)
			    {
			     throw dex;
			    }
			    else if (validatePDFHighlight == false && isStreaming() == false)
			    {
			  	// Not streaming: the caller takes the document as bytes in the page charset.
			  	java.io.StringWriter vbw = new java.io.StringWriter();
			  	view.viewWithDocRead(vbw);
			  	return vbw.toString().getBytes(getApp().getCharset());
			    }
			    else
			    {
			  	view.viewWithDocRead(getApp().getServlet());
			    }
			}
			} catch (NullPointerException ex) {
				throw new ComponentException(
				"Viewing server is unavailable or server spec is incorrect for component "+
				getName());
			} catch (RuntimeException e) {
				throw new ComponentException(e);
			} catch (Exception e) {
				throw new ComponentException(e);
			}
		} catch (ComponentException exc) {
			throw exc;
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new ComponentException(exc);
		}
		return new byte[0];
	}
	/**
	 * <code>setCharSet</code> -
	 * set the character map used for viewing.
	 */
	public void setCharSet( String charset )
	{
		this.charset = charset;
	}

	/**
	 * set the block size, the byte size for 
	 * streaming read.
	 **/
	public void setBlockSize(int size)
	{
		this.blockSize = size;
	}



/**
   * Sets the viewing node type.
   * @param type representing node type.
   * @see #setDocumentType
   */
public void setNodeType(short type) 
{
        this.nodeType = type;
     }
/**
   * Sets the document type.
   * @param type the document type
   */

public void setDocumentType(short type) 
{ docType = type; 
     }

/**
   *  Returns the start highlight string.
   * 
   *  @see #setEndH(String)
   */
public String getStartH()
	{
	return startH;
	}

public void setStartH(String h){
              	startH=h;
 	}

public String getEndH()
        {
        return endH;
        }

public void setEndH(String h){
                endH=h;
        }

	/**
	 * <code>setDefaultMimetype</code> -
	 * set the MIME type used when a document has none.
	 */
	public void setDefaultMimetype( String type )
	{
		_defaultMimeType = type;
	}

	/**
	 * <code>setOmitHTMLDeclaration</code> -
	 * sets whether the HTML declaration is to be omitted.
	 */
	public void setOmitHTMLDeclaration( boolean ohd )
	{
		_omitHTMLDeclaration = ohd;
	}

	/**
	 * <code>setSubDocument</code> -
	 * set the sub-document reference.
	 */
	public void setSubDocument( String subDocument )
	{
		_subdocref = subDocument;
	}

	/**
	 * <code>setHTMLExportTemplate</code> -
	 * set the HTML export template.
	 */
	public void setHTMLExportTemplate( String template )
	{
		_template = template;
	}

	/**
	 * <code>convertCharset</code> -
	 * Converts javaEncoding to appropriate charset
	 * @param charset - <code>String</code> -
	 * returns the charset stored in the XML Object Value
	 *
	 */
	private String convertCharset(String charset)
    throws UnsupportedEncodingException {
		return VerityCharMap.reverseMapping(charset);
	}

	/**
	 * sets the flag that requests this operation to automatically detect MIME types.
	 * @param autoDetect - <code>boolean</code> -
	 * a flag indicating whether or not the view server should try to detect the MIME type
	 */
	public void setAutoDetectMimeType( boolean autoDetect )
	{
		this._detectMimeType = autoDetect;
	}
	/**
	   * <code>setGatewayKey()</code> -
	   * Indicates whether the specified key should be regarded as a
	   * gateway key.
	   * @param   asGateway
	   * <li>true = treat as gateway key
	   * <li>false = (default) do not treat as gateway key
	   */


	  public void setGatewayKey(boolean asGateway)  { 
		_gwk = asGateway; 
		 }
	/**
	  * <code>isGatewayKey()</code> -
	  *   Indicates if the doc key will be treated as a gateway key or not.
	  * @return  boolean
	  *        <li>true = treat as gateway key
	  *        <li>false = (default) do not treat as gateway key
	  */
	  public boolean isGatewayKey()  
	  {
	    return _gwk;  }


/**
	* <code>setFailToDocRead()</code> -
	* allow fallback to docRead in case the viewing server fails.
	* The default setting is <code>true</code>.
	* @param failToDocRead - <code>boolean</code> - value of this parameter.
	*/
	public void setFailToDocRead(boolean failToDocRead )
	{
		_failToDocRead = failToDocRead;
	}
       
	/**    
   * Indicates whether to stream content from the viewing server.
   */   
	public boolean isStreaming()
	{     
		return streaming;
   }       

	public void setCorrectMimeTypeForWeb(boolean correctMimeTypeForWeb){
		_correctMime = correctMimeTypeForWeb;
	}
}

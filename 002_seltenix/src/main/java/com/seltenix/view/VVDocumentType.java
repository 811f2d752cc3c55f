package com.seltenix.view;

/**
 * <p>This class provides a static constants that specify the type of document being requested from the VDK/TK View Server.</p>
 * <ul>
 * <li>Document of native type. In this case the binary content of the document and its original type are returned.</li>
 * <li>Document of HTML type. In this case the document after it is converted to HTML file is returned.</li>
 * <li>Document of URL type. In this case only a URL to the document on the origin server is returned. It is a caller's
 * responsibility to issue a request to the Web server and fetch the content of the document.</li>
 * </ul>
 *
 * @see VVDocument#getType
 **/
public class VVDocumentType
{
    /**
       <li>{@link #K2V_DocAny K2V_DocAny} specifies that Viewing Server decides to which type (HTML or native)
       a requested document will be converted to.</li>
       @see VVDocument#getType	 									
    **/
    public static final short K2V_DocAny = 0;

    /**
       <li>{@link #K2V_DocHTML K2V_DocHTML} constant means that the HTML file is returned to the caller.</li>
       @see VVDocument#getType
    **/
    public static final short K2V_DocHTML = 1;

    /**
       <li>{@link #K2V_DocURL K2V_DocURL} constant means that only URL to the document on the Web server is returned to the
caller. It is responsibility of the caller to access the Web server and fetch the document.</li>
       @see VVDocument#getType
    **/
    public static final short K2V_DocURL = 2;

    /**
       <li>{@link #K2V_DocNative K2V_DocNative} constant means that a binary content of a file is returned to the caller.</li>
       @see VVDocument#getType
    **/
    public static final short K2V_DocNative = 3;

    /**
       <li>{@link #K2V_DocSimpleHTML K2V_DocSimpleHTML} constant means that the content of the document is returned to the
caller as HTML file without any HTML   tags.</li>
       @see VVDocument#getType
    **/
    public static final short K2V_DocSimpleHTML = 4;

    /**
       <li>{@link #K2V_DocRedirect K2V_DocRedirect}</li>
       @see VVDocument#getType
    **/
    public static final short K2V_DocRedirect = 5;
}

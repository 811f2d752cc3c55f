package com.seltenix.view;

/**
 * Native-typed document: the document as stored, unconverted. The document type is fixed to K2V_DocNative, as VVHTMLDocument fixes its own.
 */
public class VVNativeDocument extends VVDocument
{
    public VVNativeDocument(String k2DocKey, short nodeType, String serverSpec, String ticket)
    {
        // The caller passes no document type; K2V_DocNative is always used.
        super(k2DocKey, nodeType, VVDocumentType.K2V_DocNative, serverSpec, ticket);
    }
}

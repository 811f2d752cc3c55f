package com.seltenix.view;

/**
 * URL-typed document: a document reached by its URL (msx:, http:, https:, notes: keys). The document type is fixed to K2V_DocURL, as VVHTMLDocument fixes its own.
 */
public class VVURLDocument extends VVDocument
{
    public VVURLDocument(String k2DocKey, short nodeType, String serverSpec, String ticket)
    {
        // The caller passes no document type; K2V_DocURL is always used.
        super(k2DocKey, nodeType, VVDocumentType.K2V_DocURL, serverSpec, ticket);
    }
}

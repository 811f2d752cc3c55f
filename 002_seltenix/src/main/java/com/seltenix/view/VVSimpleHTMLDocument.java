package com.seltenix.view;

/**
 * Simple-HTML-typed document. The document type is fixed to K2V_DocSimpleHTML, as VVHTMLDocument fixes its own.
 */
public class VVSimpleHTMLDocument extends VVDocument
{
    public VVSimpleHTMLDocument(String k2DocKey, short nodeType, String serverSpec, String ticket)
    {
        // The caller passes no document type; K2V_DocSimpleHTML is always used.
        super(k2DocKey, nodeType, VVDocumentType.K2V_DocSimpleHTML, serverSpec, ticket);
    }
}

package com.seltenix.view;

/**
 * The view server that can display a document, as returned by {@link VView#getVServerSpec}.
 */
public class ViewServer
{
    /** host:port of the view server */
    public String viewServerSpec;
    /** the key the view server knows the document by */
    public String k2DocKey;
    /** the view server's version (not set by 4.50 servers) */
    public String version;
}

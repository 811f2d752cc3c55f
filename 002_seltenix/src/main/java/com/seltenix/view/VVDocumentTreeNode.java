package com.seltenix.view;

/**
 * A node of a document's outline (see {@link VView#getTreeNode}), in its expanded or collapsed
 * state.
 */
public class VVDocumentTreeNode extends VVDocument
{
    /**
     * Package-private: only classes of com.seltenix.view read or change it.
     */
    boolean expanded;

    /**
     * A node starts collapsed unless the six-argument constructor says otherwise.
     */
    public VVDocumentTreeNode(String k2DocKey, short nodeType, short docType, String serverSpec, String ticket)
    {
        this(k2DocKey, nodeType, docType, serverSpec, ticket, false);
    }

    public VVDocumentTreeNode(String k2DocKey, short nodeType, short docType, String serverSpec, String ticket,
            boolean expanded)
    {
        super(k2DocKey, nodeType, docType, serverSpec, ticket);
        this.expanded = expanded;
    }
}

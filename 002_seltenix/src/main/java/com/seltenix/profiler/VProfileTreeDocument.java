package com.seltenix.profiler;

/**
 * Identifies a document by tree name and key within that tree. The no-arg constructor leaves both
 * null until the setters are called.
 */
public class VProfileTreeDocument extends VProfileDocument
{
    private String mTreeName;
    private String mTreeDocKey;

    /**
     * Constructor
     */
    public VProfileTreeDocument()
    {
    }

    /**
     * Constructor
     * @param treeName name of the tree
     * @param docKey key of the document in the tree
     */
    public VProfileTreeDocument(String treeName, String docKey)
    {
        mTreeName = treeName;
        mTreeDocKey = docKey;
    }

    /**
     * get tree name
     * @return tree name
     */
    public String getTreeName()
    {
        return mTreeName;
    }

    /**
     * set tree name
     * @param treeName name of the tree
     */
    public void setTreeName(String treeName)
    {
        mTreeName = treeName;
    }

    /**
     * get the key of the document
     * @return key of the document
     */
    public String getTreeDocKey()
    {
        return mTreeDocKey;
    }

    /**
     * set the key of the tree document
     * @param key key of the tree document
     */
    public void setTreeDocKey(String key)
    {
        mTreeDocKey = key;
    }
}

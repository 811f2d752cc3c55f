/*
 * Holds one XML configuration set as seven independent values, an integer document format and six
 * strings, each written by its own setter and read back unchanged by the matching getter, with no
 * checks or links between fields.
 */
package com.seltenix.api.filter;

/**
 * The XMLConfigSet class provides an XML configuration set.
 * 
 */
public class XMLConfigSet
{
    /**
     * Stays 0 until setDocFormat is called, and any int is stored as given.
     */
    private int    m_docFormat = 0;
    /**
     * Each string field starts as null and its setter stores any value, null included, so every
     * string getter may return null.
     */
    private String m_root = null;
    private String m_includeMeta = null;
    private String m_excludeMeta = null;
    private String m_includeContent = null;
    private String m_excludeContent = null;
    private String m_includeAttribute = null;

    public void setDocFormat(int format)
    {
        m_docFormat = format;
    }

    public int getDocFormat()
    {
        return m_docFormat;
    }

    public void setRoot(String root)
    {
        m_root = root;
    }

    public String getRoot()
    {
        return m_root;
    }

    /**
     * Include and exclude values are kept in separate fields, and nothing here compares them.
     */
    public void setIncludeMeta(String includeMeta)
    {
        m_includeMeta = includeMeta;
    }

    public String getIncludeMeta()
    {
        return m_includeMeta;
    }

    public void setExcludeMeta(String excludeMeta)
    {
        m_excludeMeta = excludeMeta;
    }

    public String getExcludeMeta()
    {
        return m_excludeMeta;
    }

    public void setIncludeContent(String includeContent)
    {
        m_includeContent = includeContent;
    }

    public String getIncludeContent()
    {
        return m_includeContent;
    }

    public void setExcludeContent(String excludeContent)
    {
        m_excludeContent = excludeContent;
    }

    public String getExcludeContent()
    {
        return m_excludeContent;
    }

    public void setIncludeAttribute(String includeAttribute)
    {
        m_includeAttribute = includeAttribute;
    }

    public String getIncludeAttribute()
    {
        return m_includeAttribute;
    }
}

/*
 * Holds LDAP lookup settings: a find DN, a key, find and expand attribute names and an object
 * class. All five fields follow one pattern. Each setter calls setModified(true) and then stores a
 * new String copy, or null when passed null, and each getter returns another copy, so no caller
 * shares the stored instance. The copy constructor fills a new object through the getters,
 * duplicate returns such a copy, and toString appends the five values after the base class text.
 */
package com.seltenix.api.administration.support;

public class LdapInformation extends AdminSupport{

    private String m_findDN = null;
    private String m_key = null;
    private String m_findAttribute = null;
    private String m_expandAttribute = null;
    private String m_objectClass = null;

    public LdapInformation()
    {
    }

    /**
     * A null source leaves all five fields null.
     */
    public LdapInformation(
        LdapInformation hostReference)
    {
        super(hostReference);
        if (null != hostReference) {
            m_findDN = hostReference.getFindDN();
            m_key = hostReference.getKey();
            m_findAttribute = hostReference.getFindAttribute();
            m_expandAttribute = hostReference.getExpandAttribute();
            m_objectClass = hostReference.getObjectClass();
        }
    }

    /**
     * The result is a separate LdapInformation whose strings are copies of this one's.
     */
    public AdminSupport duplicate() {
        return new LdapInformation(this);
    }

    /**
     * Returns a copy of the stored DN, or null when none is set.
     */
    public String getFindDN()
    {
        String retval = null;
        if (null != m_findDN) {
            retval = new String(m_findDN);
        }
        return retval;
    }

    /**
     * The object is marked modified before the field changes, even when the new value equals the
     * old one or is null.
     */
    public void setFindDN(
        String findDN)
    {
        setModified(true);
        m_findDN = null;
        if (null != findDN) {
            m_findDN = new String(findDN);
        }
    }

    public String getKey()
    {
        String retval = null;
        if (null != m_key) {
            retval = new String(m_key);
        }
        return retval;
    }

    /**
     * Null clears the key; the value is stored without any format check.
     */
    public void setKey(
        String key)
    {
        setModified(true);
        m_key = null;
        if (null != key) {
            m_key = new String(key);
        }
    }

    public String getFindAttribute()
    {
        String retval = null;
        if (null != m_findAttribute) {
            retval = new String(m_findAttribute);
        }
        return retval;
    }

    public void setFindAttribute(
        String findAttribute)
    {
        setModified(true);
        m_findAttribute = null;
        if (null != findAttribute) {
            m_findAttribute = new String(findAttribute);
        }
    }

    public String getExpandAttribute()
    {
        String retval = null;
        if (null != m_expandAttribute) {
            retval = new String(m_expandAttribute);
        }
        return retval;
    }

    public void setExpandAttribute(
        String expandAttribute)
    {
        setModified(true);
        m_expandAttribute = null;
        if (null != expandAttribute) {
            m_expandAttribute = new String(expandAttribute);
        }
    }

    public String getObjectClass()
    {
        String retval = null;
        if (null != m_objectClass) {
            retval = new String(m_objectClass);
        }
        return retval;
    }

    public void setObjectClass(
        String objectClass)
    {
        setModified(true);
        m_objectClass = null;
        if (null != objectClass) {
            m_objectClass = new String(objectClass);
        }
    }

    /**
     * Unset fields print as the text "null", since StringBuffer.append renders a null String that
     * way.
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(super.toString());
        buff.append("  Find DN                  :").append(m_findDN).append("\n");
        buff.append("  Key                      :").append(m_key).append("\n");
        buff.append("  Find Attribute           :").append(m_findAttribute).append("\n");
        buff.append("  Expand Attribute         :").append(m_expandAttribute).append("\n");
        buff.append("  Ldap Object Class        :").append(m_objectClass).append("\n");
        return buff.toString();
    }
}

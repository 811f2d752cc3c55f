/*
 * Holds a rule string together with the host and collection aliases it belongs to. Each setter
 * stores a fresh String copy, or null when given null, and calls setModified(true), and each
 * getter hands back another copy. The copy constructor fills a new instance through those getters,
 * and duplicate uses it.
 */
package com.seltenix.api.administration.support;

public class JobRule extends AdminSupport{

    private String m_collAlias = null;
    private String m_hostAlias = null;
    private String m_rule = null;

    public JobRule()
    {
    }

    /**
     * A null source leaves all three fields null.
     */
    public JobRule(
        JobRule hostReference)
    {
        super(hostReference);
        if (null != hostReference) {
            m_collAlias = hostReference.getCollectionAlias();
            m_hostAlias = hostReference.getHostAlias();
            m_rule = hostReference.getRule();
        }
    }

    /**
     * Returns a separate JobRule whose strings are copies of this one's.
     */
    public AdminSupport duplicate() {
        return new JobRule(this);
    }

    public String getCollectionAlias()
    {
        String retval = null;
        if (null != m_collAlias) {
            retval = new String(m_collAlias);
        }
        return retval;
    }

    public void setCollectionAlias(
        String collAlias)
    {
        m_collAlias = null;
        if (null != collAlias) {
            m_collAlias = new String(collAlias);
        }
        setModified(true);
    }

    public String getHostAlias()
    {
        String retval = null;
        if (null != m_hostAlias) {
            retval = new String(m_hostAlias);
        }
        return retval;
    }

    public void setHostAlias(
        String hostAlias)
    {
        m_hostAlias = null;
        if (null != hostAlias) {
            m_hostAlias = new String(hostAlias);
        }
        setModified(true);
    }

    public String getRule()
    {
        String retval = null;
        if (null != m_rule) {
            retval = new String(m_rule);
        }
        return retval;
    }

    /**
     * Null clears the rule; the object is marked modified in both cases.
     */
    public void setRule(
        String rule)
    {
        m_rule = null;
        if (null != rule) {
            m_rule = new String(rule);
        }
        setModified(true);
    }

    /**
     * Appends the host alias, collection alias and rule after the base text, printing "null" for
     * any unset field.
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(super.toString());
        buff.append("  Host Alias               :").append(m_hostAlias).append("\n");
        buff.append("  Collection Alias         :").append(m_collAlias).append("\n");
        buff.append("  Rule                     :").append(m_rule).append("\n");
        return buff.toString();
    }
}

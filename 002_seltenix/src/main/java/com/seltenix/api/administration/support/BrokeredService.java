/*
 * Holds the settings of a service reached through a broker: its alias, the broker alias, a service
 * type, five thread counts and a connection timeout. Each setter stores a new wrapper or string
 * built from its argument and raises the inherited modified flag, and each getter returns a new
 * object built from the field. The copy constructor reads the source through those getters, and
 * duplicate() uses it. Equality and hashing depend only on the service alias and the broker alias.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class BrokeredService extends AdminSupport
{
    /**
     * Together with the broker alias this forms the identity used by equals and hashCode.
     */
    private String m_serviceAlias        = null;
    // 2 = broker, 3 = server
    private int    m_serviceType         = 3;
    private String m_brokerAlias             = null;
    /**
     * Each thread count is null while unset; its setter only accepts values from 0 to
     * Short.MAX_VALUE (32767).
     */
    private Integer m_collectionThreads        = null;
    private Integer m_treeThreads              = null;
    private Integer m_parametricThreads        = null;
    private Integer m_recommendationThreads    = null;
    private Integer m_profileThreads           = null;
    /**
     * Kept as a Long but its setter limits it to 0 through Integer.MAX_VALUE.
     */
    private Long  m_connectionTimeOut          = null;

    public BrokeredService()
    {
        super();
    }

    // copy constructor
    public BrokeredService(BrokeredService values)
    {
        // super call
        super(values);

        // copy values
        if(null != values) {
            // The getters already return new objects, so the copy shares no wrapper or string
            // instances with the source.
            m_brokerAlias           = values.getBrokerAlias();
            m_serviceAlias          = values.getServiceAlias();
            // A primitive, so it is assigned directly with no null case.
            m_serviceType           = values.getServiceType();
            m_collectionThreads     = values.getCollectionThreads();
            m_treeThreads           = values.getTreeThreads();
            m_parametricThreads     = values.getParametricThreads();
            m_recommendationThreads = values.getRecommendationThreads();
            m_profileThreads        = values.getProfileThreads();
            m_connectionTimeOut     = values.getConnectionTimeOut();
        }
    }

    // AdminSupport implementation
    public AdminSupport duplicate()
    {
        // Copying through the constructor also carries the source's modified flag over via the
        // base copy constructor.
        return(new BrokeredService(this));
    }

    // broker alias
    public String getBrokerAlias() {
        String retValue = null;
        if(null != m_brokerAlias)
            retValue = new String(m_brokerAlias);

        return retValue;
    }
    public void setBrokerAlias(String newBrokerAlias) {
        // create copy
        m_brokerAlias = null;
        if(null != newBrokerAlias)
            m_brokerAlias = new String(newBrokerAlias);

        // The flag is raised even when the new value equals the old one or is null.
        setModified(true);
    }

    // service alias
    public String getServiceAlias() {
        String retValue = null;
        if(null != m_serviceAlias)
            retValue = new String(m_serviceAlias);

        return retValue;
    }
    public void setServiceAlias(String newServiceAlias) {
        // create copy
        m_serviceAlias = null;
        if(null != newServiceAlias)
            m_serviceAlias = new String(newServiceAlias);

        setModified(true);
    }

    // service type
    public int getServiceType() {
        return m_serviceType;
    }
    public void setServiceType(int newServiceType) {
        // Any value other than 2 or 3 is ignored without an error: setServiceType(1) leaves the
        // type at 3 and the modified flag untouched.
        if( 2 == newServiceType ||
                3 == newServiceType     ) {

            m_serviceType = newServiceType;
            setModified(true);
        }
    }

    // Collection Thread Cache
    public Integer getCollectionThreads() {
        Integer retValue = null;
        if(null != m_collectionThreads)
            retValue = new Integer(m_collectionThreads.intValue());
        return retValue;
    }
    /**
     * The field is cleared before the range check, so a rejected value such as -1 leaves the field
     * null and throws before the modified flag is raised.
     */
    public void setCollectionThreads(Integer newCollectionThreads) throws ConfigurationException {
        // create copy
        m_collectionThreads = null;

        // A null argument simply leaves the count unset.
        if(null != newCollectionThreads) {
            // check the value range
            checkRangeValue(newCollectionThreads, 0, Short.MAX_VALUE);

            m_collectionThreads = new Integer(newCollectionThreads.intValue());
        }

        setModified(true);
    }

    // Tree Thread Cache
    public Integer getTreeThreads() {
        Integer retValue = null;
        if(null != m_treeThreads)
            retValue = new Integer(m_treeThreads.intValue());
        return retValue;
    }
    /**
     * Same clearing, range and flag behavior as setCollectionThreads.
     */
    public void setTreeThreads(Integer newTreeThreads) throws ConfigurationException {
        // create copy
        m_treeThreads = null;

        if(null != newTreeThreads) {
            // check the value range
            checkRangeValue(newTreeThreads, 0, Short.MAX_VALUE);

            m_treeThreads = new Integer(newTreeThreads.intValue());
        }

        setModified(true);
    }

    // Parametric View Thread Cache
    public Integer getParametricThreads() {
        Integer retValue = null;
        if(null != m_parametricThreads)
            retValue = new Integer(m_parametricThreads.intValue());
        return retValue;
    }
    /**
     * Same clearing, range and flag behavior as setCollectionThreads.
     */
    public void setParametricThreads(Integer newParametricThreads) throws ConfigurationException {
        // create copy
        m_parametricThreads = null;

        if(null != newParametricThreads) {
            // check the value range
            checkRangeValue(newParametricThreads, 0, Short.MAX_VALUE);

            m_parametricThreads = new Integer(newParametricThreads.intValue());
        }

        setModified(true);
    }

    // Recommendation Thread Cache
    public Integer getRecommendationThreads() {
        Integer retValue = null;
        if(null != m_recommendationThreads)
            retValue = new Integer(m_recommendationThreads.intValue());
        return retValue;
    }
    /**
     * Same clearing, range and flag behavior as setCollectionThreads.
     */
    public void setRecommendationThreads(Integer newRecommendationThreads) throws ConfigurationException {
        // create copy
        m_recommendationThreads = null;

        if(null != newRecommendationThreads) {
            // check the value range
            checkRangeValue(newRecommendationThreads, 0, Short.MAX_VALUE);

            m_recommendationThreads = new Integer(newRecommendationThreads.intValue());
        }
        setModified(true);
    }

    // Profile Thread Cache
    public Integer getProfileThreads() {
        Integer retValue = null;
        if(null != m_profileThreads)
            retValue = new Integer(m_profileThreads.intValue());
        return retValue;
    }
    /**
     * Same clearing, range and flag behavior as setCollectionThreads.
     */
    public void setProfileThreads(Integer newProfileThreads) throws ConfigurationException {
        // create copy
        m_profileThreads = null;

        if(null != newProfileThreads) {
            // check the value range
            checkRangeValue(newProfileThreads, 0, Short.MAX_VALUE);

            m_profileThreads = new Integer(newProfileThreads.intValue());
        }

        setModified(true);
    }

    // ConnectionTimeout
    public Long getConnectionTimeOut() {
        Long retValue = null;
        if(null != m_connectionTimeOut)
            retValue = new Long(m_connectionTimeOut.longValue());
        return retValue;
    }
    public void setConnectionTimeOut(Long newTimeOut) throws ConfigurationException {
        // create copy
        m_connectionTimeOut = null;

        // The int bound widens to long, so 2147483647 passes and 2147483648 throws; as with the
        // thread setters, the old value is already gone when it throws.
        if(null != newTimeOut) {
            // check the range of the value
            checkRangeValue(newTimeOut, 0, Integer.MAX_VALUE);

            m_connectionTimeOut = new Long(newTimeOut.longValue());
        }

        setModified(true);
    }

    // hash code
    public int hashCode() {

        String tempString = null;

        // String concatenation turns a null alias into the text "null", so a service alias "svc"
        // with no broker alias hashes as "svc_null" and never throws.
        tempString = m_serviceAlias + "_" + m_brokerAlias;

        return tempString.hashCode();
    }

    // equals method overridden
    public boolean equals(Object o) {

        // The result is false whenever any of the four aliases is null, so an object with a null
        // alias is not equal even to itself.
        boolean retValue = false;

        // be sure we are comparing same type
        if(o instanceof BrokeredService) {

            // get as this type
            BrokeredService x = (BrokeredService)o;

            // ensure neither values are null
            if(x.m_brokerAlias == null || m_brokerAlias == null || x.m_serviceAlias == null || m_serviceAlias == null)
                retValue = false;

            else
                retValue = (x.m_brokerAlias.equals(m_brokerAlias) && x.m_serviceAlias.equals(m_serviceAlias));
        }

        return retValue;
    }

    // toString method
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());

        buf.append("  Broker Alias             :").append(m_brokerAlias).append("\n");
        buf.append("  Service Alias            :").append(m_serviceAlias).append("\n");
        // Type 2 prints as Broker and every other value prints as Server.
        if(m_serviceType == 2)
            buf.append("  Service Type            : Broker").append("\n");
        else
            buf.append("  Service Type            : Server").append("\n");

        buf.append("  Collection Threads       :").append(m_collectionThreads).append("\n");
        buf.append("  Tree Threads             :").append(m_treeThreads).append("\n");
        buf.append("  Parametric Threads       :").append(m_parametricThreads).append("\n");
        buf.append("  Recommendation Threads   :").append(m_recommendationThreads).append("\n");
        buf.append("  Profile    Threads       :").append(m_profileThreads).append("\n");
        buf.append("  Connection Timeout       :").append(m_connectionTimeOut).append("\n");

        return buf.toString();
    }
}

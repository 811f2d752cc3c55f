/*
 * Holds the settings for one ticket service as an AdminSupport item: a service alias, a numeric
 * service type, a ticket alias, a thread count and a connection timeout. Each string or boxed
 * value is stored and returned as a newly built object, and the copy constructor reads through the
 * getters, so duplicate() yields an item whose values are separate objects from the source's.
 * Setters mark the item modified through setModified, except setServiceType, which does so only
 * for an accepted code. The thread and timeout setters then run a range or positivity check
 * inherited from AdminSupport before storing. Identity for equals and hashCode rests on the two
 * aliases alone.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class TicketService extends AdminSupport {
    // fields... 
    private String  m_serviceAlias       = null;
    /**
     * Primitive int, so a new item starts at 0, which is none of the accepted codes 1, 2 or 3
     * until setServiceType succeeds.
     */
    private int     m_serviceType;
    private String  m_ticketAlias        = null;
    private Integer m_threads            = null;
    private Long    m_connectionTimeOut  = null;

    public TicketService() {
        super();
    }

    public TicketService( TicketService toCopy ) {
        super( toCopy );
        // Reading through the getters gives this copy its own String, Integer and Long objects; a
        // null source leaves every field at its default.
        if ( null != toCopy ) {
            m_serviceAlias       = toCopy.getServiceAlias();
            m_serviceType        = toCopy.getServiceType();
            m_ticketAlias        = toCopy.getTicketAlias();
            m_threads            = toCopy.getThreads();
            m_connectionTimeOut  = toCopy.getConnectionTimeOut();
        }
    }

    /**
     * @return an administration item that is a duplicate of itself
     */
    public AdminSupport duplicate() {
        return new TicketService( this );
    }

    /*
     * getter/setter for ticket alias...
     */
    public String getTicketAlias() {
        String ticketAlias = null;
        // Returns a new String equal to the stored one, or null when unset, so a caller never
        // holds the field's own object; the other getters follow the same pattern.
        if ( null != m_ticketAlias ) ticketAlias = new String( m_ticketAlias );
        return ticketAlias;
    }
    public void setTicketAlias( String ticketAlias ) {
        setModified( true );
        // Cleared first so that a null argument unsets the alias; the item is marked modified even
        // when the new value equals the old one.
        m_ticketAlias = null;
        if ( null != ticketAlias ) m_ticketAlias = new String( ticketAlias );
    }

    /*
     * getter/setter for service alias...
     */
    public String getServiceAlias() {
        String serviceAlias = null;
        if ( null != m_serviceAlias ) serviceAlias = new String( m_serviceAlias );
        return serviceAlias;
    }
    public void setServiceAlias( String serviceAlias ) {
        setModified( true );
        m_serviceAlias = null;
        if ( null != serviceAlias ) m_serviceAlias = new String( serviceAlias );
    }

    /*
     * getter/setter for service type...
     *   - value should be one of the following
     *      3:  vdk server
     *      2:  vdk broker
     *      1:  vdk administration
     *   - any other value is ignored
     */
    public int getServiceType() {
        return m_serviceType;
    }
    public void setServiceType( int serviceType) {
        // Only codes 1, 2 and 3 are stored; any other value returns without touching the type or
        // the modified flag, so setServiceType(5) after setServiceType(2) leaves the type at 2.
        if ( 2 == serviceType 
               || 3 == serviceType
               || 1 == serviceType ) {
            m_serviceType = serviceType;
            setModified( true );
        }
    }

    /*
     * getter/setter for threads...
     */
    public Integer getThreads() {
        Integer threads = null;
        if ( null != m_threads ) threads = new Integer( m_threads.intValue() );
        return threads;
    }
    public void setThreads( Integer threads ) throws ConfigurationException {
        setModified( true );
        // The field is cleared and the item marked modified before the range check, so if the
        // check throws, the thread count ends up null rather than keeping its earlier value.
        m_threads = null;
        if ( null != threads ) {
            checkRangeValue( threads, 0, 32767 ); // short range
            m_threads = new Integer( threads.intValue() );
        }
    }

    /*
     * getter/setter for connection timeout...
     */
    public Long getConnectionTimeOut() {
        Long connTimeout = null;
        if ( null != m_connectionTimeOut ) connTimeout = new Long( m_connectionTimeOut.longValue() );
        return connTimeout;
    }
    public void setConnectionTimeOut( Long connTimeout ) throws ConfigurationException {
        setModified( true );
        m_connectionTimeOut = null;
        if ( null != connTimeout ) {
            // As with threads, if the positivity check throws, the timeout is left null while the
            // item stays marked modified.
            checkPositiveValue( connTimeout );
            m_connectionTimeOut = new Long( connTimeout.longValue() );
        }
    }

    /**
     * @return a string representation of itself
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        buffer.append( "  Service Alias           :" ).append( m_serviceAlias      ).append( "\n" );
        // Type 0, the value before any accepted set, falls through to the last branch and prints
        // as Administration, the same text as code 1.
        if ( 2 == m_serviceType ) {
            buffer.append( "  Service Type            : Broker" ).append( "\n" );
        }
        else if ( 3 == m_serviceType ) {
            buffer.append( "  Service Type            : Server" ).append( "\n" );
        }
        else {
            buffer.append( "  Service Type            : Administration" ).append( "\n" );
        }
        buffer.append( "  Ticket Alias            :" ).append( m_ticketAlias      ).append( "\n" );
        buffer.append( "  Threads                 :" ).append( m_threads          ).append( "\n" );
        buffer.append( "  Connection Timeout      :" ).append( m_connectionTimeOut).append( "\n" );
        return buffer.toString();
    }

    /**
     * @return a hash code value for this object
     */
    public int hashCode() {
        // Joins the two aliases with an underscore, a null alias being appended as the text null;
        // items with equal aliases get equal hashes, which matches the fields equals compares.
        return new StringBuffer().append( m_serviceAlias ).append( "_" ).append( m_ticketAlias ).toString().hashCode();
    }

    /**
     * @return true if the specified object is "equal to" this one
     */
    public boolean equals( Object obj ) {
        boolean equals = false;
        if ( obj instanceof TicketService ) {
            TicketService ts = (TicketService)obj;
            // Any null alias on either side gives false, even for an item compared with itself;
            // otherwise both aliases must match, and service type, threads and timeout play no
            // part.
            if ( ( null == ts.m_serviceAlias ) || ( null == m_serviceAlias ) || ( null == ts.m_ticketAlias ) || ( null == m_ticketAlias ) ) {
                equals = false;
            }
            else {
                equals = ts.m_serviceAlias.equals( m_serviceAlias ) && ts.m_ticketAlias.equals( m_ticketAlias );
            }
        }
        return equals;
    }

}

/*
 * Holds view-service settings as an AdminSupport item: a transmit block size, document-object
 * cleanup interval and lifetimes, HTML template and directory paths, and cache directory, size,
 * intervals and entry lifetime. Every value is an Integer or String with null meaning unset, and
 * getters and setters always work on newly built objects, so the copy constructor, which reads
 * through the getters, gives duplicate() an item with separate value objects. Each setter marks
 * the item modified and clears the field before any validation. The three interval settings go
 * through a range check starting at 0, while the size and lifetime settings go through the
 * positivity check.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class ViewService extends AdminSupport {
    // fields... 
    private Integer         m_xmitBlockSize             = null;
    /**
     * Interval fields like this one are range-checked from 0 upward, so 0 lies within the bounds
     * passed to their check.
     */
    private Integer         m_docObjectCleanupInterval  = null;
    private Integer         m_docObjectLifeTime         = null;
    private Integer         m_docObjectMaxLifeTime      = null;
    private String          m_htmlDefaultTemplate       = null;
    private String          m_htmlDefaultDirectory      = null;
    private String          m_cacheDirectory            = null;
    private Integer         m_cacheMaxDiskSize          = null;
    private Integer         m_cacheCleanupInterval      = null;
    private Integer         m_cacheValidateInterval     = null;
    private Integer         m_cacheEntryLifeTime        = null;

    public ViewService() {
        super();
    }

    public ViewService( ViewService toCopy ) {
        super( toCopy );
        if ( null != toCopy ) {
            // Each getter returns a new object, so this copy holds none of the source's Integer or
            // String instances; a null source leaves all fields null.
            m_xmitBlockSize = toCopy.getXmitBlockSize();
            m_docObjectCleanupInterval = toCopy.getDocObjectCleanupInterval();
            m_docObjectLifeTime = toCopy.getDocObjectLifeTime();
            m_docObjectMaxLifeTime = toCopy.getDocObjectMaxLifeTime();
            m_htmlDefaultTemplate = toCopy.getHtmlDefaultTemplate();
            m_htmlDefaultDirectory = toCopy.getHtmlDefaultDirectory();
            m_cacheDirectory = toCopy.getCacheDirectory();
            m_cacheMaxDiskSize = toCopy.getCacheMaxDiskSize();
            m_cacheCleanupInterval = toCopy.getCacheCleanupInterval();
            m_cacheValidateInterval = toCopy.getCacheValidateInterval();
            m_cacheEntryLifeTime = toCopy.getCacheEntryLifeTime();
        }
    }

    /**
     * @return an administration item that is a duplicate of itself
     */
    public AdminSupport duplicate() {
        return new ViewService( this );
    }

    /*
     * getter/setter for xmit block size...
     */
    public Integer getXmitBlockSize() {
        Integer xmitBlockSize = null;
        if ( null != m_xmitBlockSize ) xmitBlockSize = new Integer( m_xmitBlockSize.intValue() );
        return xmitBlockSize;
    }
    public void setXmitBlockSize( Integer xmitBlockSize ) throws ConfigurationException {
        setModified( true );
        // Cleared before validation: if the check throws, the block size ends up null rather than
        // at its previous value, and the modified flag is already set.
        m_xmitBlockSize = null;
        if ( null != xmitBlockSize ) {
            checkPositiveValue( xmitBlockSize );
            m_xmitBlockSize = new Integer( xmitBlockSize.intValue() );
        }
    }

    /*
     * getter/setter for document object cleanup interval...
     */
    public Integer getDocObjectCleanupInterval() {
        Integer cleanupInterval = null;
        if ( null != m_docObjectCleanupInterval ) cleanupInterval = new Integer( m_docObjectCleanupInterval.intValue() );
        return cleanupInterval;
    }
    public void setDocObjectCleanupInterval( Integer cleanupInterval ) throws ConfigurationException {
        setModified( true );
        m_docObjectCleanupInterval = null;
        if ( null != cleanupInterval ) {
            // Bounds are 0 and 0x7FFFFFFF, which is Integer.MAX_VALUE, so for an Integer argument
            // only negatives fall outside, for example -5.
            checkRangeValue( cleanupInterval, 0, 0x7FFFFFFF /*high*/ );    // non-negative only
            m_docObjectCleanupInterval = new Integer( cleanupInterval.intValue() );
        }
    }

    /*
     * getter/setter for document object lifetime...
     */
    public Integer getDocObjectLifeTime() {
        Integer lifetime = null;
        if ( null != m_docObjectLifeTime ) lifetime = new Integer( m_docObjectLifeTime.intValue() );
        return lifetime;
    }
    public void setDocObjectLifeTime( Integer lifetime ) throws ConfigurationException {
        setModified( true );
        m_docObjectLifeTime = null;
        if ( null != lifetime ) {
            // Checked on its own; nothing compares it with the max lifetime, so a lifetime of 600
            // is stored even when the max lifetime is 300.
            checkPositiveValue( lifetime );
            m_docObjectLifeTime = new Integer( lifetime.intValue() );
        }
    }

    /*
     * getter/setter for document object max lifetime...
     */
    public Integer getDocObjectMaxLifeTime() {
        Integer maxLifetime = null;
        if ( null != m_docObjectMaxLifeTime ) maxLifetime = new Integer( m_docObjectMaxLifeTime.intValue() );
        return maxLifetime;
    }
    public void setDocObjectMaxLifeTime( Integer maxLifetime ) throws ConfigurationException {
        setModified( true );
        m_docObjectMaxLifeTime = null;
        if ( null != maxLifetime ) {
            // Same positivity check as the plain lifetime, with no ordering check between the two.
            checkPositiveValue( maxLifetime );
            m_docObjectMaxLifeTime = new Integer( maxLifetime.intValue() );
        }
    }

    /*
     * getter/setter for html default template...
     */
    public String getHtmlDefaultTemplate() {
        String htmlDefaultTemplate = null;
        if ( null != m_htmlDefaultTemplate ) htmlDefaultTemplate = new String( m_htmlDefaultTemplate );
        return htmlDefaultTemplate;
    }
    public void setHtmlDefaultTemplate( String htmlDefaultTemplate ) {
        setModified( true );
        // String settings take any text, including empty; only null unsets them, and none of the
        // paths is checked against the file system.
        m_htmlDefaultTemplate = null;
        if ( null != htmlDefaultTemplate ) m_htmlDefaultTemplate = new String( htmlDefaultTemplate );
    }

    /*
     * getter/setter for html default directory...
     */
    public String getHtmlDefaultDirectory() {
        String htmlDefaultDirectory = null;
        if ( null != m_htmlDefaultDirectory ) htmlDefaultDirectory = new String( m_htmlDefaultDirectory );
        return htmlDefaultDirectory;
    }
    public void setHtmlDefaultDirectory( String htmlDefaultDirectory ) {
        setModified( true );
        m_htmlDefaultDirectory = null;
        if ( null != htmlDefaultDirectory ) m_htmlDefaultDirectory = new String( htmlDefaultDirectory );
    }

    /*
     * getter/setter for cache directory...
     */
    public String getCacheDirectory() {
        String cacheDirectory = null;
        if ( null != m_cacheDirectory ) cacheDirectory = new String( m_cacheDirectory );
        return cacheDirectory;
    }
    public void setCacheDirectory( String cacheDirectory ) {
        setModified( true );
        m_cacheDirectory = null;
        if ( null != cacheDirectory ) m_cacheDirectory = new String( cacheDirectory );
    }

    /*
     * getter/setter for cache max disk size...
     */
    public Integer getCacheMaxDiskSize() {
        Integer maxDiskSize = null;
        if ( null != m_cacheMaxDiskSize ) maxDiskSize = new Integer( m_cacheMaxDiskSize.intValue() );
        return maxDiskSize;
    }
    public void setCacheMaxDiskSize( Integer maxDiskSize ) throws ConfigurationException {
        setModified( true );
        m_cacheMaxDiskSize = null;
        if ( null != maxDiskSize ) {
            // Uses the positivity check, unlike the cache cleanup and validate intervals below,
            // which take a range from 0 upward.
            checkPositiveValue( maxDiskSize );
            m_cacheMaxDiskSize = new Integer( maxDiskSize.intValue() );
        }
    }

    /*
     * getter/setter for cache cleanup interval...
     */
    public Integer getCacheCleanupInterval() {
        Integer cleanupInterval = null;
        if ( null != m_cacheCleanupInterval ) cleanupInterval = new Integer( m_cacheCleanupInterval.intValue() );
        return cleanupInterval;
    }
    public void setCacheCleanupInterval( Integer cleanupInterval ) throws ConfigurationException {
        setModified( true );
        m_cacheCleanupInterval = null;
        if ( null != cleanupInterval ) {
            // Same 0 to Integer.MAX_VALUE range as the document-object cleanup interval; if the
            // check throws, the interval is left null.
            checkRangeValue( cleanupInterval, 0, 0x7FFFFFFF /*high*/ );    // non-negative only
            m_cacheCleanupInterval = new Integer( cleanupInterval.intValue() );
        }
    }

    /*
     * getter/setter for cache validate interval...
     */
    public Integer getCacheValidateInterval() {
        Integer validateInterval = null;
        if ( null != m_cacheValidateInterval ) validateInterval = new Integer( m_cacheValidateInterval.intValue() );
        return validateInterval;
    }
    public void setCacheValidateInterval( Integer validateInterval ) throws ConfigurationException {
        setModified( true );
        m_cacheValidateInterval = null;
        if ( null != validateInterval ) {
            // Range-checked like the two cleanup intervals, with the same outcome on a rejected
            // value.
            checkRangeValue( validateInterval, 0, 0x7FFFFFFF /*high*/ );    // non-negative only
            m_cacheValidateInterval = new Integer( validateInterval.intValue() );
        }
    }

    /*
     * getter/setter for cache entry lifetime...
     */
    public Integer getCacheEntryLifeTime() {
        Integer entryLifetime = null;
        if ( null != m_cacheEntryLifeTime ) entryLifetime = new Integer( m_cacheEntryLifeTime.intValue() );
        return entryLifetime;
    }
    public void setCacheEntryLifeTime( Integer entryLifetime ) throws ConfigurationException {
        setModified( true );
        m_cacheEntryLifeTime = null;
        if ( null != entryLifetime ) {
            // Positivity-checked like the document-object lifetimes; a rejected value leaves the
            // entry lifetime null and the item marked modified.
            checkPositiveValue( entryLifetime );
            m_cacheEntryLifeTime = new Integer( entryLifetime.intValue() );
        }
    }

    /**
     * @return a string representation of itself
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        // Unset values print as the text null; these labels are padded one column wider than in
        // the other settings classes.
        buffer.append( "  Xmit Block Size          :" ).append( m_xmitBlockSize            ).append( "\n" );
        buffer.append( "  Doc Object Cleanup Int   :" ).append( m_docObjectCleanupInterval ).append( "\n" );
        buffer.append( "  Doc Object Lifetime      :" ).append( m_docObjectLifeTime        ).append( "\n" );
        buffer.append( "  Doc Object Max Lifetime  :" ).append( m_docObjectMaxLifeTime     ).append( "\n" );
        buffer.append( "  HTML Default Template    :" ).append( m_htmlDefaultTemplate      ).append( "\n" );
        buffer.append( "  HTML Default Directory   :" ).append( m_htmlDefaultDirectory     ).append( "\n" );
        buffer.append( "  Cache Directory          :" ).append( m_cacheDirectory           ).append( "\n" );
        buffer.append( "  Cache Max Disk size      :" ).append( m_cacheMaxDiskSize         ).append( "\n" );
        buffer.append( "  Cache Cleanup Interval   :" ).append( m_cacheCleanupInterval     ).append( "\n" );
        buffer.append( "  Cache Validate Interval  :" ).append( m_cacheValidateInterval    ).append( "\n" );
        buffer.append( "  Cache Entry LifeTime     :" ).append( m_cacheEntryLifeTime       ).append( "\n" );
        return buffer.toString();
    }

}

/*
 * Holds four optional VDK memory settings as an AdminSupport value. The copy constructor lets
 * super copy the base state first, then fills the fields through the getters; duplicate() wraps
 * that constructor; toString() adds one line per field to the base text.
 */
package com.seltenix.api.administration.support;

/**
 * Holds the VDK memory usage settings: the maximum memory percentage, the maximum
 * memory, the number of pages and the maximum number of open files. Every setter
 * marks the object modified, and getters hand out copies.
 */
public class VdkMemoryUsage extends AdminSupport
{
    /**
     * Null means unset. Nothing here limits the percentage to 0..100, so any int is stored as
     * given.
     */
    private Integer m_maxMemoryPercent = null;
    private Long    m_maxMemory        = null;
    private Long    m_pages            = null;
    private Integer m_maxFiles         = null;

    public VdkMemoryUsage()
    {
        super();
    }

    /**
     * Copy constructor. A null source gives an empty, modified object.
     */
    public VdkMemoryUsage( VdkMemoryUsage _memoryUsage )
    {
        super( _memoryUsage );

        // This guard is needed because calling the getters on a null source would throw
        // NullPointerException.
        if ( null != _memoryUsage )
        {
            m_maxMemoryPercent = _memoryUsage.getMaxMemoryPercent();
            m_maxMemory        = _memoryUsage.getMaxMemory();
            m_pages            = _memoryUsage.getPages();
            m_maxFiles         = _memoryUsage.getMaxFiles();
        }
    }

    public AdminSupport duplicate()
    {
        // The copy is typed as AdminSupport, so a caller needs a cast back to VdkMemoryUsage to
        // reach the typed getters.
        return new VdkMemoryUsage( this );
    }

    public Integer getMaxMemoryPercent()
    {
        return ( null == m_maxMemoryPercent ) ? null : new Integer( m_maxMemoryPercent.intValue() );
    }

    public void setMaxMemoryPercent( Integer _percent )
    {
        // Null clears the setting. The object is flagged modified even when the new value is null
        // or equal to the old one.
        m_maxMemoryPercent = ( null == _percent ) ? null : new Integer( _percent.intValue() );

        setModified( true );
    }

    public Long getMaxMemory()
    {
        return ( null == m_maxMemory ) ? null : new Long( m_maxMemory.longValue() );
    }

    public void setMaxMemory( Long _maxMemory )
    {
        m_maxMemory = ( null == _maxMemory ) ? null : new Long( _maxMemory.longValue() );

        setModified( true );
    }

    public Long getPages()
    {
        return ( null == m_pages ) ? null : new Long( m_pages.longValue() );
    }

    public void setPages( Long _pages )
    {
        m_pages = ( null == _pages ) ? null : new Long( _pages.longValue() );

        setModified( true );
    }

    public Integer getMaxFiles()
    {
        return ( null == m_maxFiles ) ? null : new Integer( m_maxFiles.intValue() );
    }

    public void setMaxFiles( Integer _maxFiles )
    {
        m_maxFiles = ( null == _maxFiles ) ? null : new Integer( _maxFiles.intValue() );

        setModified( true );
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // The base text comes first, then one line per field, with labels padded so the colons
        // line up; an unset field prints as null.
        buf.append( super.toString() );
        buf.append( "  Max Memory Percent      :" ).append( m_maxMemoryPercent ).append( "\n" );
        buf.append( "  Max Memory              :" ).append( m_maxMemory ).append( "\n" );
        buf.append( "  Pages                   :" ).append( m_pages ).append( "\n" );
        buf.append( "  Max Files               :" ).append( m_maxFiles ).append( "\n" );

        return buf.toString();
    }
}

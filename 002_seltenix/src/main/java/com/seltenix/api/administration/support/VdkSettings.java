/*
 * Holds a group of engine settings as an AdminSupport item: a stream-file flag, two size limits, a
 * certificate timeout, several string settings and a nested VdkMemoryUsage. Getters hand out newly
 * built objects and setters store newly built ones, and the copy constructor reads through the
 * getters, so a duplicate shares no value objects with its source. The nested memory usage is
 * likewise rebuilt on every get and set, and reset() clears the inherited state and then that
 * nested object. Each setter marks the item modified, and the three numeric setters validate
 * through AdminSupport checks before storing.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class VdkSettings extends AdminSupport {
    // fields... 
    private boolean         m_streamFile            = false;
    private Long            m_maxDocBlockSize       = null;
    private Long            m_fieldReadColumnSize   = null;
    private Integer         m_certificateTimeOut    = null;
    private String          m_dateInputFormat       = null;
    private String          m_knowledgeBasePath     = null;
    private String          m_topicSet              = null;
    private String          m_locale                = null;
    private String          m_characterMap          = null;
    /**
     * Built here from null, and the copy constructor and setMemoryUsage only ever replace it with
     * a new instance, so reset() and toString() can use it without a null test.
     */
    private VdkMemoryUsage  m_memoryUsage           = new VdkMemoryUsage( null );

    public VdkSettings() {
        super();
    }

    public VdkSettings( VdkSettings toCopy ) {
        super( toCopy );
        if ( null != toCopy ) {
            m_streamFile = toCopy.getStreamFile();
            m_maxDocBlockSize = toCopy.getMaxDocumentBlockSize();
            m_fieldReadColumnSize = toCopy.getFieldReadColumnSize();
            m_certificateTimeOut = toCopy.getCertificateTimeOut();
            m_dateInputFormat = toCopy.getDateInputFormat();
            m_knowledgeBasePath = toCopy.getKnowledgeBasePath();
            m_topicSet = toCopy.getTopicSet();
            m_characterMap = toCopy.getCharacterMap();
            m_locale = toCopy.getLocale();
            // Wraps the getter's result, itself a fresh instance, so the new item does not share
            // its memory-usage object with the source.
            m_memoryUsage = new VdkMemoryUsage( toCopy.getMemoryUsage() );
        }
        else {
            // A null source still gets a memory-usage object built from null, the same state the
            // field initializer gives.
            m_memoryUsage = new VdkMemoryUsage( null );
        }
    }

    /**
     * @return an administration item that is a duplicate of itself
     */
    public AdminSupport duplicate() {
        return new VdkSettings( this );
    }

    /*
     * getter/setter for stream file...
     */
    public boolean getStreamFile() {
        return m_streamFile;
    }
    public void setStreamFile( boolean streamFile ) {
        // No validation; the item is marked modified even if the flag keeps its value.
        setModified( true );
        m_streamFile = streamFile; // just set it
    }
    public boolean isStreamFile() {
        // Reads the same field as getStreamFile, so both names always agree.
        return m_streamFile;
    }

    /*
     * getter/setter for max document block size...
     */
    public Long getMaxDocumentBlockSize() {
        Long blockSize = null;
        if ( null != m_maxDocBlockSize ) blockSize = new Long( m_maxDocBlockSize.longValue() );
        return blockSize;
    }
    public void setMaxDocumentBlockSize( Long blockSize ) throws ConfigurationException {
        setModified( true );
        // Cleared before the check, so if checkRangeValue throws for a value outside 0 to
        // 2147483647, such as -1, the size is left null and the item stays marked modified.
        m_maxDocBlockSize = null;
        if ( null != blockSize ) {
            checkRangeValue( blockSize, 0L /*low*/, 2147483647L /*high*/ ); // non-negative only
            m_maxDocBlockSize = new Long( blockSize.longValue() );
        }
    }

    /*
     * getter/setter for field read column size...
     */
    public Long getFieldReadColumnSize() {
        Long colSize = null;
        if ( null != m_fieldReadColumnSize ) colSize = new Long( m_fieldReadColumnSize.longValue() );
        return colSize;
    }
    public void setFieldReadColumnSize( Long colSize ) throws ConfigurationException {
        setModified( true );
        m_fieldReadColumnSize = null;
        if ( null != colSize ) {
            // Same bounds as the block size: although the field is a Long, 2147483647 is
            // Integer.MAX_VALUE, so a value such as 3000000000 lies outside the range passed to
            // the check.
            checkRangeValue( colSize, 0L /*low*/, 2147483647L /*high*/ ); // non-negative only
            m_fieldReadColumnSize = new Long( colSize.longValue() );
        }
    }

    /*
     * getter/setter for certificate timeout...
     */
    public Integer getCertificateTimeOut() {
        Integer  timeOut = null;
        if ( null != m_certificateTimeOut ) timeOut = new Integer( m_certificateTimeOut.intValue() );
        return timeOut;
    }
    public void setCertificateTimeOut( Integer timeOut ) throws ConfigurationException {
        setModified( true );
        m_certificateTimeOut = null;
        if ( null != timeOut ) {
            // Validated with the positivity check rather than a range, unlike the two size
            // settings above; a rejected value leaves the timeout null.
            checkPositiveValue( timeOut );
            m_certificateTimeOut = new Integer( timeOut.intValue() );
        }
    }

    /*
     * getter/setter for date input format...
     */
    public String getDateInputFormat() {
        String dateInputFormat = null;
        if ( null != m_dateInputFormat ) dateInputFormat = new String( m_dateInputFormat );
        return dateInputFormat;
    }
    public void setDateInputFormat( String dateInputFormat ) {
        setModified( true );
        // Same pattern as the other string setters here: null unsets, any other text, empty
        // included, is stored as a new String with no format check.
        m_dateInputFormat = null;
        if ( null != dateInputFormat ) m_dateInputFormat = new String( dateInputFormat );       
    }

    /*
     * getter/setter for knowledge base path...
     */
    public String getKnowledgeBasePath() {
        String knowledgeBasePath = null;
        if ( null != m_knowledgeBasePath ) knowledgeBasePath = new String( m_knowledgeBasePath );
        return knowledgeBasePath;
    }
    public void setKnowledgeBasePath( String knowledgeBasePath ) {
        setModified( true );
        m_knowledgeBasePath = null;
        if ( null != knowledgeBasePath ) m_knowledgeBasePath = new String( knowledgeBasePath );
    }

    /*
     * getter/setter for topic set...
     */
    public String getTopicSet() {
        String topicSet = null;
        if ( null != m_topicSet ) topicSet = new String( m_topicSet );
        return topicSet;
    }
    public void setTopicSet( String topicSet ) {
        setModified( true );
        m_topicSet = null;
        if ( null != topicSet ) m_topicSet = new String( topicSet );
    }

    /*
     * getter/setter for locale...
     */
    public String getLocale() {
        String locale = null;
        if ( null != m_locale ) locale = new String( m_locale );
        return locale;
    }
    public void setLocale( String locale ) {
        setModified( true );
        m_locale = null;
        if ( null != locale ) m_locale = new String( locale );
    }

    /*
     * getter/setter for character map...
     */
    public String getCharacterMap() {
        String characterMap = null;
        if ( null != m_characterMap ) characterMap = new String( m_characterMap );
        return characterMap;
    }
    public void setCharacterMap( String characterMap ) {
        setModified( true );
        m_characterMap = null;
        if ( null != characterMap ) m_characterMap = new String( characterMap );
    }

    /*
     * getter/setter for memory usage...
     *   - always works on copies
     */
    public VdkMemoryUsage getMemoryUsage() {
        // A new instance is built from the field on each call, so edits a caller makes to the
        // returned object reach this item only when passed back through setMemoryUsage.
        VdkMemoryUsage memoryUsage = new VdkMemoryUsage( m_memoryUsage );
        return memoryUsage;
    }
    public void setMemoryUsage( VdkMemoryUsage memoryUsage ) {
        setModified( true );
        // Passing null builds an instance from null, as the field initializer does, so the field
        // stays non-null.
        m_memoryUsage = new VdkMemoryUsage( memoryUsage );
    }

    /**
     * resets this object and its memory usage
     */
    public void reset() {
        // Inherited state is reset first, then the nested memory usage, which is held only by this
        // subclass.
        super.reset();      // reset self
        m_memoryUsage.reset();
    }

    /**
     * @return a string representation of itself
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        buffer.append( "  Stream File             :" ).append( m_streamFile        ).append( "\n" );
        // Boxed and String fields that were never set print as the text null; the nested memory
        // usage is appended through its own toString.
        buffer.append( "  Max Doc Block Size      :" ).append( m_maxDocBlockSize   ).append( "\n" );
        buffer.append( "  Field Read Column Size  :" ).append( m_fieldReadColumnSize ).append( "\n" );
        buffer.append( "  Certificate Timeout     :" ).append( m_certificateTimeOut).append( "\n" );
        buffer.append( "  Date Input Format       :" ).append( m_dateInputFormat   ).append( "\n" );
        buffer.append( "  Knowledge Base Path     :" ).append( m_knowledgeBasePath ).append( "\n" );
        buffer.append( "  Topic Set               :" ).append( m_topicSet          ).append( "\n" );
        buffer.append( "  Locale                  :" ).append( m_locale            ).append( "\n" );
        buffer.append( "  Character Map           :" ).append( m_characterMap      ).append( "\n" );
        buffer.append( "  Memory Usage            :" ).append( m_memoryUsage       ).append( "\n" );
        return buffer.toString();
    }

}

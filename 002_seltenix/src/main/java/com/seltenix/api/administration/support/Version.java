/*
 * Holds release, build and patch strings as an AdminSupport item, with null meaning unset. Getters
 * return and setters store newly built String objects, and the copy constructor reads through the
 * getters, so duplicate() gives an item that shares no strings with its source; each setter marks
 * the item modified.
 */
package com.seltenix.api.administration.support;

public class Version extends AdminSupport {
    /**
     * fields...  
     */
    private String          m_release;
    private String          m_build;
    private String          m_patch;

    public Version() {
        super();
        m_release               = null;
        m_build                 = null;
        m_patch                 = null;
    }

    public Version( Version toCopy ) {
        super( toCopy );
        // Fields start null so that a null source yields an item with all three parts unset.
        m_release               = null;
        m_build                 = null;
        m_patch                 = null;
        if ( null != toCopy ) {
            m_release           = toCopy.getRelease();
            m_build             = toCopy.getBuild();
            m_patch             = toCopy.getPatch();
        }
    }

    /**
     * @return an administration item that is a duplicate of itself
     */
    public AdminSupport duplicate() {
        return new Version( this );
    }

    /*
     * getter/setter for release...
     */
    public String getRelease() {
        String release = null;
        if ( null != m_release ) release = new String( m_release );
        return release;
    }
    public void setRelease( String release ) {
        setModified( true );
        // No format check: any string, the empty one included, is stored as a new String, and null
        // unsets the release; build and patch work the same way.
        m_release               = null;
        if ( null != release ) m_release = new String( release );
    }

    /*
     * getter/setter for build...
     */
    public String getBuild() {
        String build = null;
        if ( null != m_build ) build = new String( m_build );
        return build;
   }
    public void setBuild( String build ) {
        setModified( true );
        m_build                 = null;
        if ( null != build ) m_build = new String( build );
    }

    /*
     * getter/setter for patch...
     */
    public String getPatch() {
        String patch = null;
        if ( null != m_patch ) patch = new String( m_patch );
        return patch;
   }
    public void setPatch( String patch ) {
        setModified( true );
        m_patch                 = null;
        if ( null != patch ) m_patch = new String( patch );
    }

    /**
     * @return a string representation of itself
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        // Unset parts print as the text null.
        buffer.append( "  Release                 :" ).append( m_release                 ).append( "\n" );
        buffer.append( "  Build                   :" ).append( m_build                 ).append( "\n" );
        buffer.append( "  Patch                   :" ).append( m_patch                 ).append( "\n" );
        return buffer.toString();
    }

}

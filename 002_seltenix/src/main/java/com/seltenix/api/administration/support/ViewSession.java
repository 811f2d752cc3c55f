/*
 * Holds view-session settings as an AdminSupport item: a locale, a default character map and a
 * session count, each null when unset. Getters return and setters store newly built objects, the
 * copy constructor reads through the getters, and every setter marks the item modified; only the
 * session count is validated.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class ViewSession extends AdminSupport {
    // fields... 
    private String          m_locale                = null;
    private String          m_dftCharacterMap       = null;
    private Integer         m_numberViewSessions    = null;

    public ViewSession() {
        super();
    }

    public ViewSession( ViewSession toCopy ) {
        super( toCopy );
        if ( null != toCopy ) {
            // Values come through the getters, so the copy gets its own String and Integer
            // objects; a null source leaves all three fields null.
            m_locale = toCopy.getLocale();
            m_dftCharacterMap = toCopy.getDefaultCharacterMap();
            m_numberViewSessions = toCopy.getNumberViewSessions();
        }
    }

    /**
     * @return an administration item that is a duplicate of itself
     */
    public AdminSupport duplicate() {
        return new ViewSession( this );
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
        // No check on the locale text; any non-null string, empty included, is stored as a new
        // String, and the character map setter behaves the same way.
        m_locale = null;
        if ( null != locale ) m_locale = new String( locale );
    }

    /*
     * getter/setter for default character map...
     */
    public String getDefaultCharacterMap() {
        String characterMap = null;
        if ( null != m_dftCharacterMap ) characterMap = new String( m_dftCharacterMap );
        return characterMap;
    }
    public void setDefaultCharacterMap( String characterMap ) {
        setModified( true );
        m_dftCharacterMap = null;
        if ( null != characterMap ) m_dftCharacterMap = new String( characterMap );
    }

    /*
     * getter/setter for number of view sessions...
     */
    public Integer getNumberViewSessions() {
        Integer numberViewSessions = null;
        if ( null != m_numberViewSessions ) numberViewSessions = new Integer( m_numberViewSessions.intValue() );
        return numberViewSessions;
    }
    public void setNumberViewSessions( Integer numberViewSessions ) throws ConfigurationException {
        setModified( true );
        // Cleared before the positivity check, so if the check throws, the count stays null and
        // the item remains marked modified.
        m_numberViewSessions = null;
        if ( null != numberViewSessions ) {
             checkPositiveValue( numberViewSessions );
             m_numberViewSessions = new Integer( numberViewSessions.intValue() );
        }
    }

    /**
     * @return a string representation of itself
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        // Unset fields print as the text null.
        buffer.append( "  Locale                  :" ).append( m_locale ) .append( "\n" );
        buffer.append( "  Default Character Map   :" ).append( m_dftCharacterMap ) .append( "\n" );
        buffer.append( "  Number View Sessions    :" ).append( m_numberViewSessions ) .append( "\n" );
        return buffer.toString();
    }

}

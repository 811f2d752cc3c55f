/*
 * Holds the settings of a UNIX login module, which adds only a verbosity level to the LoginModule
 * base; the constructors pass the fixed value 2 to super. The copy constructor reads the source's
 * verbosity through the getter, and duplicate builds such a copy.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class LoginModuleUNIX
    extends LoginModule
{

    private String m_verbosity;

    public LoginModuleUNIX()
    {
        super( 2 );
        m_verbosity = null;
    }

    public LoginModuleUNIX( LoginModuleUNIX source )
    {
        super( source, 2 );
        if( null != source )
        {
            m_verbosity = source.getVerbosity();
        }
    }

    public AdminSupport duplicate()
    {
        return new LoginModuleUNIX( this );
    }

    public String getVerbosity()
    {
        String result = null;
        if( null != m_verbosity )
            result = new String( m_verbosity );
        return result;
    }

    public void setVerbosity( String value )
        throws
            ConfigurationException
    {
        // Accepts null, which clears the level, or one of five exact lowercase names. Any other
        // string throws ConfigurationException before setModified runs, so the object stays
        // unchanged.
        if( null != value )
        {
            if( value.equals( "fatal" ) ||
                value.equals( "error" ) ||
                value.equals( "warning" ) ||
                value.equals( "status" ) ||
                value.equals( "verbose" ) )
            {
                m_verbosity = new String( value );
            }
            else
            {
                throw new ConfigurationException( "Invalid verbosity" );
            }
        }
        else
        {
            m_verbosity = null;
        }
        setModified( true );
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() );
        buffer.append( "  Verbosity               :" ).append( m_verbosity ).append( "\n" );
        return buffer.toString();
    }

}

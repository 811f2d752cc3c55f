/*
 * Holds the settings of an LDAP login module as an editable configuration object: verbosity, host
 * and port, connection count, character map, admin credentials, SSL certificate path, user and
 * group lookup information, and a few flags. Setters validate where the code checks values, and
 * most of them call setModified so that changes can be detected. Getters hand back new String,
 * Integer or LdapInformation objects built from the stored values. The copy constructor fills a
 * new instance through those getters, and duplicate uses it; toString prints every field with the
 * password masked.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class LoginModuleLDAP
	extends LoginModule
{
	/**
	 * getPortNumber returns this value whenever no port is stored, for example after
	 * setPortNumber(null).
	 */
	public static final int	LDAP_DEFAULT_PORT	= 389;

	private String	m_verbosity;
	private String	m_hostName;
	private Integer	m_portNumber;
	private Integer m_connections;
	private String	m_characterMap;
	private boolean m_changeCredentials;
	private String	m_adminId;
	private String	m_password;
	private String	m_sslCertPath;

	/**
	 * The no-arg constructor creates both of these as empty LdapInformation objects, so they are
	 * not null and reset can call reset on them directly.
	 */
	private LdapInformation	m_userInformation;
	private LdapInformation	m_groupInformation;

	private boolean	m_lookInGroup;

	private String	m_preauthMappingDNkey;

	public LoginModuleLDAP()
	{
		// Passes the fixed value 3 to the LoginModule constructor; the NT, UNIX and user-defined
		// modules pass 1, 2 and 4.
		super( 3 );
		m_verbosity		= null;
		m_hostName		= null;
		m_portNumber		= null;
		m_connections 		= null;
		m_characterMap 		= null;
		m_changeCredentials	= false;
		m_adminId		= null;
		m_password		= null;
		m_sslCertPath 		= null;
		m_userInformation	= new LdapInformation( null );
		m_groupInformation	= new LdapInformation( null );
		m_lookInGroup 		= false;
		m_preauthMappingDNkey 	= null;
	}

	public LoginModuleLDAP( LoginModuleLDAP source )
	{
		super( source, 3 );
		// Fields are assigned directly rather than through the setters, so setModified is not
		// called here. Because values come through the source's getters, an unset source port
		// arrives as 389, so the copy holds an explicit 389 where the original holds null, and
		// toString shows the difference. With a null source the fields keep Java defaults (null or
		// false).
		if( null != source )
		{
			m_verbosity		= source.getVerbosity();
			m_hostName		= source.getHostName();
			m_portNumber		= source.getPortNumber();
			m_connections 		= source.getNumberConnections();
			m_characterMap 		= source.getCharacterMap();
			m_changeCredentials	= source.getChangeCredentials();
			m_adminId		= source.getAdministrationID();
			m_password		= source.getPassword();
			m_sslCertPath 		= source.getSslCertPath();
			m_userInformation	= source.getUserInformation();
			m_groupInformation	= source.getGroupInformation();
			m_lookInGroup 		= source.getLookInGroup();
			m_preauthMappingDNkey	= source.getPreauthMappingDNkey();
		}
	}

	public AdminSupport duplicate()
	{
		return new LoginModuleLDAP( this );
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
		// Only the five lowercase names below are accepted, and equals is case-sensitive, so
		// "Error" throws. The check runs before setModified, so a rejected value leaves both the
		// field and the modified flag unchanged; null clears the verbosity.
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

	public String getHostName()
	{
		String result = null;
		if( null != m_hostName )
			result = new String( m_hostName );
		return result;
	}

	public void setHostName( String value )
	{
		setModified( true );
		m_hostName = null;
		if( null != value )
			m_hostName = new String( value );
	}

	public Integer getPortNumber()
	{
		Integer result = null;
		// Never returns null: with nothing stored it yields a new Integer of 389.
		if( null != m_portNumber )
			result = new Integer( m_portNumber );
		else
			result = new Integer( LDAP_DEFAULT_PORT );
		return result;
	}

	public void setPortNumber( Integer value )
		throws
			ConfigurationException
	{
		// The field is cleared and the object is marked modified before checkPositiveValue runs.
		// If that check throws, the previous port is already gone and getPortNumber falls back to
		// 389.
		setModified( true );
		m_portNumber = null;
		if( null != value )
		{
			checkPositiveValue( value );
			m_portNumber = new Integer( value );
		}
	}

	public Integer getNumberConnections()
	{
		Integer result = null;
		if( null != m_connections )
			result = new Integer( m_connections );
		return result;
	}

	public void setNumberConnections( Integer value )
		throws
			ConfigurationException
	{
		// Same order as setPortNumber, but no default applies: if checkPositiveValue rejects the
		// value, the count stays null and getNumberConnections returns null.
		setModified( true );
		m_connections = null;
		if( null != value )
		{
			checkPositiveValue( value );
			m_connections = new Integer( value );
		}
	}

	public String getCharacterMap()
	{
		String result = null;
		if( null != m_characterMap )
			result = new String( m_characterMap );
		return result;
	}

	public void setCharacterMap( String value )
	{
		setModified( true );
		m_characterMap = null;
		if( null != value )
			m_characterMap = new String( value );
	}

	public String getAdministrationID()
	{
		String result = null;
		if( null != m_adminId )
			result = new String( m_adminId );
		return result;
	}

	public void setAdministrationID( String value )
	{
		setModified( true );
		m_adminId = null;
		if( null != value )
			m_adminId = new String( value );
	}

	public String getPassword()
	{
		String result = null;
		if( null != m_password )
			result = new String( m_password );
		return result;
	}

	public void setPassword( String value )
	{
		setModified( true );
		m_password = null;
		if( null != value )
			m_password = new String( value );
	}

	public String getSslCertPath()
	{
		String result = null;
		if( null != m_sslCertPath )
			result = new String( m_sslCertPath );
		return result;
	}

	public void setSslCertPath( String value )
	{
		setModified( true );
		m_sslCertPath = null;
		if( null != value )
			m_sslCertPath = new String( value );
	}

	public LdapInformation getUserInformation()
	{
		LdapInformation result = null;
		// Callers get a new LdapInformation built from the stored one, not the field's own object,
		// so changes made to the returned object need setUserInformation to take effect here.
		result = new LdapInformation( m_userInformation );
		return result;
	}

	public void setUserInformation( LdapInformation value )
	{
		setModified( true );
		// The argument is wrapped in a new LdapInformation instead of being kept, so replacing the
		// caller's object later does not change this field.
		m_userInformation = new LdapInformation( value );
	}

	public LdapInformation getGroupInformation()
	{
		LdapInformation result = null;
		result = new LdapInformation( m_groupInformation );
		return result;
	}

	public void setGroupInformation( LdapInformation value )
	{
		setModified( true );
		m_groupInformation = new LdapInformation( value );
	}

	public boolean getLookInGroup()
	{
		return m_lookInGroup;
	}

	public void setLookInGroup( boolean m_lookInGroup )
	{
		setModified( true );
		// The parameter shadows the field, so this. is needed; without it the assignment would
		// only change the parameter.
		this.m_lookInGroup = m_lookInGroup;
	}

	public boolean isLookInGroup()
	{
		return m_lookInGroup;
	}

	public boolean getChangeCredentials()
	{
		return m_changeCredentials;
	}

	public void setChangeCredentials( boolean m_changeCredentials )
	{
		setModified( true );
		this.m_changeCredentials = m_changeCredentials;
	}

	public boolean isChangeCredentials()
	{
		return m_changeCredentials;
	}

	public String getPreauthMappingDNkey()
	{
		// Unlike the other String getters, this returns the stored reference rather than a new
		// String.
		return m_preauthMappingDNkey;
	}

	public void setPreauthMappingDNkey( String m_preauthMappingDNkey )
	{
		// Stores the reference as given and, unlike the other setters, does not call setModified,
		// so changing only this key leaves the modified flag as it was.
		this.m_preauthMappingDNkey = m_preauthMappingDNkey;
	}

	public void reset()
	{
		// Resets the base state and both LdapInformation objects; this method does not touch the
		// other fields of this class.
		super.reset();
		m_userInformation.reset();
		m_groupInformation.reset();
	}

	public String toString()
	{
		// Each line is a label followed by the raw field value. Unset fields print as null, and
		// the port prints the stored value, not the 389 default.
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		buffer.append( "  Verbosity                :" ).append( m_verbosity  ).append( "\n" );
		buffer.append( "  Host Name                :" ).append( m_hostName   ).append( "\n" );
		buffer.append( "  Port Number              :" ).append( m_portNumber ).append( "\n" );
		buffer.append( "  Connections              :" ).append( m_connections ).append( "\n" );
		buffer.append( "  Character Map            :" ).append( m_characterMap ).append( "\n" );
		buffer.append( "  Change Credentials       :" ).append( m_changeCredentials ).append( "\n" );
		buffer.append( "  Admin Id                 :" ).append( m_adminId ).append( "\n" );
		// The password is masked; only whether one is set is shown.
		buffer.append( "  Password                 :" ).append( null == m_password ? null : "********" ).append( "\n" );
		buffer.append( "  SSL Cert Path            :" ).append( m_sslCertPath ).append( "\n" );
		buffer.append( "  User Information         :" ).append( m_userInformation ).append( "\n" );
		buffer.append( "  Group Information        :" ).append( m_groupInformation ).append( "\n" );
		buffer.append( "  Look In Group            :" ).append( m_lookInGroup ).append( "\n" );
		buffer.append( "  Preauth Mapping DN Key   :" ).append( m_preauthMappingDNkey ).append( "\n" );
		return buffer.toString();
	}

}

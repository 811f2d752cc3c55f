/*
 * Holds the settings of an NT login module: verbosity, domain, three boolean flags, a list of
 * group names and a list of WindowsDomainInformation entries. Both lists are kept in Vectors and
 * exposed as arrays. The array setters rebuild a Vector without null entries, and the indexed
 * accessors read or replace single elements. The copy constructor copies the scalar fields through
 * getters and rebuilds both lists through the array setters; duplicate uses it.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

public class LoginModuleNT
	extends LoginModule
{

	private String	m_verbosity;
	private String	m_domain;
	private boolean m_login;
	private boolean m_optimize;
	private boolean	m_enableBuiltInGroups;
	private Vector  m_groupList;
	private Vector  m_windowsDomainInformation;

	public LoginModuleNT()
	{
		// Passes the fixed value 1 to the LoginModule constructor.
		super( 1 );
		m_verbosity			= null;
		m_domain			= null;
		m_login				= false;
		m_optimize			= false;
		m_enableBuiltInGroups		= false;
		m_groupList			= new Vector();
		m_windowsDomainInformation	= new Vector();
	}

	public LoginModuleNT( LoginModuleNT source )
	{
		super( source, 1 );
		if( null != source )
		{
			m_verbosity	= source.getVerbosity();
			m_domain	= source.getDomain();
			m_login		= source.getUseLogin();
			m_optimize	= source.getOptimized();
			m_enableBuiltInGroups	= source.getEnableBuiltInGroups();

			// getGroupList returns an empty array rather than null when the list is empty, so this
			// check passes and an empty source gives an empty list. Only the array is copied, so
			// the copy holds the same String objects.
			if( null != source.getGroupList() )
			{
				String[] group = new String[ source.getGroupList().length ];
				System.arraycopy( source.getGroupList(), 0, group, 0, source.getGroupList().length );
				setGroupList( group );
			}

			// Only the array of references is copied, so the source and the copy share the same
			// WindowsDomainInformation objects, and a change made inside one entry is seen by
			// both.
			if( null != source.getWindowsDomainList() )
			{
				WindowsDomainInformation[] domain = new WindowsDomainInformation[ source.getWindowsDomainList().length ];
				System.arraycopy( source.getWindowsDomainList(), 0, domain, 0, source.getWindowsDomainList().length );
				setWindowsDomainList( domain );
			}
		}
	}

	public AdminSupport duplicate()
	{
		return new LoginModuleNT( this );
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
		// Accepts the same five case-sensitive names as the other login modules. Validation runs
		// before setModified, so a rejected value changes nothing.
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

	public String getDomain()
	{
		String result = null;
		if( null != m_domain )
			result = new String( m_domain );
		return result;
	}

	public void setDomain( String value )
	{
		setModified( true );
		m_domain = null;
		if( null != value )
			m_domain = new String( value );
	}

	public boolean getUseLogin()
	{
		return m_login;
	}

	/**
	 * The parameter shadows the field, so this. is required for the assignment to reach the field.
	 */
	public void setUseLogin( boolean m_login )
	{
		setModified( true );
		this.m_login = m_login;
	}

	public boolean isUseLogin()
	{
		return m_login;
	}

	public boolean getOptimized()
	{
		return m_optimize;
	}

	public void setOptimized( boolean value )
	{
		setModified( true );
		m_optimize = value;
	}

	public boolean isOptimized()
	{
		return m_optimize;
	}

	public boolean getEnableBuiltInGroups()
	{
		return m_enableBuiltInGroups;
	}

	public boolean isEnableBuiltInGroups()
	{
		return m_enableBuiltInGroups;
	}

	public void setEnableBuiltInGroups( boolean m_enableBuiltInGroups )
	{
		// Unlike setUseLogin and setOptimized, this setter does not call setModified.
		this.m_enableBuiltInGroups = m_enableBuiltInGroups;
	}

	public WindowsDomainInformation[] getWindowsDomainList()
	{
		// Builds a new array of the current size and copies the element references into it; an
		// empty list gives a zero-length array.
		WindowsDomainInformation[] result = new WindowsDomainInformation[ m_windowsDomainInformation.size() ];
		m_windowsDomainInformation.copyInto( result );
		return ( WindowsDomainInformation[] )result;
	}

	public WindowsDomainInformation getWindowsDomainList( int index )
		throws
			ArrayIndexOutOfBoundsException
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at or
		// past the size. The entry returned is the stored object itself.
		WindowsDomainInformation result = ( WindowsDomainInformation )m_windowsDomainInformation.elementAt( index );
		return result;
	}

	public void setWindowsDomainList( WindowsDomainInformation[] value )
	{
		// Null entries are skipped, so {a, null, b} becomes two elements at indices 0 and 1, and
		// later indexed calls see the shifted positions. A null array gives an empty list. Neither
		// list setter calls setModified.
		if( null != value )
		{
			m_windowsDomainInformation = new Vector( value.length );
			for( int i = 0; i < value.length; i++ )
				if( null != value[ i ] )
					m_windowsDomainInformation.addElement( value[ i ] );
		}
		else
		{
			m_windowsDomainInformation = new Vector();
		}
	}

	public void setWindowsDomainList( int index, WindowsDomainInformation value )
		throws
			ArrayIndexOutOfBoundsException
	{
		AdminHelper.setVector( m_windowsDomainInformation, index, value );
	}

	public String[] getGroupList()
	{
		String[] result = new String[ m_groupList.size() ];
		m_groupList.copyInto( result );
		return ( String[] )result;
	}

	public String getGroupList( int index )
		throws
			ArrayIndexOutOfBoundsException
	{
		String result = ( String )m_groupList.elementAt( index );
		return result;
	}

	public void setGroupList( String[] value )
	{
		if( null != value )
		{
			// Follows the same rule as setWindowsDomainList: null names are dropped and the
			// remaining names move down to fill the gaps.
			m_groupList = new Vector( value.length );
			for( int i = 0; i < value.length; i++ )
				if( null != value[ i ] )
					m_groupList.addElement( value[ i ] );
		}
		else
		{
			m_groupList = new Vector();
		}
	}

	public void setGroupList( int index, String value )
		throws
			ArrayIndexOutOfBoundsException
	{
		AdminHelper.setVector( m_groupList, index, value );
	}

	public String toString()
	{
		// Both Vectors print in Vector.toString form, for example [admins, users], using each
		// element's own toString.
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		buffer.append( "  Verbosity               :" ).append( m_verbosity  ).append( "\n" );
		buffer.append( "  Domain                  :" ).append( m_domain     ).append( "\n" );
		buffer.append( "  Login                   :" ).append( m_login      ).append( "\n" );
		buffer.append( "  Optimize                :" ).append( m_optimize   ).append( "\n" );
		buffer.append( "  Enable Built-in Groups  :" ).append( m_enableBuiltInGroups ).append( "\n" );
		buffer.append( "  Group List              :" ).append( m_groupList  ).append( "\n" );
		buffer.append( "  Windows Domain Info     :" ).append( m_windowsDomainInformation ).append( "\n" );
		return buffer.toString();
	}

}

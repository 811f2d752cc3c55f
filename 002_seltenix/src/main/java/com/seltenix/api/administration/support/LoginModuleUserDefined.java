/*
 * Holds the settings of a user-defined login module: a shared library name and a list of NameValue
 * pairs kept in a Vector and exposed as an array. The array setter rebuilds the Vector without
 * null entries, and the indexed accessors read or replace one pair. The copy constructor copies
 * the library name and rebuilds the pair list, and duplicate uses it.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

public class LoginModuleUserDefined
	extends LoginModule
{

	private String	m_sharedLibrary;
	private Vector	m_nameValueList;

	public LoginModuleUserDefined()
	{
		super( 4 );
		m_sharedLibrary = null;
		m_nameValueList = new Vector();
	}

	public LoginModuleUserDefined( LoginModuleUserDefined source )
	{
		super( source, 4 );
		if( null != source )
		{
			// The name is assigned directly, so a source without a library copies as null instead
			// of hitting the exception in setSharedLibrary.
			m_sharedLibrary = source.getSharedLibrary();
			// setNameValueList calls setModified(true), so a copy made here is marked modified
			// whatever the source's state. The NameValue objects themselves are shared with the
			// source.
			if( null != source.getNameValueList() )
			{
				NameValue[] librarys = new NameValue[ source.getNameValueList().length ];
				System.arraycopy( source.getNameValueList(), 0, librarys, 0, source.getNameValueList().length );
				setNameValueList( librarys );
			}
		}
	}

	public AdminSupport duplicate()
	{
		return new LoginModuleUserDefined( this );
	}

	public String getSharedLibrary()
	{
		String result = null;
		if( null != m_sharedLibrary )
			result = new String( m_sharedLibrary );
		return result;
	}

	public void setSharedLibrary( String value )
		throws
			ConfigurationException
	{
		// setModified runs before the null check, so passing null throws but still marks the
		// object modified, while the previous library name is kept.
		setModified( true );
		if( null != value )
		{
			m_sharedLibrary = new String( value );
		}
		else
		{
			throw new ConfigurationException( "The user defined login module must have a service name" );
		}
	}

	public NameValue[] getNameValueList()
	{
		NameValue[] result = new NameValue[ m_nameValueList.size() ];
		m_nameValueList.copyInto( result );
		return ( NameValue[] )result;
	}

	public NameValue getNameValueList( int index )
		throws
			ArrayIndexOutOfBoundsException
	{
		NameValue result = ( NameValue )m_nameValueList.elementAt( index );
		return result;
	}

	public void setNameValueList( NameValue[] value )
	{
		setModified( true );
		if( null != value )
		{
			// Null pairs are skipped, so positions after a null move down by one.
			m_nameValueList = new Vector( value.length );
			for( int i = 0; i < value.length; i++ )
				if( null != value[ i ] )
					m_nameValueList.addElement( value[ i ] );
		}
		else
		{
			m_nameValueList = new Vector();
		}
	}

	public void setNameValueList( int index, NameValue value )
		throws
			ArrayIndexOutOfBoundsException
	{
		setModified( true );
		AdminHelper.setVector( m_nameValueList, index, value );
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		buffer.append( "  Shared Library          :" ).append( m_sharedLibrary ).append( "\n" );
		buffer.append( "  Name Value List         :" ).append( m_nameValueList ).append( "\n" );
		return buffer.toString();
	}

}

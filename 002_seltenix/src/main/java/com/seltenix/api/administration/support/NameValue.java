/*
 * Holds one name and value pair of strings, the element type of the user-defined login module's
 * list. The copy constructor copies both strings through the setters, and duplicate uses it.
 */
package com.seltenix.api.administration.support;

public class NameValue
	extends AdminSupport
{

	private String	m_name;
	private String	m_value;

	public NameValue()
	{
		m_name	= null;
		m_value	= null;
	}

	public NameValue( NameValue source )
	{
		super( source );
		if( null != source )
		{
			setName( source.getName() );
			setValue( source.getValue() );
			// Must follow the setters, which each mark the object modified; this sets the copy's
			// flag back to the source's.
			setModified( source.isModified() );
		}
	}

	public AdminSupport duplicate()
	{
		return new NameValue( this );
	}

	public String getName()
	{
		String result = null;
		if( null != m_name )
			result = new String( m_name );
		return result;
	}

	public void setName( String value )
	{
		setModified( true );
		m_name = null;
		if( null != value )
			m_name = new String( value );
	}

	public String getValue()
	{
		String result = null;
		if( null != m_value )
			result = new String( m_value );
		return result;
	}

	public void setValue( String value )
	{
		setModified( true );
		m_value = null;
		if( null != value )
			m_value = new String( value );
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		// An unset name or value prints as null.
		buffer.append( "  Name                     :" ).append( m_name	  ).append( "\n" );
		buffer.append( "  Value                    :" ).append( m_value ).append( "\n" );
		return buffer.toString();
	}

}

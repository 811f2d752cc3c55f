/*
 * Describes one mapping from a source field name to a destination field name, with an override
 * flag that defaults to true. The copy constructor goes through the setters and then restores the
 * source's modified flag, and duplicate uses it.
 */
package com.seltenix.api.administration.support;

public class MetaMapping
	extends AdminSupport
{

	private String	m_destFieldName;
	private String	m_srcFieldName;
	private boolean	m_override;

	public MetaMapping()
	{
		m_destFieldName = null;
		m_srcFieldName  = null;
		// A new mapping overrides by default; only setOverride(false) turns this off.
		m_override	= true;
	}

	public MetaMapping( MetaMapping source )
	{
		super( source );
		if( null != source )
		{
			// Each setter marks the object modified, so setModified(source.isModified()) must come
			// last. Moving it earlier would leave every copy marked modified.
			setDestinationField( source.getDestinationField() );
			setSourceField( source.getSourceField() );
			setOverride( source.getOverride() );
			setModified( source.isModified() );
		}
	}

	public AdminSupport duplicate()
	{
		return new MetaMapping( this );
	}

	public String getDestinationField()
	{
		String result = null;
		if( null != m_destFieldName )
			result = new String( m_destFieldName );
		return result;
	}

	public void setDestinationField( String value )
	{
		setModified( true );
		m_destFieldName = null;
		if( null != value )
			m_destFieldName = new String( value );
	}

	public String getSourceField()
	{
		String result = null;
		if( null != m_srcFieldName )
			result = new String( m_srcFieldName );
		return result;
	}

	public void setSourceField( String value )
	{
		setModified( true );
		m_srcFieldName = null;
		if( null != value )
			m_srcFieldName = new String( value );
	}

	public boolean getOverride()
	{
		return m_override;
	}

	public void setOverride( boolean m_override )
	{
		setModified( true );
		// The parameter shadows the field, so this. is needed for the assignment to reach the
		// field.
		this.m_override = m_override;
	}

	public boolean isOverride()
	{
		return m_override;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		buffer.append( "  Destination Field        :" ).append( m_destFieldName ).append( "\n" );
		buffer.append( "  Source Field             :" ).append( m_srcFieldName  ).append( "\n" );
		buffer.append( "  Override                 :" ).append( m_override	    ).append( "\n" );
		return buffer.toString();
	}

}

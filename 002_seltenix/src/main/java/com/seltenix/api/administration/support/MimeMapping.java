/*
 * Pairs a MIME type with a file extension as one configuration entry; getters and setters store
 * and return new String objects. The copy constructor copies both values through the setters, and
 * duplicate uses it.
 */
package com.seltenix.api.administration.support;

public class MimeMapping
	extends AdminSupport
{

	private String	m_mimeType;
	private String	m_fileExtension;

	public MimeMapping()
	{
		m_mimeType	  = null;
		m_fileExtension	  = null;
	}

	public MimeMapping( MimeMapping source )
	{
		super( source );
		if( null != source )
		{
			// Both setters mark the object modified, so the source's flag is restored only after
			// them; a copy of an unmodified mapping therefore stays unmodified.
			setFileExtension( source.getFileExtension() );
			setMimeType( source.getMimeType() );
			setModified( source.isModified() );
		}
	}

	public AdminSupport duplicate()
	{
		return new MimeMapping( this );
	}

	public String getMimeType()
	{
		String result = null;
		if( null != m_mimeType )
			result = new String( m_mimeType );
		return result;
	}

	public void setMimeType( String value )
	{
		setModified( true );
		m_mimeType = null;
		if( null != value )
			m_mimeType = new String( value );
	}

	public String getFileExtension()
	{
		String result = null;
		if( null != m_fileExtension )
			result = new String( m_fileExtension );
		return result;
	}

	public void setFileExtension( String value )
	{
		setModified( true );
		m_fileExtension = null;
		if( null != value )
			m_fileExtension = new String( value );
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( super.toString() );
		buffer.append( "  Mime Type                :" ).append( m_mimeType ).append( "\n" );
		buffer.append( "  File Extension           :" ).append( m_fileExtension ).append( "\n" );
		return buffer.toString();
	}

}

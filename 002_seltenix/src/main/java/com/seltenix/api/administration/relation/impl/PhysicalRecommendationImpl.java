/*
 * Holds one recommendation index record on one host: two aliases, a description, a path, a type
 * string and a list of related indexes, all read and written through plain accessors. Identity
 * comes from the host alias, the index alias and the fixed index type "recommendation". hashCode
 * and equals both use these three values, so the other fields never affect equality. The
 * related-index list lives in a Vector that the array setter replaces whole and the synchronized
 * list accessors read, so all list access shares this object's monitor.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.K2PhysicalRecommendation;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;

import java.io.Serializable;
import java.util.Vector;

/** 
* <b><i> 
*   Do Not Use. 
* <br> 
* </i></b> 
*/ 


public class PhysicalRecommendationImpl implements K2PhysicalRecommendation,  Serializable
{
	private String			m_indexAlias			= null;
	private String			m_hostAlias				= null;
	private	String			m_description			= null;
	private	String			m_path					= null;
	private	String			m_type					= null;
	/**
	 * Never null: it starts empty, and the array setter always assigns a new Vector, which is
	 * empty when the setter is given null.
	 */
	private	Vector			m_relatedIndexList		= new Vector();


	/** 
	 * Constructor. 
	 */ 

	public PhysicalRecommendationImpl( )
	{
	}


	/** 
	 * Constructor. 
	 * 
	 * @param obj A PhysicalRecommendationImpl object containing information that you want used to create the new object. It is acceptable to use null. 
	 */ 

	public PhysicalRecommendationImpl( PhysicalRecommendationImpl obj )
	{
		// A null source leaves every field at its default, so the result matches the no-argument
		// constructor.
		if ( null != obj )
		{
			m_indexAlias	= obj.getIndexAlias();
			m_hostAlias		= obj.getHostAlias();
			m_description	= obj.getDescription();
			m_path			= obj.getPath();
			m_type			= obj.getType();

			try
			{
				// The source hands back a fresh array, which is rebuilt here as a new Vector.
				// Later list changes on either object do not reach the other, although both hold
				// the same PhysicalIndex elements.
				setRelatedIndexList( obj.getRelatedIndexList() );
			}
			catch ( Exception exc )
			{
			}
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalIndex#getIndexAlias() 
	 */ 

	public String getIndexAlias()
	{
		return( m_indexAlias );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalIndex#setIndexAlias(java.lang.String) 
	 */ 

	public void setIndexAlias( String alias )
	{
		m_indexAlias = alias;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalIndex#getHostAlias() 
	 */ 

	public String getHostAlias()
	{
		return( m_hostAlias );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalIndex#setHostAlias(java.lang.String) 
	 */ 

	public void setHostAlias( String alias )
	{
		m_hostAlias = alias;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalIndex#getIndexType() 
	 */ 

	public String getIndexType( )
	{
		// Constant that feeds hashCode and equals, so a record of another index type with the same
		// aliases never equals this one.
		return( "recommendation" );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#getDescription() 
	 */ 

	public String getDescription()
	{
		return( m_description );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#setDescription(java.lang.String) 
	 */ 

	public void setDescription( String description )
	{
		m_description = description;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalIndexCommon#getPath()
	 */

	public String getPath()
	{
		return( m_path );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalIndexCommon#setPath(java.lang.String) 
	 */ 

	public void setPath( String path )
	{
		m_path = path;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalRecommendation#getType() 
	 */ 

	public String getType()
	{
		return( m_type );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalRecommendation#setType(java.lang.String) 
	 */ 

	public void setType( String type )
	{
		m_type = type;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#getRelatedIndexList() 
	 */ 

	synchronized public PhysicalIndex[] getRelatedIndexList()
	{
		// The array is sized to the current count so copyInto fills it exactly. An empty list
		// yields a zero-length array, never null, and changing the returned array leaves the
		// stored list alone.
		PhysicalIndex[] rm = new PhysicalIndex[ m_relatedIndexList.size() ];
		m_relatedIndexList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#getRelatedIndexList(int) 
	 */ 

	synchronized public PhysicalIndex getRelatedIndexList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		// Positions follow the compacted list built by the array setter. An index outside
		// 0..size-1 makes Vector throw ArrayIndexOutOfBoundsException.
		return( (PhysicalIndex) m_relatedIndexList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#setRelatedIndexList(com.seltenix.api.administration.relation.PhysicalIndex[]) 
	 */ 

	synchronized public void setRelatedIndexList( PhysicalIndex[] obj )
	{
		if ( null != obj )
		{
			// Null entries are dropped rather than stored, so the list can be shorter than the
			// array: {a, null, b} stores [a, b], and index 1 then returns b.
			m_relatedIndexList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_relatedIndexList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_relatedIndexList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#setRelatedIndexList(int, com.seltenix.api.administration.relation.PhysicalIndex) 
	 */ 

	synchronized public void setRelatedIndexList( int index, PhysicalIndex obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		// Synchronized like the array setter, so this update always goes to the Vector currently
		// held in the field.
		VectorHelper.setVector( m_relatedIndexList, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */

	public int hashCode()
	{
		// A null alias is appended as the text "null", so the hash is defined even where equals
		// returns false. Host "h1" and index "idx" give the hash of "h1_idx_recommendation".
		return( new StringBuffer().append( getHostAlias() ).append( "_" ).append( getIndexAlias() ).append( "_" )
								  .append( getIndexType() ).toString().hashCode() );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */

	public boolean equals(Object obj )
	{
		boolean	isEqual = false;

		// Any PhysicalIndex is accepted, not only this class, so another implementation with
		// matching host alias, index alias and index type also counts as equal.
		if ( obj instanceof PhysicalIndex )
		{
			PhysicalIndex phyObj = (PhysicalIndex) obj;

			// A missing host or index alias on either side makes the result false before any
			// string comparison runs.
			if ( ( null == phyObj.getHostAlias() ) || ( null == getHostAlias() ) ||
				 ( null == phyObj.getIndexAlias() ) || ( null == getIndexAlias() ) )
			{
				isEqual = false;
			}
			else
			{
				isEqual = ( ( phyObj.getHostAlias().equals( getHostAlias() ) ) &&
							( phyObj.getIndexAlias().equals( getIndexAlias() ) ) &&
							( phyObj.getIndexType().equals( getIndexType() ) ) );
			}
		}

		return( isEqual );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString() 
	 */ 
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("  Physical Recommendation   ").append("\n");
		buffer.append("  Host Alias               :").append(getHostAlias()).append("\n");
		buffer.append("  Index Alias              :").append(getIndexAlias()).append("\n");
		// This line prints a fixed label rather than getIndexType(). The next line shows the
		// separate recommendation type from getType().
		buffer.append("  Index Type               :").append("Recommendation").append("\n");
		buffer.append("  Recommendation Index Type:").append(getType()).append("\n");

		return(buffer.toString());
	} 

}

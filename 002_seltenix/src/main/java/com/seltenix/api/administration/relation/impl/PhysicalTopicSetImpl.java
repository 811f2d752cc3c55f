/*
 * Holds one topic set index record on one host: two aliases, a description, a path, a list of
 * related indexes and a list of profile identifications. Both lists live in Vectors that the array
 * setters replace whole, skipping null entries. The synchronized accessors read them under this
 * object's monitor. Identity rests on the host alias, the index alias and the fixed type
 * "topicset", which hashCode and equals share, so the lists and the description play no part in
 * equality.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.K2PhysicalTopicSet;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.ProfileIdentification;

import java.io.Serializable;
import java.util.Vector;

/** 
* <b><i> 
*   Do Not Use. 
* <br> 
* </i></b> 
*/ 

public class PhysicalTopicSetImpl implements K2PhysicalTopicSet,  Serializable
{
	private String			m_indexAlias			= null;
	private String			m_hostAlias				= null;
	private	String			m_description			= null;
	private	String			m_path					= null;
	/**
	 * Starts empty and is only ever replaced by a new Vector, never set to null, so the size and
	 * copyInto calls need no null check.
	 */
	private	Vector			m_relatedIndexList		= new Vector();
	/**
	 * Follows the same rules as the related-index list; a topic set with no profiles returns a
	 * zero-length array.
	 */
	private Vector          m_profileInformation	= new Vector();

	/**
	 * Constructor.
	 */

	public PhysicalTopicSetImpl( )
	{
	}


	/**
	 * Constructor.
	 * 
	 * @param obj A PhysicalTopicSetImpl object containing information that you want used to create the new object. It is acceptable to use null.
	 */

	public PhysicalTopicSetImpl( PhysicalTopicSetImpl obj )
	{
		// With a null source every field keeps its default, matching the no-argument constructor.
		if ( null != obj )
		{
			// Profile information is copied as a new list holding the same entries.
			m_indexAlias	= obj.getIndexAlias();
			m_hostAlias		= obj.getHostAlias();
			m_description	= obj.getDescription();
			m_path			= obj.getPath();
			setProfileInformation( obj.getProfileInformation() );

			try
			{
				// Any exception from the list copy is swallowed, so construction still finishes
				// with the fields already copied above.
				setRelatedIndexList( obj.getRelatedIndexList() );
			}
			catch (Exception exc)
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
		// Constant used by hashCode and equals, so this record never equals a recommendation or
		// another index type that shares the same aliases.
		return( "topicset" );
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
	 * @see com.seltenix.api.administration.relation.K2PhysicalCommon#getRelatedIndexList() 
	 */ 

	synchronized public PhysicalIndex[] getRelatedIndexList()
	{
		// Snapshot sized to the list, and zero-length when the list is empty. The array is new,
		// but its elements are the stored objects.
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
			// The Vector is presized to the array length, but null entries are skipped: {a, null,
			// b} stores [a, b], so index-based reads afterwards see b at position 1.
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
		// Synchronized with the array setter, so the update targets the Vector currently assigned
		// to the field.
		VectorHelper.setVector( m_relatedIndexList, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalTopicSet#getProfileInformation() 
	 */ 

	synchronized public ProfileIdentification[] getProfileInformation()
	{
		// Same snapshot rule as the related-index getter: a new, exactly sized array that is never
		// null.
		ProfileIdentification[] rm = new ProfileIdentification[ m_profileInformation.size() ];
		m_profileInformation.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalTopicSet#getProfileInformation(int) 
	 */ 

	synchronized public ProfileIdentification getProfileInformation( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		// The cast matches the parameter type that both setters take. An index outside 0..size-1
		// throws ArrayIndexOutOfBoundsException from Vector.
		return( (ProfileIdentification) m_profileInformation.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalTopicSet#setProfileInformation(com.seltenix.api.administration.support.ProfileIdentification[]) 
	 */ 

	synchronized public void setProfileInformation( ProfileIdentification[] obj )
	{
		if ( null != obj )
		{
			// Replaces the Vector rather than clearing it. Null entries are dropped, so three
			// profiles with one null leave two, and a null array leaves an empty list.
			m_profileInformation = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_profileInformation.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_profileInformation = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalTopicSet#setProfileInformation(int, com.seltenix.api.administration.support.ProfileIdentification) 
	 */ 

	synchronized public void setProfileInformation( int index, ProfileIdentification obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		VectorHelper.setVector( m_profileInformation, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */

	public int hashCode()
	{
		// Null aliases become the text "null". Host "h1" and index "topics" hash as the string
		// "h1_topics_topicset".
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

		if ( obj instanceof PhysicalIndex )
		{
			PhysicalIndex phyObj = (PhysicalIndex) obj;

			// Any missing alias on either side makes the result false before any string comparison
			// runs.
			if ( ( null == phyObj.getHostAlias() ) || ( null == getHostAlias() ) ||
				 ( null == phyObj.getIndexAlias() ) || ( null == getIndexAlias() ) )
			{
				isEqual = false;
			}
			else
			{
				// The type is compared with this side's constant as the receiver. A PhysicalIndex
				// whose getIndexType returns null therefore gives false rather than an exception.
				isEqual = ( ( phyObj.getHostAlias().equals( getHostAlias() ) ) &&
							( phyObj.getIndexAlias().equals( getIndexAlias() ) ) &&
							( getIndexType().equals( phyObj.getIndexType() ) ) );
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

		buffer.append("  Physical Topic Set       ").append("\n");
		buffer.append("  Host Alias               :").append(getHostAlias()).append("\n");
		buffer.append("  Index Alias              :").append(getIndexAlias()).append("\n");
		// The type line is a fixed label, not the value of getIndexType(). The description, path
		// and both lists are left out.
		buffer.append("  Index Type               :").append("Topic Set").append("\n");

		return(buffer.toString());
	} 

}

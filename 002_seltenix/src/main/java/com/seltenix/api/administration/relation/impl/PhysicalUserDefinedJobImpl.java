/*
 * Holds one user-defined job on one host: its command and arguments, a tag, schedule values, a
 * start date, a statistics object and two lists of related jobs. Setting the job alias creates
 * statistics tied to that alias when none exist yet. setJobStatistics writes the current alias and
 * a default status into whatever statistics it receives, so both entry points link a job to its
 * statistics. Both job lists are Vectors that the array setters replace whole and that are read
 * under this object's monitor. Identity is the host alias, the job alias and the fixed type
 * "userdefinedjob", as used by hashCode and equals.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.JobStatistics;
import com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob;
import com.seltenix.api.administration.relation.PhysicalJob;
import com.seltenix.api.administration.relation.UserDefinedJobStatistics;
import com.seltenix.api.administration.relation.VectorHelper;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/** 
* <b><i> 
*   Do Not Use. 
* <br> 
* </i></b> 
*/ 

public class PhysicalUserDefinedJobImpl implements K2PhysicalUserDefinedJob, Serializable
{
	private String							m_jobAlias				= null;
	private String							m_hostAlias				= null;
	private String							m_description			= null;
	private String							m_command				= null;
	private String							m_commandArguments		= null;
	private String							m_jobTag				= null;
	/**
	 * These are the schedule defaults. Nothing in this class checks their range, so any int set
	 * later is stored as given.
	 */
	private int								m_frequency				= 1;
	private int								m_interval				= 0;
	private String							m_weekday				= null;
	private String							m_weekOfMonth			= null;
	private Date							m_startDate				= null;
	/**
	 * Stays null until setJobAlias or setJobStatistics runs, so the getter can return null for a
	 * freshly built job.
	 */
	private UserDefinedJobStatistics		m_jobStatistics			= null;
	/**
	 * Both lists start empty, and the array setters replace them with new Vectors, never null.
	 */
	private Vector							m_dependentJobList		= new Vector();
	private Vector							m_dependencyJobList		= new Vector();


	/**
	 * Constructor.
	 */

	public PhysicalUserDefinedJobImpl()
	{
	}


	/**
	 * Constructor.
	 * 
	 * @param obj A PhysicalUserDefinedJobImpl object containing information that you want used to create the new object. It is acceptable to use null.
	 */

	public PhysicalUserDefinedJobImpl(PhysicalUserDefinedJobImpl obj)
	{
		// Copies only the alias, host alias and description. The fields are assigned directly, so
		// setJobAlias is bypassed and the copy starts without statistics, with empty job lists and
		// default schedule values.
		if (null != obj)
		{
			m_jobAlias			= obj.getJobAlias();
			m_hostAlias			= obj.getHostAlias();
			m_description		= obj.getDescription();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalJob#getJobAlias() 
	 */ 

	public String getJobAlias( )
	{
		return( m_jobAlias );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalJob#setJobAlias(java.lang.String) 
	 */ 

	public void setJobAlias( String alias )
	{
		m_jobAlias = alias;
		// Statistics are created only while none exist. Calling this a second time leaves the
		// existing statistics object, and the alias stored in it, untouched.
		if ( null == m_jobStatistics )
		{
			// The alias field is already set at this point, so setJobStatistics writes this alias
			// into the new statistics and fills in "unknown" if they carry no status.
			setJobStatistics( new UserDefinedJobStatistics( m_jobAlias ) );
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalJob#getHostAlias() 
	 */ 

	public String getHostAlias( )
	{
		return( m_hostAlias );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalJob#setHostAlias(java.lang.String) 
	 */ 

	public void setHostAlias( String alias )
	{
		m_hostAlias = alias;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.PhysicalJob#getJobType() 
	 */ 

	public String getJobType( )
	{
		// Constant used in hashCode, equals and toString.
		return( "userdefinedjob" );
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
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getCommand()
	 */

	public String getCommand()
	{
		return( m_command );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setCommand(java.lang.String) 
	 */ 

	public void setCommand( String command )
	{
		m_command = command;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getCommandArgument()
	 */

	public String getCommandArgument()
	{
		return( m_commandArguments );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setCommandArgument(java.lang.String) 
	 */ 

	public void setCommandArgument( String arguments )
	{
		m_commandArguments = arguments;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getJobTag()
	 */

	public String getJobTag()
	{
		return( m_jobTag );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setJobTag(String) 
	 */ 

	public void setJobTag( String jobTag )
	{
		m_jobTag = jobTag;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getFrequency()
	 */

	public int getFrequency()
	{
		return( m_frequency );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setFrequency(int) 
	 */ 

	public void setFrequency( int frequency )
	{
		m_frequency = frequency;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getStartDate()
	 */

	public Date getStartDate()
	{
		return( m_startDate );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setStartDate(Date) 
	 */ 

	public void setStartDate( Date startDate )
	{
		m_startDate = startDate;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getInterval()
	 */

	public int getInterval()
	{
		return( m_interval );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setInterval(int) 
	 */ 

	public void setInterval( int interval )
	{
		m_interval = interval;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getWeekday()
	 */

	public String getWeekday()
	{
		return( m_weekday );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setWeekday(java.lang.String) 
	 */ 

	public void setWeekday( String weekday )
	{
		m_weekday = weekday;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#getWeekOfMonth()
	 */

	public String getWeekOfMonth()
	{
		return( m_weekOfMonth );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob#setWeekOfMonth(java.lang.String) 
	 */ 

	public void setWeekOfMonth( String weekOfMonth )
	{
		m_weekOfMonth = weekOfMonth;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#getJobStatistics() 
	 */ 

	public JobStatistics getJobStatistics()
	{
		return( m_jobStatistics );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#setJobStatistics(com.seltenix.api.administration.relation.JobStatistics) 
	 */ 

	public void setJobStatistics( JobStatistics statistics )
	{
		// A null argument skips the alias and status writes and simply clears the stored
		// statistics.
		if ( null != statistics )
		{
			// Writes into the caller's object: the statistics passed in are changed, not copied,
			// and end up carrying this job's current alias.
			statistics.setJobAlias( getJobAlias() );
			if ( null == statistics.getJobStatus() )
			{
				statistics.setJobStatus( "unknown" );
			}
		}
		// The cast requires a UserDefinedJobStatistics. Any other JobStatistics implementation
		// throws ClassCastException here, after the alias and status have already been written
		// into it.
		m_jobStatistics = (UserDefinedJobStatistics) statistics;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#getDependentJobList() 
	 */ 

	synchronized public PhysicalJob[] getDependentJobList()
	{
		// New array sized to the list, zero-length when empty. The elements are the stored job
		// objects themselves.
		PhysicalJob[] rm = new PhysicalJob[ m_dependentJobList.size() ];
		m_dependentJobList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#getDependentJobList(int) 
	 */ 

	synchronized public PhysicalJob getDependentJobList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		// Positions follow the compacted list. An index outside 0..size-1 throws
		// ArrayIndexOutOfBoundsException from Vector.
		return( (PhysicalJob) m_dependentJobList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#setDependentJobList(com.seltenix.api.administration.relation.PhysicalJob[]) 
	 */ 

	synchronized public void setDependentJobList( PhysicalJob[] obj )
	{
		if ( null != obj )
		{
			// Null entries are skipped, so {a, null, b} stores [a, b]. A null array leaves an
			// empty list rather than a null field.
			m_dependentJobList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_dependentJobList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_dependentJobList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#setDependentJobList(int, com.seltenix.api.administration.relation.PhysicalJob) 
	 */ 

	synchronized public void setDependentJobList( int index, PhysicalJob obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		// Synchronized with the array setter, so the write goes to the Vector currently in the
		// field.
		VectorHelper.setVector( m_dependentJobList, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#getJobDependencyList() 
	 */ 

	synchronized public PhysicalJob[] getJobDependencyList()
	{
		// Reads a Vector separate from the dependent-job list; the same snapshot rule applies.
		PhysicalJob[] rm = new PhysicalJob[ m_dependencyJobList.size() ];
		m_dependencyJobList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#getJobDependencyList(int) 
	 */ 

	synchronized public PhysicalJob getJobDependencyList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		return( (PhysicalJob) m_dependencyJobList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#setJobDependencyList(com.seltenix.api.administration.relation.PhysicalJob[]) 
	 */ 

	synchronized public void setJobDependencyList( PhysicalJob[] obj )
	{
		if ( null != obj )
		{
			// Same null-skipping rebuild as setDependentJobList. Each call builds its own Vector,
			// so the two lists never share one.
			m_dependencyJobList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_dependencyJobList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_dependencyJobList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2PhysicalJob#setJobDependencyList(int, com.seltenix.api.administration.relation.PhysicalJob) 
	 */ 

	synchronized public void setJobDependencyList( int index, PhysicalJob obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		VectorHelper.setVector( m_dependencyJobList, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString() 
	 */ 
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		// Produces "type:alias(host)". For example, job "nightly" on host "h1" gives
		// "userdefinedjob:nightly(h1)", and a null alias prints as "null".
		buffer.append(getJobType()).append(":");
		buffer.append(getJobAlias());
		buffer.append("(").append(getHostAlias()).append(")");

		return(buffer.toString());
	} 


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */

	public int hashCode()
	{
		// Uses the same three values as equals. Host "h1" and job "nightly" hash the string
		// "h1_nightly_userdefinedjob".
		return( new StringBuffer().append( getHostAlias() ).append( "_" ).append( getJobAlias() ).append( "_" )
								  .append( getJobType() ).toString().hashCode() );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */

	public boolean equals(Object o )
	{
		boolean	isEqual = false;

		// Unlike the index records, only this class or a subclass passes, so another PhysicalJob
		// with the same aliases is never equal.
		if ( o instanceof PhysicalUserDefinedJobImpl )
		{
			PhysicalUserDefinedJobImpl phyObj = (PhysicalUserDefinedJobImpl) o;

			// Any null alias on either side yields false before any string comparison runs.
			if ( ( null == phyObj.getHostAlias() ) || ( null == getHostAlias() ) ||
				 ( null == phyObj.getJobAlias() )  || ( null == getJobAlias() ) )
			{
				isEqual = false;
			}
			else
			{
				// The type check compares both sides' getJobType, which can differ only when a
				// subclass overrides it.
				isEqual = ( ( phyObj.getHostAlias().equals( getHostAlias() ) ) &&
							( phyObj.getJobAlias().equals( getJobAlias() ) ) &&
							( phyObj.getJobType().equals( getJobType() ) ) );
			}
		}

		return( isEqual );
	}


}

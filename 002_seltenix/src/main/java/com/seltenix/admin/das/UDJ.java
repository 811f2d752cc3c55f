package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.udj.UserDefinedJob;
import com.seltenix.admin.das.udj.UserDefinedJobInfoArray;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;

///////////////////////////////////////

/*
 * UDJ contains methods to control a user-defined job (UDJ).  To obtain a UDJ instance, application
 * must perform the following steps:
 * <ol>
 * <li> get a AdminBroker instance
 * <li> use AdminBroker to get a AdminMethod instance
 * <li> use AdminMethod to get a UDJ instance
 * <ol>
 * <li> Once the UDJ instance is obtained, there are two ways to fill in the UserDefinedJob instance:
 * <ul>
 * <li> copy values from a instance of getUserDefinedJobInfo() result.
 * <li> create a empty instance of <i>UserDefinedJob</i> and set each data member in this instance.
 * </ul>
 * </ol>
 * UserDefinedJob instance is further used to create or modify user-defined job.
 *<p><dl>
 *<dt><b>See Also:</b>
 *<dd>AdminBroker, UserDefinedJob
 *</dl>
 */
// TODO: keep the brokerObject when constructing the method 
// TODO: overload the construction and allow default security string passing.

public class UDJ extends AdminMethod
{
	/**
	 * Action codes passed as controlJob's action and as removeUserDefinedJob's token.
	 */
	static public final short JobActionStart = 0;
	static public final short JobActionStartNoChain = 1;
	static public final short JobActionStop = 2;
	static public final short JobActionAbort = 3;

	/** Constructor constructed by AdminMethod. */
	public UDJ( AdminMethod admInst )
		{ super(admInst); }

	/** Returns the parameters used for creating a user-defined job.
	 * Callers must first use AdminMethod.getUDJ() to get a instance of UDJ and then
	 * use getUserDefinedJobArgs() to get a UserDefinedJob instance.
	 *<p>Sample code:
	 *<pre><tt>
		//Fill in  job members
		...
		csbroker.getUDJ()
				.createUserDefinedJob(ujob);
	 * </tt></pre>
	 *@return a new UserDefinedJob instance.
	 *<p><dl><dt><b>See Also:</b><dd>getUserDefinedJobInfo(String, String), AdminBroker.getUDJ()</dl>
	 */
	public UserDefinedJob getUserDefinedJobArgs()
		{ return new UserDefinedJob(); }

	/**
	 * Creates a user-defined job.
	 *<p>Sample code:
	 *<pre><tt>
		UserDefinedJob ujob = csbrobj.getUDJ()
						.getUserDefinedJobArgs();

		//set UDJ properties
			...
		csbrobj.getUDJ()
		       .createUserDefinedJob(ujob);
	 * </tt></pre>
	 *@param uj a UserDefinedJob instance.
	 *<p><dl><dt><b>See Also:</b><dd>getUserDefinedJobInfo(String, String), UserDefinedJob,
	 *AdminBroker.getUDJ()</dl>
	 */
	public void createUserDefinedJob( UserDefinedJob uj ) throws IOException, AdminException, StreamException
	{
		// A null job is rejected before any request is built; -13 is the error code reported.
		if (uj == null) throw new AdminException( this, (short)-13 );

		XmitParamList params = new XmitParamList();

		// Every request here starts with the character set and ends with k2user; keep this framing
		// when adding parameters.
		params.addParameter( this.getCharSet() );
		params.addParameter( uj );
		params.addParameter( this.k2user );

		// Group 46, operation 32 creates a job; no result object is expected.
		sendReceive( (short)46, (short)32, params, null );
	}

	/**
	 * Updates a user-defined job in a paused state or turn a full-text index
	 * job into a user-defined job so that other UDJ methods can be used to manipulate the job.
	 * To update an existing user-defined job, use getUserDefinedJobInfo() to get the instance
	 * of UserDefinedJob and update data members in UserDefinedJob. To turn a full-text index
	 * job into a user-defined job, user needs to create a empty UserDefinedJob instance and set
	 * all members with right values by userself.
	 *@param uj a UserDefinedJob instance.
	 *<p><dl><dt><b>See Also:</b><dd>getUserDefinedJobInfo(String, String), UserDefinedJob,
	 *AdminBroker.getUDJ()</dl>
	 */
	public void modifyUserDefinedJob( UserDefinedJob uj ) throws IOException, AdminException, StreamException
	{
		if (uj == null) throw new AdminException( this, (short)-13 );

		XmitParamList params = new XmitParamList();

		params.addParameter( this.getCharSet() );
		params.addParameter( uj );
		params.addParameter( this.k2user );

		// Same parameters as create, but operation 33 modifies the job.
		sendReceive( (short)46, (short)33, params, null );
	}

	/**
	 * Returns a instance of UserDefinedJobInfoArray which is a array of
	 * user-defined job information.
	 * If the jobname is null, all jobname will be used.
	 * If the username is null, all user-defined jobs will be returned.
	 *<p>Sample code:
	 *<pre><tt>
		   UserDefinedJobInfoArray uj1arr =
										(UserDefinedJobInfoArray) admInst
														.getUDJ()
														.getUserDefinedJobInfo(null, null);

		   for (short i=0; i< uj1arr.getCount(); i++)
		   {
			  System.out.println( "Job NAME  :" + uj1arr.at(i).getShortName() );
			  System.out.println( "Job OWNER :" + uj1arr.at(i).getOwner() );
			  System.out.println( "Job STATUS:" + uj1arr.at(i).getStatus() );
			  System.out.println( "            ---------------------------" );
		  }

	   * </tt></pre>
	   *@param jobname a String
	   *@param username a String
	   *<p><dl><dt><b>See Also:</b><dd>createUserDefinedJob(UserDefinedJob), modifyUserDefinedJob(UserDefinedJob)</dl>
	   */
	public UserDefinedJobInfoArray getUserDefinedJobInfo( String jobname, String username )
						throws IOException, AdminException, StreamException
	{
		// A null jobname or username is passed through unchanged; per the method doc, null widens
		// the match.
		XmitParamList params = new XmitParamList();
		params.addParameter( this.getCharSet() );
		params.addParameter( jobname );
		params.addParameter( username );
		params.addParameter( this.k2user );

		// call the method and get the result.
		UserDefinedJobInfoArray cinf = new UserDefinedJobInfoArray();
		// Operation 36 fills cinf in place; it is returned even when it comes back empty.
		sendReceive( (short)46, (short)36, params, cinf );

		// return the result.
		return cinf;
	}

	/**
	 * Removes the user-defined job, the associated log file and associated lck file.
	 * Removal tokens:
	 * <ul>
	 * <li> JobActionStart   // User-defined job: start
	 * <li> JobActionStop    // User-defined job: stop
	 * <li> JobActionAbort   // User-defined job: abort
	 * </ul>
	 *@param jobname a String
	 *@param username a String
	 *@param token a code which indicate the status when the user-defined job is removed.
	 *<p><dl><dt><b>See Also:</b><dd>createUserDefinedJob(UserDefinedJob), controlJob(String, String, short)</dl>
	 */
	public void removeUserDefinedJob( String jobname, String username, short token )
							throws IOException, AdminException, StreamException
	{
		XmitParamList params = new XmitParamList();

		params.addParameter( this.getCharSet() );
		params.addParameter( jobname );
		params.addParameter( username );
		// The token sits between username and k2user; the receiver reads by position.
		params.addParameter( token );
		params.addParameter( this.k2user );

		// call the method and get the result.
		sendReceive( (short)46, (short)34, params, null );
	}

	/**
	 * Change the status of a user-defined job.  If the jobname is null (empty),
	 * all user-defined jobs started by the administrator will be changed.
	 * Job action tokens:
	 * <ul>
	 * <li> JobActionStart          // User-defined job: start
	 * <li> JobActionStartNoChain   // User-defined job: start, no chaining
	 * <li> JobActionStop           // User-defined job: stop
	 * <li> JobActionAbort          // User-defined job: abort
	 * </ul>
	 * The following example shows starting a full-text update job and all
	 * user-defined jobs.
     *<pre><tt>
		   // Starting a UNIX job using the DailyUnix alias.
		   admInst.controlJob("DailyUnix", "Job", UDJ.JobActionStart);

		   // Starting all user-defined jobs; jobname should be set to
		   // be ""
		   admInst.controlJob("", "Job", UDJ.JobActionStart);
	 * </tt></pre>
     *@param jobname a String
	 *@param jobtype a String
	 *@param action a action token
	 *<p><dl><dt><b>See Also:</b><dd>createUserDefinedJob(UserDefinedJob), removeUserDefinedJob(String, String, short)</dl>
	 */
	public void  controlJob( String jobname, String jobtype, short action )
						throws IOException, AdminException, StreamException
	{
		// An empty jobname is passed as given; per the method doc it applies the action to all
		// jobs.
		XmitParamList params = new XmitParamList();

		params.addParameter( this.getCharSet() );
		params.addParameter( jobname );
		params.addParameter( jobtype );
		params.addParameter( action );
		params.addParameter( this.k2user );

		// call the method and get the result.
		sendReceive( (short)46, (short)35, params, null );
	}
	
}

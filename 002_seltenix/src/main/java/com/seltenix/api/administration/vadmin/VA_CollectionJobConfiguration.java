/*
 * Bridges the administration API's collection job entities and the remote indexing service,
 * reached through the Indexing object of the VAdmin connection. Commands and state queries act on
 * the entity bound with setEntity, while delete, save and retrieve act on the entity passed to
 * them. save turns the API's schedule, job dependencies, index list and gateway-specific
 * properties into a CreateJobArg or ModifyJobArg. retrieve does the reverse from the JobDetails
 * the service returns, choosing a reader by the gateway type string. Failures inside these
 * operations reach the caller as a ConfigurationException built from the caught exception's text.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.Indexing;
import com.seltenix.admin.das.index.CollectionJobCriteria;
import com.seltenix.admin.das.index.CollectionJobDocRouter;
import com.seltenix.admin.das.index.CollectionJobFormsAuth;
import com.seltenix.admin.das.index.CollectionJobFormsAuthArray;
import com.seltenix.admin.das.index.CollectionJobFormsAuthField;
import com.seltenix.admin.das.index.CollectionJobFormsAuthFieldArray;
import com.seltenix.admin.das.index.CollectionJobInfo;
import com.seltenix.admin.das.index.CollectionJobNetSetting;
import com.seltenix.admin.das.index.CollectionJobProp;
import com.seltenix.admin.das.index.CollectionJobRule;
import com.seltenix.admin.das.index.CollectionJobRuleArray;
import com.seltenix.admin.das.index.CollectionJobSsoModule;
import com.seltenix.admin.das.index.CollectionJobSsoModuleArray;
import com.seltenix.admin.das.index.CreateJobArg;
import com.seltenix.admin.das.index.HTMLSkip;
import com.seltenix.admin.das.index.HTMLSkipArray;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.IndexArray;
import com.seltenix.admin.das.index.JobArg;
import com.seltenix.admin.das.index.JobDetails;
import com.seltenix.admin.das.index.JobDetailsResult;
import com.seltenix.admin.das.index.JobInfoArray;
import com.seltenix.admin.das.index.JobInfoResult;
import com.seltenix.admin.das.index.MetaMap;
import com.seltenix.admin.das.index.MetaMapArray;
import com.seltenix.admin.das.index.MimeMap;
import com.seltenix.admin.das.index.MimeMapArray;
import com.seltenix.admin.das.index.ModifyJobArg;
import com.seltenix.admin.das.index.MonthWeekDay;
import com.seltenix.admin.das.index.PrefixMap;
import com.seltenix.admin.das.index.PrefixMapArray;
import com.seltenix.admin.das.index.Proxy;
import com.seltenix.admin.das.index.Schedule;
import com.seltenix.api.administration.CollectionJobConfiguration;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.DctmJobCriteria;
import com.seltenix.api.administration.support.DctmJobProperties;
import com.seltenix.api.administration.support.DocumentJobCriteriaDetail;
import com.seltenix.api.administration.support.ExchangeJobCriteria;
import com.seltenix.api.administration.support.ExchangeJobProperties;
import com.seltenix.api.administration.support.ExternalJobCriteria;
import com.seltenix.api.administration.support.ExternalJobProperties;
import com.seltenix.api.administration.support.FilesysJobCriteria;
import com.seltenix.api.administration.support.FilesysJobProperties;
import com.seltenix.api.administration.support.GatewayJobProperties;
import com.seltenix.api.administration.support.Job;
import com.seltenix.api.administration.support.JobCriteria;
import com.seltenix.api.administration.support.JobDocumentRouter;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.JobRule;
import com.seltenix.api.administration.support.JobSchedule;
import com.seltenix.api.administration.support.MetaMapping;
import com.seltenix.api.administration.support.MimeMapping;
import com.seltenix.api.administration.support.NetworkSetting;
import com.seltenix.api.administration.support.NotesJobCriteria;
import com.seltenix.api.administration.support.NotesJobProperties;
import com.seltenix.api.administration.support.OdbcJobCriteria;
import com.seltenix.api.administration.support.OdbcJobProperties;
import com.seltenix.api.administration.support.PrefixMapping;
import com.seltenix.api.administration.support.ProxyServer;
import com.seltenix.api.administration.support.SkipExpression;
import com.seltenix.api.administration.support.WebAuthenticationForm;
import com.seltenix.api.administration.support.WebAuthenticationFormField;
import com.seltenix.api.administration.support.WebJobCriteria;
import com.seltenix.api.administration.support.WebJobProperties;
import com.seltenix.api.administration.support.WebSingleSignOnModule;

import java.util.Calendar;
import java.util.Date;

/**
 * Provides VAdmin specific implmentation to perform the various
 * capabilities on indexing job objects.  This includes abilities
 * such as entity retrieval, save, delete and initiating commands
 * on these entities.
 *
 * @see Configurable
 *
 */
public final class VA_CollectionJobConfiguration implements Configurable
{
  /**
   * Value written to forceChainedAction when the entity asks for chaining only on success. save
   * writes 0 in the other case, and retrieve reads any nonzero value back as true, so a stored 1
   * comes back as true.
   */
  private static final short  BREAK_CHAIN_ENABLED = 1;

  /**
   * Administration object given to the constructor. getConnection returns it, and the web form
   * code asks it for the character map used to encrypt and decrypt form field values.
   */
  private VAdministration            m_admin = null;
  /**
   * Taken from the administration object once, at construction. Each operation asks its DAS object
   * for a fresh Indexing object instead of keeping one in a field.
   */
  private VA_VAdminConnection        m_connection = null;
  /**
   * Bound through setEntity. command and getCurrentState cast it to CollectionJobConfiguration, so
   * it must be set, and be of that type, before either is called. save, retrieve and delete use
   * their argument instead.
   */
  private EntityConfiguration        m_entity = null;

  /**
   * Creates a new instance of <code>VA_CollectionJobConfiguration</code>
   * <p>
   * @param vadmin administration object whose connection is used
   * @exception com.seltenix.api.administration.ConfigurationException
   * Thrown if the admin connection could not be obtained.
   */
  public VA_CollectionJobConfiguration (VAdministration vadmin)
    throws ConfigurationException
  {
    // The connection is fetched once here and reused by every later operation. It must be a
    // VA_VAdminConnection, because the cast below is not inside a try block and so is not turned
    // into a ConfigurationException.
    m_admin = vadmin;
    m_connection =
      (VA_VAdminConnection)m_admin.getAdminConnection ();
  }

  //------------------------------------------------------------------
  // PUBLIC Implemented Operation
  //------------------------------------------------------------------
  /**
   * Associates an entity to this API
   *
   * @param entity Entity configuration
   */
  public void setEntity (EntityConfiguration entity)
  {
    // Only stores the reference. Nothing is fetched from the service until command,
    // getCurrentState or an explicit retrieve call.
    m_entity = entity;
  }

  /**
   * Whether this API is for internal use only or not
   *
   * @return boolean True for internal use only
   */
  public boolean isInternal ()
  {
    return false;
  }

  /**
   * Retrieve the connection associated with this API
   *
   * @return Connection
   */
  public VAdministration getConnection ()
  {
    // Also used inside this class to get the character map that Indexing.encrypt and
    // Indexing.decrypt need for form field values.
    return (m_admin);
  }

  /**
   * Maps a numeric command code onto one Indexing call for the bound entity's alias and host
   * alias. Codes 7 and 10 both start the job and differ only in the last flag: false for 7, true
   * for 10. Codes 13 and 14 both remove the job, passing 0 and 1 as the last argument; 14 sends
   * the same value as delete. Codes 8, 9, 11, 12 and 15 call stop, abort, pause, resume and purge.
   * Any code outside 7 to 15 is rejected.
   */
  public void command (int command)
    throws ConfigurationException
  {
    try
    {
      Indexing indexingObj = null;
      indexingObj = m_connection.getDasObject ().getIndexing ();
      // The cast is inside the try, so a null entity or one of another type ends as a
      // ConfigurationException carrying the original exception's text.
      CollectionJobConfiguration collectionJob =
         (CollectionJobConfiguration)m_entity;

      switch (command)
      {
        case 7:
        {
          indexingObj.startIndexJob (collectionJob.getAlias (),
                                     collectionJob.getHostAlias (), false);
          break;
        }
        case 8:
        {
          indexingObj.stopIndexJob (collectionJob.getAlias (),
                                    collectionJob.getHostAlias ());
          break;
        }
        case 9:
        {
          indexingObj.abortIndexJob (collectionJob.getAlias (),
                                     collectionJob.getHostAlias ());
          break;
        }
        case 10:
        {
          // clean start
          indexingObj.startIndexJob (collectionJob.getAlias (),
                                     collectionJob.getHostAlias (), true);
          break;
        }
        case 11:
        {
          indexingObj.pauseIndexJob (collectionJob.getAlias (),
                                     collectionJob.getHostAlias ());
          break;
        }
        case 12:
        {
          indexingObj.resumeIndexJob (collectionJob.getAlias (),
                                      collectionJob.getHostAlias ());
          break;
        }
        case 13:
        {
          indexingObj.removeIndexJob (collectionJob.getAlias (),
                                      collectionJob.getHostAlias (),
                                      (short)0);
          break;
        }
        case 14:
        {
          indexingObj.removeIndexJob (collectionJob.getAlias (),
                                      collectionJob.getHostAlias (),
                                      (short)1);
          break;
        }
        case 15:
        {
          indexingObj.purgeIndexJob (collectionJob.getAlias (),
                                     collectionJob.getHostAlias ());
          break;
        }
        default:
        {
          // This exception is thrown inside the try, so the catch below wraps it again. The caller
          // sees a ConfigurationException whose message is the inner exception's toString, that
          // is, its class name followed by Invalid command : and the code.
          throw new ConfigurationException ("Invalid command : "+command);
        }
      }
    }
    catch (Exception e)
    {
      // Every failure from the DAS layer becomes a ConfigurationException. The original exception
      // reaches the caller only as its toString text.
      throw new ConfigurationException (e.toString ());
    }
  }

  /**
   * Retrieve the current state of this entity running on a remote system
   *
   * @return String Current state of the entity
   *
   * @throws ConfigurationException
   */
  public String getCurrentState (String whichInfo)
    throws ConfigurationException
  {
    // Stays null when the service returns no result or an empty job list, so callers must handle a
    // null return.
    String state = null;

    try
    {
      JobInfoResult jobInfoResult = null;
      JobInfoArray jobInfoArray = null;
      Indexing indexingObj = null;
      indexingObj = m_connection.getDasObject ().getIndexing ();
      CollectionJobConfiguration collectionJob =
         (CollectionJobConfiguration)m_entity;

      // Looks the job up by the bound entity's alias and host alias, the same pair that command
      // uses.
      jobInfoResult =
        indexingObj.getIndexJobInfo (collectionJob.getAlias (),
                                     collectionJob.getHostAlias ());

      if (jobInfoResult != null)
      {
        jobInfoArray = jobInfoResult.getJobInfo ();
        // Only the first entry's status is translated. If the service lists several entries, the
        // others are not read.
        if (jobInfoArray.getCount () > 0)
        {
          // VA_VAdminHelper turns the service's status value into the API's state string.
          state =
            VA_VAdminHelper.getApiJobState (jobInfoArray.at (0).getStatus ());
        }
      }
    }
    catch (Exception e)
    {
      throw new ConfigurationException (e.toString ());
    }

    return state;
  }

  /**
   * Delete the collection job.
   *
   * @param entity Collection job entity to delete
   *
   * @throws ConfigurationException
   */
  public void delete (EntityConfiguration entity)
    throws ConfigurationException
  {
    // Passes 1 as the last removeIndexJob argument, the same value command 14 sends. Command 13
    // sends 0 instead.
    try
    {
      Indexing indexingObj = null;
      indexingObj = m_connection.getDasObject ().getIndexing ();
      //to purge everything.
      indexingObj.removeIndexJob (entity.getAlias (), entity.getHostAlias (),
                                  (short)1);
    }
    catch (Exception e)
    {
      throw new ConfigurationException (e.toString ());
    }
  }

  /**
   * Save all changes made to indexing job objects
   * <p>
   *
   * @param entity A job entity.
   *
   * @exception com.seltenix.api.administration.ConfigurationException
   * Thrown if managed object is null or update failed for some reason.
   */
  public void save (EntityConfiguration entity)
    throws ConfigurationException
  {
    Indexing indexingObj = null;
    JobArg jobInfoArg = null;
    ModifyJobArg jobModifyInfoArg = null;
    CreateJobArg jobCreateInfoArg = null;

    try
    {
      // Alias and host alias are both required before anything is sent. This check throws inside
      // the try, so the caller gets it wrapped again, with the exception's class name in front of
      // the message.
      CollectionJobConfiguration collectionJob =
         (CollectionJobConfiguration)entity;
      indexingObj = m_connection.getDasObject ().getIndexing ();
      String collection = collectionJob.getAlias ();
      if ((collection == null) || (collectionJob.getHostAlias () == null))
      {
        throw new ConfigurationException (
          "Collection Job Index Alias has not been specified"
          );
      }
      // An unmodified entity is a no-op: no argument is built and the service is not called.
      if ( collectionJob.isModified () )
      {
        JobSchedule crontabJobSchedule = null;

        // Both argument types are assigned to the shared JobArg reference, so the common fields
        // below are filled only once. The typed reference kept beside it picks createIndexJob or
        // modifyIndexJob at the end. Exactly one of the two typed variables is non-null, which
        // matches the isNewlyCreated test repeated there.
        if (collectionJob.isNewlyCreated ())
        {
          jobInfoArg = jobCreateInfoArg = new CreateJobArg ();
        }
        else
        {
          jobInfoArg = jobModifyInfoArg = new ModifyJobArg ();
        }

        jobInfoArg.jobName = collectionJob.getAlias ();
        jobInfoArg.hostAlias = collectionJob.getHostAlias ();
        jobInfoArg.description = collectionJob.getDescription ();
        // true maps to BREAK_CHAIN_ENABLED (1) and false to 0, the only two values this class
        // sends.
        if( collectionJob.isChainOnlyOnSuccess() )
          jobInfoArg.forceChainedAction = BREAK_CHAIN_ENABLED;
        else
          jobInfoArg.forceChainedAction = 0;

        // A schedule is sent only when the entity's schedule is not empty. Otherwise jobsched
        // keeps the value the new argument object started with.
        crontabJobSchedule = collectionJob.getJobSchedule();
        Schedule xmitJobSchedule = new Schedule();
        if( !crontabJobSchedule.isEmpty() )
        {
          // Mode 0 is the only mode this class writes, and retrieve converts a schedule only when
          // it finds mode 0.
          xmitJobSchedule.schedmode = 0;
          xmitJobSchedule.frequency =
                          VA_VAdminHelper.getXmitJobScheduleFrequency(
                                                  crontabJobSchedule.getFrequency() );

          // Calendar.getInstance uses the default time zone, so the day, hour and minute sent are
          // the start date's local clock fields. retrieve rebuilds the date in the same default
          // zone, so the two ends agree as long as the zone is the same.
          Calendar calendar = Calendar.getInstance();
          java.util.Date sd = crontabJobSchedule.getStartDate();
          // With no start date, the day, time, month and year fields are not set and keep the
          // Schedule object's initial values.
          if( sd!= null )
          {
            calendar.setTime(sd);
            // Example: a start date on the 15th of the third month at 21:05 gives Calendar.MONTH
            // 2. The schedule then receives day 15, hour 21, minute 5 and month 3.
            xmitJobSchedule.day = (short)calendar.get(Calendar.DAY_OF_MONTH);
            xmitJobSchedule.minute = (short)calendar.get(Calendar.MINUTE);
            xmitJobSchedule.hour = (short)calendar.get(Calendar.HOUR_OF_DAY);
            //Calendar months are 0-11, the schedule uses 1-12
            xmitJobSchedule.month = (short)(calendar.get(Calendar.MONTH) + 1);
            xmitJobSchedule.year = (short)calendar.get(Calendar.YEAR);
          }
          // Interval is copied only when present; a null interval leaves the Schedule default.
          if( crontabJobSchedule.getInterval() != null )
          {
            xmitJobSchedule.interval = crontabJobSchedule.getInterval();
          }
          // The weekday string is converted by VA_VAdminHelper and wrapped in a new MonthWeekDay.
          // With no weekday, the field is set to null explicitly.
          String onDay = crontabJobSchedule.getWeekday();
          if( onDay != null )
          {
            xmitJobSchedule.weekday = new MonthWeekDay();
            xmitJobSchedule.weekday.weekday =
              VA_VAdminHelper.getXmitJobScheduleWeekday (onDay);
          }
          else
            xmitJobSchedule.weekday = null;
          // The week-of-month value is written into the MonthWeekDay created for the weekday just
          // above. It therefore relies on a weekday having been given in the same schedule.
          onDay = crontabJobSchedule.getWeekOfMonth();
          if(onDay != null )
          {
            xmitJobSchedule.weekday.whichweek =
              VA_VAdminHelper.getXmitJobScheduleWeekOfMonth (onDay);
          }

          jobInfoArg.jobsched = xmitJobSchedule;
        }

        // Triggering jobs travel as two parallel arrays: the host at index i and the job alias at
        // the same index i. With an empty list, both fields are left unset. The dependency list
        // must not be null, because its length is read directly.
        Job[] triggeringJobList = collectionJob.getJobDependencyList();
        if( triggeringJobList.length > 0 )
        {
          int nTriggers = triggeringJobList.length;
          jobInfoArg.triggeringJobHosts = new String[nTriggers];
          jobInfoArg.triggeringJobs = new String[nTriggers];
          for(int ii=0;ii<triggeringJobList.length;ii++ )
          {
            jobInfoArg.triggeringJobHosts[ii] =
              triggeringJobList[ii].getHostAlias();
            jobInfoArg.triggeringJobs[ii] =
              triggeringJobList[ii].getJobAlias();
          }
        }
        // Every index entry is sent in list order, with its type converted by VA_VAdminHelper. On
        // the way back, retrieve marks the first entry the service returns as the primary index.
        JobIndex[] collectionIndexList = collectionJob.getCollectionIndexList();
        IndexArray indexArray = new IndexArray();
        for(int ii=0;ii<collectionIndexList.length;ii++ )
        {
          Index idx = new Index();
          idx.hostAlias = collectionIndexList[ii].getHostAlias();
          idx.indexAlias = collectionIndexList[ii].getIndexAlias();
          idx.indexType =
            VA_VAdminHelper.getXmitJobIndexType (
              collectionIndexList[ii].getIndexType()
              );
          indexArray.addIndex(idx);
        }
        jobInfoArg.indexArray = indexArray;
        // Gateway-specific settings are built by saveGatewayJobProperties, which chooses a
        // converter by the properties' gateway type string.
        jobInfoArg.collIndexJobInfo =
          saveGatewayJobProperties(collectionJob.getGatewayJobProperties());

        // isNewlyCreated is tested a second time here. It must give the same answer as before,
        // because only the matching typed argument was created and the other variable is still
        // null.
        if ( collectionJob.isNewlyCreated () )
        {
          indexingObj.createIndexJob (jobCreateInfoArg);
        }
        else
        {
          indexingObj.modifyIndexJob (jobModifyInfoArg);
        }

      }
    }
    catch (Exception e)
    {
      throw new ConfigurationException (e.toString ());
    }
  }

  /**
   * Retrieve all attributes for this indexing job entity
   * <p>
   *
   * @param entity A indexing job entity.
   *
   * @exception com.seltenix.api.administration.ConfigurationException
   * Thrown if managed object is null or retrieval failed for some reason.
   */
  public void retrieve (EntityConfiguration entity)
    throws ConfigurationException
  {
    // Obtain Index Configuration Object for this entity
    CollectionJobConfiguration collectionJob = null;
    collectionJob = (CollectionJobConfiguration)entity;
    Index index = null;
    JobIndex jobIndex = null;
    String[] triggerJobArray = null;
    String[] triggerJobHostArray = null;
    String[] depJobArray = null;
    String[] depJobHostArray = null;

    Job job = null;
    // Alias and host alias are read before any remote call and identify the job to fetch. The
    // entity's other fields are then filled from the service reply.
    String hostAlias = collectionJob.getHostAlias ();
    String collection = collectionJob.getAlias ();
    JobDetails indexJobInfo = null;
    JobDetailsResult indexJobInfoResult = null;

    Calendar calendar = null;

    // The entity is flagged as newly created while its setters run. The flag is cleared only at
    // the very end, after reset, so both of those last steps run only when the whole conversion
    // succeeds.
    collectionJob.setNewlyCreated (true);

    try
    {
      Indexing indexingObj = null;
      indexingObj = m_connection.getDasObject ().getIndexing ();

      // Exactly one job must come back. A null result, a null job list, or a count other than 1
      // (no match or several matches) is reported as Cannot find, followed by the alias and host.
      indexJobInfoResult =
          indexingObj.getIndexJobDetails (collection, hostAlias);
      if (( indexJobInfoResult == null ) ||
          ( indexJobInfoResult.getJobInfo () == null ) ||
          ( indexJobInfoResult.getJobInfo ().getCount () != 1 )
          )
      {
        throw new ConfigurationException (
          "Cannot find "+collection+" on "+hostAlias
          );
      }
      indexJobInfo = indexJobInfoResult.getJobInfo ().at (0);

      // Any nonzero forceChainedAction reads back as true; save writes only 1 or 0.
      collectionJob.setChainOnlyOnSuccess
           ( (indexJobInfo.forceChainedAction != 0) );
      collectionJob.setDescription (indexJobInfo.description);

      //scheduling information
      if( indexJobInfo.jobsched.schedmode == 0 )
      {
        // Only mode 0 schedules are converted. In any other mode, the entity's schedule is left as
        // it was before retrieve.
        JobSchedule xmitJobSchedule = new JobSchedule();
        calendar = Calendar.getInstance();

        //the schedule uses months 1-12, Calendar uses 0-11
        calendar.set(indexJobInfo.jobsched.year,
                     (indexJobInfo.jobsched.month - 1),
                     indexJobInfo.jobsched.day,
                     indexJobInfo.jobsched.hour,
                     indexJobInfo.jobsched.minute
                     );
        // calendar.set fills the fields from year down to minute only, so seconds and milliseconds
        // in the Date still come from the moment getInstance was called. Example: stored month 3,
        // day 15, hour 9 and minute 30 give Calendar month index 2. The Date then shows the 15th
        // of the third month at 09:30 in the default time zone.
        java.util.Date sd = calendar.getTime();
        xmitJobSchedule.setStartDate( sd );
        xmitJobSchedule.setFrequency(VA_VAdminHelper.getApiJobScheduleFrequency
                                     (indexJobInfo.jobsched.frequency) );
        // Weekday and week of month are read together from the same MonthWeekDay. Without that
        // object, neither is set.
        if( indexJobInfo.jobsched.weekday != null )
        {
          String onDay =
            VA_VAdminHelper.getApiJobScheduleWeekday
                               (indexJobInfo.jobsched.weekday.weekday);
          xmitJobSchedule.setWeekday( onDay );
          String whichWeek =
            VA_VAdminHelper.getApiJobScheduleWeekOfMonth
                               (indexJobInfo.jobsched.weekday.whichweek);
          xmitJobSchedule.setWeekOfMonth( whichWeek );
        }

        // An interval of zero or less counts as not set, while save sends any non-null interval. A
        // saved 0 therefore comes back with no interval.
        if( indexJobInfo.jobsched.interval > 0 )
          xmitJobSchedule.setInterval( new Integer(indexJobInfo.jobsched.interval) );

        collectionJob.setJobSchedule( xmitJobSchedule );
      }//end of scheduling info

      // The loop below runs up to the reported count, and each Job is stored at its own index i in
      // the dependency list.
      short triggeringJobCount = indexJobInfo.getTriggeringJobCount();
      triggerJobArray = indexJobInfo.getTriggeringJobs();
      triggerJobHostArray = indexJobInfo.getTriggeringJobHosts();

      // Job aliases and hosts pair up by position, so arrays of different lengths are rejected
      // before any Job is built.
      if( triggerJobArray.length !=  triggerJobHostArray.length )
        throw new ConfigurationException (
          "Number of Job Hosts do not match number of Triggering Jobs"
          );

      for( int i=0; i<triggeringJobCount; i++ )
      {
        job = new Job();
        job.setHostAlias(triggerJobHostArray[i]);
        job.setJobAlias(triggerJobArray[i]);
        collectionJob.setJobDependencyList(i, job);
      }

      // Triggered jobs are read the same way into the dependent list. save sends only the
      // triggering list, never this one.
      short triggeredJobCount = indexJobInfo.getTriggeredJobCount();
      depJobArray = indexJobInfo.getTriggeredJobs();
      depJobHostArray = indexJobInfo.getTriggeredJobHosts();

      if( depJobArray.length !=  depJobHostArray.length )
        throw new ConfigurationException (
          "Number of Job Hosts do not match number of Triggered Jobs"
          );

      for( int i=0; i<triggeredJobCount; i++ )
      {
        job = new Job();
        job.setHostAlias(depJobHostArray[i]);
        job.setJobAlias(depJobArray[i]);
        collectionJob.setDependentJobList(i, job);
      }

      // Each returned index becomes a JobIndex linked back to this job by its alias and host
      // alias, with the job type fixed at 8.
      IndexArray indexArray = indexJobInfo.getIndexArray();
      for( int i=0; i<indexArray.getCount(); i++ )
      {
        index = indexArray.at(i);
        jobIndex = new JobIndex();
        jobIndex.setJobHostAlias( collectionJob.getHostAlias() );
        jobIndex.setHostAlias( index.hostAlias );
        jobIndex.setJobAlias( collection );
        jobIndex.setJobType(8);
        jobIndex.setIndexAlias( index.indexAlias );
        jobIndex.setIndexType(
           VA_VAdminHelper.getApiJobIndexType( index.indexType )
           );

        //use the order they were returned from array
        boolean isPrimaryIndex = (i==0);
        // Entry 0 is marked primary and every later entry is not. For three returned indexes, only
        // the first gets true.
        jobIndex.setPrimaryIndex( isPrimaryIndex );
        // Added with position -1, unlike the dependency lists above, which pass an explicit index.
        collectionJob.setCollectionIndexList(-1, jobIndex);
      }
      //now fill the remaining jobProperties and so on
      collectionJob.setGatewayJobProperties(
        retrieveProperties (indexJobInfo.collIndexJobInfo)
        );

    } catch (Exception e)
    {
      // Like the other public operations, failures here, including the Cannot find message above,
      // arrive wrapped again, with the original exception's class name in their text.
      throw new ConfigurationException (e.toString ());
    }

    // Indicate that the API is back to a pure state
    collectionJob.reset ();
    collectionJob.setNewlyCreated (false);
  }

  /**
   * Picks the gateway-specific reader from jobProp.gatewayType, then adds on top of its result the
   * settings that every gateway shares. Comparing against the literal first means a null gateway
   * type falls through to the Unknown gateway type error rather than throwing a
   * NullPointerException. Lists from the service are copied element by element into new API
   * arrays. A null or empty service list leaves the matching API list unset.
   */
  private GatewayJobProperties retrieveProperties (CollectionJobInfo jobInfo)
    throws ConfigurationException
  {
    GatewayJobProperties gatewayJobProperties = null;
    String gatewayType = jobInfo.jobProp.gatewayType;
    CollectionJobProp jobProp = null;
    CollectionJobDocRouter jobRouter = null;

    if ( "web".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveWebJobProperties (jobInfo);
    }
    else if ( "filesys".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveFilesysJobProperties (jobInfo);
    }
    else if ( "notes".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveNotesJobProperties (jobInfo);
    }
    else if ( "exchange".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveExchangeJobProperties (jobInfo);
    }
    else if ( "odbc".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveOdbcJobProperties (jobInfo);
    }
    else if ( "documentum".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveDctmJobProperties (jobInfo);
    }
    else if ( "external".equals (gatewayType) )
    {
      gatewayJobProperties =
        retrieveExternalJobProperties (jobInfo);
    }
    else
    {
      throw new ConfigurationException (
        "Unknown gateway type: "+gatewayType
        );
    }

    jobProp = jobInfo.jobProp;
    // Only levels 0 to 5 are copied. Any other value leaves the log level as the gateway
    // properties object started with it.
    switch(jobProp.logLevel)
    {
      case 0:
        gatewayJobProperties.setLogLevel((short)0);
        break;
      case 1:
        gatewayJobProperties.setLogLevel((short)1);
        break;
      case 2:
        gatewayJobProperties.setLogLevel((short)2);
        break;
      case 3:
        gatewayJobProperties.setLogLevel((short)3);
        break;
      case 4:
        gatewayJobProperties.setLogLevel((short)4);
        break;
      case 5:
        gatewayJobProperties.setLogLevel((short)5);
        break;
    }

    // Scalar settings are copied directly, with numbers boxed for the API setters. Unlike the
    // lists below, these are set whether or not the service filled them, so a 0 in the reply
    // becomes an explicit 0 in the API object.
    gatewayJobProperties.setNoSubmit( jobProp.noSubmit );
    gatewayJobProperties.setUseRegularExpression( jobProp.regexp );
    gatewayJobProperties.setCaseSensitive( jobProp.casesen );
    gatewayJobProperties.setMaxDocCount( new Integer(jobProp.maxDocCount) );
    gatewayJobProperties.setSubmitSize( new Integer(jobProp.submitSize) );
    gatewayJobProperties.setNumberIndexSession( new Short(jobProp.numIndexSessions) );
    gatewayJobProperties.setBIFcommand( jobProp.processBifCmd );
    gatewayJobProperties.setNumberCrawlerThreads( new Integer(jobProp.numCrawlThread) );
    gatewayJobProperties.setNumPages( new Integer(jobProp.numPages) );
    gatewayJobProperties.setMaxIndexMemory( new Integer(jobProp.maxIndexMem) );
    gatewayJobProperties.setDateFormat(jobProp.datefmt);
    gatewayJobProperties.setNoOptimize(jobProp.noOptimize);

    // startArray may be null or empty; in either case no start list is set, which matches save
    // skipping an empty start list.
    if( jobProp.startArray!= null && jobProp.startArray.length > 0 )
    {
      String startArray[] = new String[jobProp.startArray.length];
      for(int ii=0; ii<jobProp.startArray.length; ii++)
        startArray[ii] = jobProp.startArray[ii];

      gatewayJobProperties.setStartURLList( startArray );
    }

    // Each MimeMap pairs a file extension with a MIME type. getCount sizes the array and also
    // bounds the loop, so the two always agree.
    if( jobProp.mimeMap != null && jobProp.mimeMap.getCount() > 0 )
    {
      MimeMapping mimeMapping[] = new MimeMapping[jobProp.mimeMap.getCount()];
      for(int ii=0; ii<jobProp.mimeMap.getCount(); ii++)
      {
        mimeMapping[ii] = new MimeMapping();
        mimeMapping[ii].setFileExtension( jobProp.mimeMap.at(ii).fileExt );
        mimeMapping[ii].setMimeType( jobProp.mimeMap.at(ii).mimeType );
      }
      gatewayJobProperties.setMimeMapList( mimeMapping );
    }

    // The override flag is boxed as a Boolean for the API object; save reads it back through
    // getOverride.
    if( jobProp.metaMap != null && jobProp.metaMap.getCount() > 0 )
    {
      MetaMapping metaMapping[] = new MetaMapping[jobProp.metaMap.getCount()];
      for(int ii=0; ii<jobProp.metaMap.getCount(); ii++)
      {
        metaMapping[ii] = new MetaMapping();
        metaMapping[ii].setDestinationField( jobProp.metaMap.at(ii).destField );
        metaMapping[ii].setSourceField( jobProp.metaMap.at(ii).srcField );
        metaMapping[ii].setOverride( new Boolean(jobProp.metaMap.at(ii).override) );
      }
      gatewayJobProperties.setMetaMapList( metaMapping );
    }

    if( jobProp.prefixMap != null && jobProp.prefixMap.getCount() > 0 )
    {
      PrefixMapping prefixMapping[] = new PrefixMapping[jobProp.prefixMap.getCount()];
      for(int ii=0; ii<jobProp.prefixMap.getCount(); ii++)
      {
        prefixMapping[ii] = new PrefixMapping();
        prefixMapping[ii].setDestinationField( jobProp.prefixMap.at(ii).destField );
        prefixMapping[ii].setDestinationPrefix( jobProp.prefixMap.at(ii).destPrefix );
        prefixMapping[ii].setSourceField( jobProp.prefixMap.at(ii).srcField );
        prefixMapping[ii].setSourcePrefix( jobProp.prefixMap.at(ii).srcPrefix );
        prefixMapping[ii].setSlashConvert( new Boolean(jobProp.prefixMap.at(ii).slashConvert) );
      }
      gatewayJobProperties.setPrefixMapList( prefixMapping );
    }


    // With no router in the reply, the properties get no document router. When a router is
    // present, it is always set, even if it has no rules.
    jobRouter = jobInfo.docRouter;
    if( jobRouter != null )
    {
      JobDocumentRouter docRouter = new JobDocumentRouter();
      // Service router codes are powers of two and are translated into the API's 1 to 5. This is
      // the exact inverse of saveDocumentRouter: for example, API type 3 is sent as 4 and read
      // back from 4 as 3. A code outside 1, 2, 4, 8 and 16 leaves the router type unset.
      switch( jobRouter.routerType )
      {
        case 1:
          docRouter.setRouterType((short)1);
          break;
        case 2:
          docRouter.setRouterType((short)4);
          break;
        case 4:
          docRouter.setRouterType((short)3);
          break;
        case 8:
          docRouter.setRouterType((short)5);
          break;
        case 16:
          docRouter.setRouterType((short)2);
          break;
      }

      CollectionJobRuleArray rulesArray = jobRouter.rulesArray;
      // Each rule keeps its host alias, collection alias and rule text, in the order the service
      // returned them.
      if( rulesArray != null && rulesArray.getCount() > 0 )
      {
        JobRule rule[] = new JobRule[rulesArray.getCount()];
        for(int ii=0; ii<rulesArray.getCount(); ii++)
        {
          CollectionJobRule jobRule = rulesArray.at(ii);
          rule[ii] = new JobRule();
          rule[ii].setHostAlias(jobRule.hostAlias);
          rule[ii].setCollectionAlias(jobRule.collAlias);
          rule[ii].setRule(jobRule.rule);
        }

        docRouter.setJobRuleList( rule );
      }
      gatewayJobProperties.setJobDocumentRouter( docRouter );
    }

    return gatewayJobProperties;
  }

  /**
   * Builds the web properties from the reply: crawl criteria, network and proxy settings, login
   * forms and single sign-on modules, each only when the service supplied it. Form field values
   * flagged as encrypted are decrypted with the connection's character map before they reach the
   * API object, the reverse of what saveFormBasedAuthentication does.
   */
  private WebJobProperties retrieveWebJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    WebJobProperties webJobProperties = new WebJobProperties();

    // The cache and reparse flags are the web-only additions to the shared job properties, and the
    // web overload of saveJobProperties writes them back.
    webJobProperties.setNoCache( jobInfo.jobProp.noCache );
    webJobProperties.setReparse( jobInfo.jobProp.reparse );

    if( jobInfo.criteria != null )
    {
      WebJobCriteria webJobCriteria = new WebJobCriteria();
      // buildJobCriteria first fills what every gateway shares (include, exclude and expression
      // lists, query, refresh time and last-modified date), and then the web-only flags are added.
      buildJobCriteria (jobInfo, webJobCriteria);
      webJobCriteria.setFollowDuplicate( jobInfo.criteria.followDup );
      webJobCriteria.setHttpsEnabled( jobInfo.criteria.https );
      webJobCriteria.setNoDocumentRobot( jobInfo.criteria.noDocRobo );
      webJobCriteria.setNoRobot( jobInfo.criteria.noRobo );
      webJobCriteria.setUnlimited( jobInfo.criteria.unlimited );
      webJobCriteria.setIndexCGI( jobInfo.criteria.cgiok );
      webJobCriteria.setJavascriptOK( jobInfo.criteria.javaScriptOK );
      webJobCriteria.setCollectAnchorText( jobInfo.criteria.collectAnchorText );
      webJobCriteria.setCollectLinkInfo( jobInfo.criteria.collectLinkInfo );
      webJobCriteria.setNoDuplicationDetection (jobInfo.criteria.noDupDetect);
      webJobCriteria.setJumps( new Short(jobInfo.criteria.jumps) );
      webJobCriteria.setNoFollowExpression( jobInfo.criteria.noFollow );

      // Skip arrays are checked only for null, so an empty service array sets an empty list rather
      // than leaving it unset.
      HTMLSkipArray skipArray = jobInfo.criteria.skipArray;
      if( skipArray!= null )
      {
        SkipExpression skipExp[] = new SkipExpression[skipArray.getCount()];
        for( int ii=0; ii<skipArray.getCount(); ii++)
        {
          skipExp[ii] = new SkipExpression();
          skipExp[ii].setTagName( skipArray.at(ii).tagName );
          skipExp[ii].setTagValue( skipArray.at(ii).tagValue );
        }
        webJobCriteria.setSkipExpressionList( skipExp );
      }

      // The second skip array fills the separate IndSkip expression list, matching save, which
      // writes that list into indSkipArray.
      skipArray = jobInfo.criteria.indSkipArray;
      if( skipArray!= null )
      {
        SkipExpression skipExp[] = new SkipExpression[skipArray.getCount()];
        for( int ii=0; ii<skipArray.getCount(); ii++)
        {
          skipExp[ii] = new SkipExpression();
          skipExp[ii].setTagName( skipArray.at(ii).tagName );
          skipExp[ii].setTagValue( skipArray.at(ii).tagValue );
        }
        webJobCriteria.setIndSkipExpressionList( skipExp );
      }
      // The host and domain lists are copied into newly allocated arrays, so the API object holds
      // its own arrays rather than the reply's.
      String stringArray[] = jobInfo.criteria.hostArray;
      if( stringArray != null )
      {
        String array[] = new String[stringArray.length];
        for( int ii=0; ii<array.length; ii++)
          array[ii] = stringArray[ii];

        webJobCriteria.setHostList( array );
      }

      stringArray = jobInfo.criteria.domainArray;
      if( stringArray != null )
      {
        String array[] = new String[stringArray.length];
        for( int ii=0; ii<stringArray.length; ii++)
          array[ii] = stringArray[ii];

        webJobCriteria.setDomainList( array );
      }
      // Web and file system criteria are the only ones that carry document size, path length and
      // MIME lists. The other gateway readers do not call retrieveJobCriteriaDetail.
      webJobCriteria.setDocumentCriteriaDetails
                     ( retrieveJobCriteriaDetail (jobInfo) );

      webJobProperties.setJobCriteria( webJobCriteria );
    }

    if( jobInfo.netSetting != null )
    {
      // Delay, retry and timeout are boxed as Short. The header array is passed to the setter as
      // it is, without building a new array here.
      NetworkSetting networkSetting = new NetworkSetting();
      networkSetting.setAgentName( jobInfo.netSetting.agentName );
      networkSetting.setDelay( new Short(jobInfo.netSetting.delay) );
      networkSetting.setRetry( new Short(jobInfo.netSetting.retry) );
      networkSetting.setTimeOut( new Short(jobInfo.netSetting.timeOut) );
      networkSetting.setNetworkHeaderList( jobInfo.netSetting.headerArray );

      if( jobInfo.netSetting.proxy != null )
      {
        // Proxy credentials are read through the Proxy getters and passed on as given; save hands
        // them back through setLogin.
        ProxyServer  proxyServer = new ProxyServer();
        proxyServer.setHostName( jobInfo.netSetting.proxy.hostName );
        proxyServer.setPortNumber( new Integer(jobInfo.netSetting.proxy.portNum) );
        proxyServer.setNoProxyList( jobInfo.netSetting.proxy.noProxyArray );
        proxyServer.setUserName( jobInfo.netSetting.proxy.getUserName() );
        proxyServer.setPassword( jobInfo.netSetting.proxy.getPassword() );
        networkSetting.setProxyServer( proxyServer );
      }

      webJobProperties.setNetworkSetting(networkSetting);
    }

    CollectionJobFormsAuthArray authArray = jobInfo.formAuthArray;
    if( authArray != null && authArray.getCount() > 0 )
    {
      // Forms keep their reply order, and each one is fully built before it is stored at index ii.
      WebAuthenticationForm waForm[] = new WebAuthenticationForm[authArray.getCount()];

      for(int ii=0; ii<authArray.getCount(); ii++)
      {
        CollectionJobFormsAuth formAuth = authArray.at(ii);
        WebAuthenticationForm wfm = new WebAuthenticationForm();
        wfm.setFormAlias( formAuth.formAlias );
        // Only the value 1 means optional; 0 or any other value gives false, matching save, which
        // writes 1 or 0.
        wfm.setOptionalForSearchView
            (new Boolean(formAuth.optForSearchView == 1));
        wfm.setLoginURL( formAuth.loginURL );
        wfm.setFormIdentifier( formAuth.htmlId );
        wfm.setErrorURL( formAuth.errorURL );
        wfm.setActionURL( formAuth.actionURL );
        // Method 0 reads as GET and any other value as POST. save writes 0 for GET in any letter
        // case and 1 otherwise, so a form saved with get comes back as GET.
        wfm.setMethod (formAuth.method == 0 ? "GET" : "POST");
        wfm.setCharacterSet( formAuth.characterSet );
        CollectionJobFormsAuthFieldArray fieldArray = formAuth.fieldArray;
        if( fieldArray != null && fieldArray.getCount() > 0 )
        {
          WebAuthenticationFormField wafField[] =
              new WebAuthenticationFormField[fieldArray.getCount()];
          for(int jj=0; jj< fieldArray.getCount(); jj++)
          {
            CollectionJobFormsAuthField formAuthField = fieldArray.at(jj);
            wafField[jj] = new WebAuthenticationFormField ();
            wafField[jj].setName (formAuthField.fieldName);
            // Only isEncrypted equal to 1 counts as encrypted, both for this flag and for the
            // decryption below.
            wafField[jj].setEncrypted 
                (new Boolean(formAuthField.isEncrypted == 1));
            String fieldValue = formAuthField.fieldValue;
            if (formAuthField.isEncrypted == 1)
            {
              try
              {
                // Decryption uses the same character map that saveFormBasedAuthentication passes
                // to Indexing.encrypt. A failure names the field in the message so that its stored
                // value can be checked.
                fieldValue = Indexing.decrypt
                    (fieldValue, getConnection().getCharacterMap());
              } 
              catch (Exception e)
              {
                throw new ConfigurationException (e.getMessage() +
                    " Could not decrypt this indexing job's form authentication field value." +
                    " Please verify the value for field name: " +
                    formAuthField.fieldName);
              }
            }
            wafField[jj].setValue (fieldValue);
          }
          wfm.setWebAuthenticationFormFieldList( wafField );
        }
        waForm[ii] = wfm;
      }
      webJobProperties.setWebAuthenticationFormList( waForm );
    }

    CollectionJobSsoModuleArray ssoModuleArray = jobInfo.ssoModuleArray;
    if( ssoModuleArray != null && ssoModuleArray.getCount() > 0 )
    {
      WebSingleSignOnModule ssoModule[] =
        new WebSingleSignOnModule[ssoModuleArray.getCount()];
      for(int ii=0; ii<ssoModuleArray.getCount(); ii++)
      {
        // The shared secret is copied as stored, together with its encrypted flag. Unlike form
        // fields, no decryption is done here.
        CollectionJobSsoModule sso = ssoModuleArray.at(ii);
        ssoModule[ii] = new WebSingleSignOnModule();
        ssoModule[ii].setAgentName( sso.agentName );
        ssoModule[ii].setSharedSecret( sso.sharedSecret );
        ssoModule[ii].setSharedSecretEncrypted
            (new Boolean(sso.sharedSecretEncrypted == 1));
        ssoModule[ii].setAuthenticationURL( sso.authenticationURL );
        ssoModule[ii].setPolicyServerIP( sso.policyServerIP );
        ssoModule[ii].setAuthenticationPort( new Integer(sso.authenticationPort) );
        ssoModule[ii].setAuthorizationPort( new Integer(sso.authorizationPort) );
        ssoModule[ii].setAccountingPort( new Integer(sso.accountingPort) );
        ssoModule[ii].setConnectionMin( new Short(sso.connectionMin) );
        ssoModule[ii].setConnectionMax( new Short(sso.connectionMax) );
        ssoModule[ii].setConnectionStep( new Short(sso.connectionStep) );
        ssoModule[ii].setTimeOut( new Short(sso.timeOut) );
        ssoModule[ii].setUsePreAuthentication
            (new Boolean(sso.preAuth == 1));

        // getUrlPatternCount sizes and bounds the copy, so a count of zero leaves the pattern list
        // unset.
        if( sso.getUrlPatternCount() > 0 )
        {
          String stringArray[] = new String[sso.getUrlPatternCount()];
          for(int j=0; j<sso.getUrlPatternCount(); j++)
          {
            stringArray[j] = sso.urlPattern[j];
          }
          ssoModule[ii].setURLPatternList( stringArray );
        }
      }
      webJobProperties.setWebSingleSignOnModuleList( ssoModule );
    }
    return webJobProperties;
  }

  /**
   * Adds the absolute path and, when criteria exist, the shared criteria plus the symbolic link
   * flag, the duplicate file flag and the document detail.
   */
  private FilesysJobProperties retrieveFilesysJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    FilesysJobProperties filesysJobProperties = new FilesysJobProperties();
    filesysJobProperties.setAbsolutePath( jobInfo.jobProp.abspath );

    if( jobInfo.criteria != null )
    {
      FilesysJobCriteria filesysJobCriteria = new FilesysJobCriteria();
      buildJobCriteria (jobInfo, filesysJobCriteria);
      filesysJobCriteria.setFollowSymbolicLink( jobInfo.criteria.followSymLink );
      filesysJobCriteria.setDetectDuplicateFile( jobInfo.criteria.detectDupFile );
      filesysJobCriteria.setDocumentCriteriaDetails
                         ( retrieveJobCriteriaDetail (jobInfo) );

      filesysJobProperties.setJobCriteria( filesysJobCriteria );
    }

    return filesysJobProperties;
  }

  /**
   * This and the four readers below share one shape: a new properties object and, when criteria
   * exist, only the shared criteria filled by buildJobCriteria.
   */
  private NotesJobProperties retrieveNotesJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    NotesJobProperties notesJobProperties = new NotesJobProperties();
    if( jobInfo.criteria != null )
    {
      NotesJobCriteria notesJobCriteria = new NotesJobCriteria();
      buildJobCriteria (jobInfo, notesJobCriteria);
      notesJobProperties.setJobCriteria( notesJobCriteria );
    }

    return notesJobProperties;
  }

  /**
   * Same shape as retrieveNotesJobProperties, with no fields beyond the shared criteria.
   */
  private ExchangeJobProperties retrieveExchangeJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    ExchangeJobProperties exchangeJobProperties = new ExchangeJobProperties();
    if( jobInfo.criteria != null )
    {
      ExchangeJobCriteria exchangeJobCriteria = new ExchangeJobCriteria();
      buildJobCriteria (jobInfo, exchangeJobCriteria);
      exchangeJobProperties.setJobCriteria( exchangeJobCriteria );
    }

    return exchangeJobProperties;
  }

  /**
   * Same shape as retrieveNotesJobProperties, with no fields beyond the shared criteria.
   */
  private OdbcJobProperties retrieveOdbcJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    OdbcJobProperties odbcJobProperties = new OdbcJobProperties();
    if( jobInfo.criteria != null )
    {
      OdbcJobCriteria odbcJobCriteria = new OdbcJobCriteria();
      buildJobCriteria (jobInfo, odbcJobCriteria);
      odbcJobProperties.setJobCriteria( odbcJobCriteria );
    }

    return odbcJobProperties;
  }

  /**
   * Same shape as retrieveNotesJobProperties, with no fields beyond the shared criteria.
   */
  private DctmJobProperties retrieveDctmJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    DctmJobProperties dctmJobProperties = new DctmJobProperties();
    if( jobInfo.criteria != null )
    {
      DctmJobCriteria dctmJobCriteria = new DctmJobCriteria();
      buildJobCriteria (jobInfo, dctmJobCriteria);
      dctmJobProperties.setJobCriteria( dctmJobCriteria );
    }

    return dctmJobProperties;
  }

  /**
   * Same shape as retrieveNotesJobProperties, with no fields beyond the shared criteria.
   */
  private ExternalJobProperties retrieveExternalJobProperties (
    CollectionJobInfo jobInfo
    )
    throws ConfigurationException
  {
    ExternalJobProperties externalJobProperties = new ExternalJobProperties();
    if( jobInfo.criteria != null )
    {
      ExternalJobCriteria externalJobCriteria = new ExternalJobCriteria();
      buildJobCriteria (jobInfo, externalJobCriteria);
      externalJobProperties.setJobCriteria( externalJobCriteria );
    }

    return externalJobProperties;
  }

  /**
   * Requires jobInfo.criteria to be non-null, which every caller checks first. Each of the four
   * string lists is copied into a newly allocated array only when the reply has one, so a null
   * list leaves the API default in place. The array variable is reused but freshly allocated
   * before each setter, so no two lists share an array.
   */
  private void buildJobCriteria (CollectionJobInfo jobInfo,
                                 JobCriteria jobCriteria)
    throws ConfigurationException
  {
    jobCriteria.setLastModifiedDate( jobInfo.criteria.lmd );
    jobCriteria.setRefreshTime( jobInfo.criteria.refreshTime );
    String array[] = null;
    String stringArray[] = jobInfo.criteria.includeArray;
    if( stringArray != null )
    {
      array = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      jobCriteria.setIncludeList( array );
    }

    stringArray = jobInfo.criteria.excludeArray;
    if( stringArray != null )
    {
      array = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      jobCriteria.setExcludeList( array );
    }

    stringArray = jobInfo.criteria.indIncludeArray;
    if( stringArray != null )
    {
      array = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      jobCriteria.setExpressionIncludeList( array );
    }

    stringArray = jobInfo.criteria.indExcludeArray;
    if( stringArray != null )
    {
      array = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      jobCriteria.setExpressionExcludeList( array );
    }

    jobCriteria.setQuery( jobInfo.criteria.queryStr );

  }

  /**
   * Converts the size limits, the path length and the four MIME lists. Sizes and path length are
   * boxed and set even when they are 0, whereas the lists are set only when the reply has them.
   */
  private DocumentJobCriteriaDetail retrieveJobCriteriaDetail (
    CollectionJobInfo jobInfo )
    throws ConfigurationException
  {
    DocumentJobCriteriaDetail detail = new DocumentJobCriteriaDetail ();

    detail.setMinDocSize( new Integer(jobInfo.criteria.minDocSize) );
    detail.setMaxDocSize( new Integer(jobInfo.criteria.maxDocSize) );
    detail.setPathLength( new Integer(jobInfo.criteria.pathLen) );
    String stringArray[] = jobInfo.criteria.mimeIncludeArray;
    if( stringArray != null )
    {
      String array[] = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      detail.setMimeIncludeList( array );
    }

    stringArray = jobInfo.criteria.mimeExcludeArray;
    if( stringArray != null )
    {
      String array[] = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      detail.setMimeExcludeList( array );
    }

    stringArray = jobInfo.criteria.indmimeIncludeArray;
    if( stringArray != null )
    {
      String array[] = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      detail.setMimeExpressionIncludeList( array );
    }

    stringArray = jobInfo.criteria.indmimeExcludeArray;
    if( stringArray != null )
    {
      String array[] = new String[stringArray.length];
      for( int ii=0; ii<stringArray.length; ii++)
        array[ii] = stringArray[ii];

      detail.setMimeExpressionExcludeList( array );
    }

    return detail;
  }

  // ========================================================================
  // Save properties
  // ========================================================================

  private CollectionJobInfo saveGatewayJobProperties (
    GatewayJobProperties properties)
    throws ConfigurationException
  {
    CollectionJobInfo jobInfoArg = null;
    // Chooses a converter by gateway type string through the overloaded saveJobProperties, one
    // overload per properties class; the cast picks the overload. A type outside the seven known
    // strings leaves jobProp null and then fails in saveCriteria with Unknown gateway type. A null
    // type throws on equals, and save wraps that exception.
    String gatewayType = properties.getGatewayType ();

    jobInfoArg = new CollectionJobInfo ();

    if (gatewayType.equals ("web"))
      jobInfoArg.jobProp = saveJobProperties ((WebJobProperties)properties);
    else if (gatewayType.equals ("filesys"))
      jobInfoArg.jobProp =
          saveJobProperties ((FilesysJobProperties)properties);
    else if (gatewayType.equals ("odbc"))
      jobInfoArg.jobProp =
          saveJobProperties ((OdbcJobProperties)properties);
    else if (gatewayType.equals ("documentum"))
      jobInfoArg.jobProp =
          saveJobProperties ((DctmJobProperties)properties);
    else if (gatewayType.equals ("external"))
      jobInfoArg.jobProp =
          saveJobProperties ((ExternalJobProperties)properties);
    else if (gatewayType.equals ("exchange"))
      jobInfoArg.jobProp =
          saveJobProperties ((ExchangeJobProperties)properties);
    else if (gatewayType.equals ("notes"))
      jobInfoArg.jobProp =
          saveJobProperties ((NotesJobProperties)properties);

      // The criteria, router, network, form and single sign-on parts are built for every gateway.
      // The network, form and single sign-on builders return null for anything but web.
      jobInfoArg.criteria = saveCriteria (properties);
      jobInfoArg.docRouter = saveDocumentRouter (properties);
      jobInfoArg.netSetting= saveNetworkSetting (properties);
      jobInfoArg.formAuthArray= saveFormBasedAuthentication (properties);
      jobInfoArg.ssoModuleArray=
        saveSingleSignOnModule (properties);

    return jobInfoArg;
  }

  private CollectionJobDocRouter saveDocumentRouter (
    GatewayJobProperties properties)
    throws ConfigurationException
  {
    // An empty router still yields a new CollectionJobDocRouter with default fields, so
    // jobInfoArg.docRouter is never null after this call.
    JobDocumentRouter docRouter = properties.getJobDocumentRouter ();
    CollectionJobDocRouter jobDocRouter = new CollectionJobDocRouter();

    if( !docRouter.isEmpty() )
    {

      // API types 1 to 5 map to service codes 1, 16, 4, 2 and 8, the inverse of the switch in
      // retrieveProperties. A type outside 1 to 5 leaves routerType at its default, while the
      // rules are still sent.
      switch (docRouter.getRouterType ())
      {
        case 1:
          jobDocRouter.routerType = 1;
          break;
        case 2:
          jobDocRouter.routerType = 16;
          break;
        case 3:
          jobDocRouter.routerType = 4;
          break;
        case 4:
          jobDocRouter.routerType = 2;
          break;
        case 5:
          jobDocRouter.routerType = 8;
          break;
      }
      // The rules array is created even when the rule list is empty, and rules keep the order of
      // the API list.
      jobDocRouter.rulesArray = new CollectionJobRuleArray ();

      JobRule jobRule[] = docRouter.getJobRuleList ();
      for(int i=0; i<jobRule.length; i++)
      {
        CollectionJobRule rule = new CollectionJobRule ();

        rule.hostAlias = jobRule[i].getHostAlias ();
        rule.collAlias = jobRule[i].getCollectionAlias ();
        rule.rule = jobRule[i].getRule ();

        jobDocRouter.rulesArray.addCollectionJobRule (rule);
      }
      return jobDocRouter;

    }
    else
      return jobDocRouter;
  }

  /**
   * Only web properties carry network settings. Any other gateway, and a web job with no setting,
   * yields null.
   */
  private CollectionJobNetSetting saveNetworkSetting (
    GatewayJobProperties properties)
    throws ConfigurationException
  {
    NetworkSetting ns = null;
    CollectionJobNetSetting netSetting = null;
    String gatewayType = properties.getGatewayType ();
    if (gatewayType.equals ("web"))
    {
      ns = ((WebJobProperties)properties).getNetworkSetting ();
      if( ns != null )
      {
        netSetting = new CollectionJobNetSetting ();

        netSetting.agentName = ns.getAgentName ();

        // Null Short values are skipped, which leaves the field's initial value instead of sending
        // an explicit 0.
        if( ns.getDelay() != null )
          netSetting.delay = ns.getDelay ().shortValue ();
        if( ns.getRetry() != null )
          netSetting.retry = ns.getRetry ().shortValue ();
        if( ns.getTimeOut() != null )
          netSetting.timeOut = ns.getTimeOut ().shortValue ();

        String networkHeaderList[] = ns.getNetworkHeaderList ();
        // An empty header list leaves headerArray unset. getNetworkHeaderList must not return
        // null, because its length is read directly.
        if( networkHeaderList.length > 0 )
        {
          netSetting.headerArray =
            new String[networkHeaderList.length];
          for( int i=0; i<networkHeaderList.length; i++ )
            netSetting.headerArray[i] = networkHeaderList[i];
        }

        ProxyServer proxyServer = ns.getProxyServer ();
        if( proxyServer != null )
        {
          netSetting.proxy = new Proxy ();
          netSetting.proxy.hostName = proxyServer.getHostName ();
          // A null port is skipped. A given port is narrowed with shortValue before it is stored.
          if( proxyServer.getPortNumber() != null )
            netSetting.proxy.portNum =
              proxyServer.getPortNumber().shortValue ();
          String noproxyList[] = proxyServer.getNoProxyList ();
          if( noproxyList.length > 0 )
          {
            netSetting.proxy.noProxyArray =
              new String[noproxyList.length];
            for( int i=0; i<noproxyList.length; i++ )
              netSetting.proxy.noProxyArray[i] = noproxyList[i];
          }
          String proxyUser = proxyServer.getUserName();
          String proxyPassword = proxyServer.getPassword();
          // The credentials go in together through setLogin, while retrieveWebJobProperties reads
          // them back through two separate getters.
          netSetting.proxy.setLogin(proxyUser, proxyPassword);
        }
      }
    }
    return netSetting;
  }

  //This formAuthentication has stuff specific to web type only
  //hence we save some web specific stuff
  private CollectionJobFormsAuthArray saveFormBasedAuthentication(
    GatewayJobProperties properties)
    throws ConfigurationException
  {
    // Stays null unless the job is web and has at least one form. Forms and their fields keep
    // their list order.
    CollectionJobFormsAuthArray formsAuthArray = null;

    WebAuthenticationForm formBasedArray[] = null;
    String gatewayType = properties.getGatewayType ();
    if (gatewayType.equals ("web"))
    {
      formBasedArray = ((WebJobProperties)properties).getWebAuthenticationFormList ();
      if( formBasedArray != null && formBasedArray.length > 0 )
      {
        formsAuthArray = new CollectionJobFormsAuthArray();
        for( int i=0; i<formBasedArray.length; i++)
        {
          CollectionJobFormsAuth authForm = new CollectionJobFormsAuth();

          authForm.formAlias = formBasedArray[i].getFormAlias ();
          authForm.optForSearchView = formBasedArray[i].isOptionalForSearchView()
                                    ? (short)1 : (short) 0;
          authForm.loginURL = formBasedArray[i].getLoginURL();
          authForm.htmlId = formBasedArray[i].getFormIdentifier ();
          authForm.errorURL = formBasedArray[i].getErrorURL ();
          authForm.actionURL = formBasedArray[i].getActionURL ();
          // GET in any letter case becomes 0, and anything else, including null, becomes 1.
          // retrieve maps 0 back to GET and any other value to POST.
          authForm.method = 
              "GET".equalsIgnoreCase (formBasedArray[i].getMethod ())
              ? (short) 0 : (short) 1;
          authForm.characterSet = formBasedArray[i].getCharacterSet();

          //field array for each form
          WebAuthenticationFormField webAuthFormFieldArray[] =
                 formBasedArray[i].getWebAuthenticationFormFieldList();
          if( webAuthFormFieldArray != null &&
              webAuthFormFieldArray.length > 0 )
          {
            CollectionJobFormsAuthFieldArray formsAuthFieldArray =
                         new CollectionJobFormsAuthFieldArray();
            for( int j=0; j<webAuthFormFieldArray.length; j++)
            {
              CollectionJobFormsAuthField formsAuthField =
                         new CollectionJobFormsAuthField();
              formsAuthField.fieldName = webAuthFormFieldArray[j].getName();
              // The flag and the encryption below both come from isEncrypted, so a field marked
              // encrypted is stored only in encrypted form. Any encryption failure throws instead
              // of storing the plain value. retrieve decrypts it with the same character map.
              formsAuthField.isEncrypted = 
                     (short)(webAuthFormFieldArray[j].isEncrypted() ? 1 : 0);
              String fieldValue = webAuthFormFieldArray[j].getValue();
              boolean isEncrypted = webAuthFormFieldArray[j].isEncrypted();
              if (isEncrypted)
              {
                try
                {
                  fieldValue = Indexing.encrypt
                    (fieldValue, getConnection().getCharacterMap());
                } 
                catch (Exception e)
                {
                  // The failing field's name is added so the message points at the value that
                  // could not be encrypted.
                  throw new ConfigurationException (e.getMessage() +
                    " Could not encrypt this indexing job's form authentication field value." +
                    " Please verify the value for field name: " +
                    webAuthFormFieldArray[j].getName());
                }
              }
              formsAuthField.fieldValue = fieldValue;
              formsAuthFieldArray.addCollectionJobFormsAuthField( formsAuthField );
            }
            authForm.fieldArray = formsAuthFieldArray;
          }
          formsAuthArray.addCollectionJobFormsAuth( authForm );
        }
      }
    }
    return formsAuthArray;
  }

  /**
   * Returns null unless the job is web and lists at least one module. Ports and connection values
   * are copied only when non-null. The URL pattern array is assigned exactly as the getter returns
   * it, instead of being rebuilt element by element like the other lists.
   */
  private CollectionJobSsoModuleArray saveSingleSignOnModule(
    GatewayJobProperties properties)
  {
    CollectionJobSsoModuleArray ssoModuleArray = null;
    WebSingleSignOnModule ssoArray[] = null;
    String gatewayType = properties.getGatewayType ();
    if (gatewayType.equals ("web"))
    {
      ssoArray = ((WebJobProperties)properties).getWebSingleSignOnModuleList ();
      if( ssoArray != null && ssoArray.length > 0 )
      {
        ssoModuleArray = new CollectionJobSsoModuleArray();
        for( int i=0; i<ssoArray.length; i++)
        {
          CollectionJobSsoModule ssoModule = new CollectionJobSsoModule();

          ssoModule.agentName = ssoArray[i].getAgentName ();
          ssoModule.sharedSecret = ssoArray[i].getSharedSecret ();
          // Boolean flags travel as a short 1 or 0, the same encoding retrieveWebJobProperties
          // tests with == 1.
          ssoModule.sharedSecretEncrypted =
                    ssoArray[i].isSharedSecretEncrypted() ? (short) 1 : (short) 0;
          ssoModule.authenticationURL = ssoArray[i].getAuthenticationURL ();
          ssoModule.policyServerIP = ssoArray[i].getPolicyServerIP ();
          if( ssoArray[i].getAuthenticationPort () != null )
            ssoModule.authenticationPort = ssoArray[i].getAuthenticationPort ().intValue ();
          if( ssoArray[i].getAuthorizationPort () != null )
            ssoModule.authorizationPort = ssoArray[i].getAuthorizationPort ().intValue ();
          if( ssoArray[i].getAccountingPort () != null )
            ssoModule.accountingPort = ssoArray[i].getAccountingPort ().intValue ();
          if( ssoArray[i].getConnectionMin () != null )
            ssoModule.connectionMin = ssoArray[i].getConnectionMin ().shortValue ();
          if( ssoArray[i].getConnectionMax () != null )
            ssoModule.connectionMax = ssoArray[i].getConnectionMax ().shortValue ();
          if( ssoArray[i].getConnectionStep() != null )
            ssoModule.connectionStep = ssoArray[i].getConnectionStep ().shortValue ();
          if( ssoArray[i].getTimeOut () != null )
            ssoModule.timeOut = ssoArray[i].getTimeOut ().shortValue ();
          ssoModule.preAuth = ssoArray[i].isUsePreAuthentication() ? (short) 1 : (short) 0;
          ssoModule.urlPattern = ssoArray[i].getURLPatternList();

          ssoModuleArray.addCollectionJobSsoModule( ssoModule );
        }
      }
    }
    return ssoModuleArray;
  }

  /**
   * Each branch casts to the gateway's properties class, so the compiler chooses the
   * saveGatewaySpecificCriteria overload for that criteria type. A gateway with no criteria yields
   * null. An unrecognised type throws here, which is where an unknown type passed to
   * saveGatewayJobProperties first fails.
   */
  private CollectionJobCriteria saveCriteria (GatewayJobProperties properties)
    throws ConfigurationException
  {
    CollectionJobCriteria jobCriteria = null;
    WebJobCriteria webJobCriteria = null;
    FilesysJobCriteria filesysJobCriteria = null;
    NotesJobCriteria notesJobCriteria = null;
    ExchangeJobCriteria exchangeJobCriteria = null;
    OdbcJobCriteria odbcJobCriteria = null;
    DctmJobCriteria dctmJobCriteria = null;
    ExternalJobCriteria externalJobCriteria = null;

    String gatewayType = properties.getGatewayType ();
    if (gatewayType.equals ("web"))
    {
      webJobCriteria = ((WebJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (webJobCriteria);
    }
    else if (gatewayType.equals ("filesys"))
    {
      filesysJobCriteria = ((FilesysJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (filesysJobCriteria);
    }
    else if (gatewayType.equals ("notes"))
    {
      notesJobCriteria =
          ((NotesJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (notesJobCriteria);
    }
    else if (gatewayType.equals ("exchange"))
    {
      exchangeJobCriteria =
          ((ExchangeJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (exchangeJobCriteria);
    }
    else if (gatewayType.equals ("odbc"))
    {
      odbcJobCriteria =
          ((OdbcJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (odbcJobCriteria);
    }
    else if (gatewayType.equals ("documentum"))
    {
      dctmJobCriteria =
          ((DctmJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (dctmJobCriteria);
    }
    else if (gatewayType.equals ("external"))
    {
      externalJobCriteria =
          ((ExternalJobProperties)properties).getJobCriteria ();
      jobCriteria = saveGatewaySpecificCriteria (externalJobCriteria);
    }
    else
    {
      throw new ConfigurationException ("Unknown gateway type");
    }
    return jobCriteria;
  }

  /**
   * Copies the fields that every gateway shares. The four list getters must return non-null
   * arrays, because their length is read directly. An empty array leaves the matching service
   * field unset, and buildJobCriteria then skips it on retrieve.
   */
  private CollectionJobCriteria saveCommonCriteria (JobCriteria jobCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = new CollectionJobCriteria ();

    collCriteria.refreshTime = jobCriteria.getRefreshTime ();
    collCriteria.lmd = jobCriteria.getLastModifiedDate ();

    String includeArray[] = jobCriteria.getIncludeList ();
    if( includeArray.length > 0 )
    {
      collCriteria.includeArray = new String[includeArray.length];
      for( int i=0; i<includeArray.length; i++)
        collCriteria.includeArray[i] = includeArray[i];
    }
    String excludeArray[] = jobCriteria.getExcludeList ();
    if( excludeArray.length > 0 )
    {
      collCriteria.excludeArray = new String[excludeArray.length];
      for( int i=0; i<excludeArray.length; i++)
        collCriteria.excludeArray[i] = excludeArray[i];
    }
    String indIncludeArray[] = jobCriteria.getExpressionIncludeList ();
    if( indIncludeArray.length > 0 )
    {
      collCriteria.indIncludeArray = new String[indIncludeArray.length];
      for( int i=0; i<indIncludeArray.length; i++)
        collCriteria.indIncludeArray[i] = indIncludeArray[i];
    }
    String indExcludeArray[] = jobCriteria.getExpressionExcludeList ();
    if( indExcludeArray.length > 0 )
    {
      collCriteria.indExcludeArray = new String[indExcludeArray.length];
      for( int i=0; i<indExcludeArray.length; i++)
        collCriteria.indExcludeArray[i] = indExcludeArray[i];
    }
    collCriteria.queryStr = jobCriteria.getQuery ();

    return collCriteria;
  }

  /**
   * Null criteria give null; otherwise only the shared fields are sent for this gateway.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (DctmJobCriteria dctmCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( dctmCriteria != null )
      collCriteria = saveCommonCriteria (dctmCriteria);

    return collCriteria;
  }

  /**
   * Null criteria give null; otherwise only the shared fields are sent for this gateway.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (ExchangeJobCriteria exchangeCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( exchangeCriteria != null )
      collCriteria = saveCommonCriteria (exchangeCriteria);

    return collCriteria;
  }

  /**
   * Null criteria give null; otherwise only the shared fields are sent for this gateway.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (ExternalJobCriteria externalCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( externalCriteria != null )
      collCriteria = saveCommonCriteria (externalCriteria);

    return collCriteria;
  }

  /**
   * Adds the symbolic link and duplicate file flags and, when a detail object exists, the sizes,
   * path length and four MIME lists. Null sizes are skipped rather than sent as 0, and empty MIME
   * lists leave their fields unset.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (FilesysJobCriteria filesysCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( filesysCriteria != null )
    {
      collCriteria = saveCommonCriteria (filesysCriteria);

      collCriteria.followSymLink = filesysCriteria.isFollowSymbolicLink ();
      collCriteria.detectDupFile = filesysCriteria.isDetectDuplicateFile ();
      DocumentJobCriteriaDetail detail =
          filesysCriteria.getDocumentCriteriaDetails ();
      if( detail != null )
      {
        if( detail.getMaxDocSize() != null )
          collCriteria.maxDocSize = detail.getMaxDocSize ().intValue ();
        if( detail.getMinDocSize() != null )
          collCriteria.minDocSize = detail.getMinDocSize ().intValue ();
        if( detail.getPathLength() != null )
          collCriteria.pathLen = detail.getPathLength ().intValue ();
        String stringArray[] = detail.getMimeIncludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.mimeIncludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.mimeIncludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExcludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.mimeExcludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.mimeExcludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExpressionIncludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.indmimeIncludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.indmimeIncludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExpressionExcludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.indmimeExcludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.indmimeExcludeArray[i] = stringArray[i];
        }
      }
    }
    return collCriteria;
  }

  /**
   * Null criteria give null; otherwise only the shared fields are sent for this gateway.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (NotesJobCriteria notesCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( notesCriteria != null )
      collCriteria = saveCommonCriteria (notesCriteria);

    return collCriteria;
  }

  /**
   * Null criteria give null; otherwise only the shared fields are sent for this gateway.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (OdbcJobCriteria odbcCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( odbcCriteria != null )
      collCriteria = saveCommonCriteria (odbcCriteria);

    return collCriteria;
  }

  /**
   * Adds the web-only flags, the jumps limit, both skip expression lists, the domain and host
   * lists and the document detail. The detail handling matches the file system overload field for
   * field.
   */
  private CollectionJobCriteria
    saveGatewaySpecificCriteria (WebJobCriteria webCriteria)
    throws ConfigurationException
  {
    CollectionJobCriteria collCriteria = null;
    if( webCriteria != null )
    {
      collCriteria = saveCommonCriteria (webCriteria);

      collCriteria.followDup = webCriteria.getFollowDuplicate ();
      collCriteria.https = webCriteria.getHttpsEnabled ();
      collCriteria.noDocRobo = webCriteria.getNoDocumentRobot ();
      collCriteria.noRobo = webCriteria.getNoRobot ();
      collCriteria.unlimited = webCriteria.getUnlimited ();
      collCriteria.cgiok = webCriteria.getIndexCGI ();
      collCriteria.javaScriptOK = webCriteria.getJavascriptOK ();
      collCriteria.collectAnchorText = webCriteria.getCollectAnchorText ();
      collCriteria.collectLinkInfo = webCriteria.getCollectLinkInfo ();
      collCriteria.noDupDetect = webCriteria.getNoDuplicationDetection ();
      collCriteria.noFollow = webCriteria.getNoFollowExpression ();
      if( webCriteria.getJumps() != null )
        collCriteria.jumps = webCriteria.getJumps ().shortValue ();


      SkipExpression skpExpArray[] =
           webCriteria.getSkipExpressionList ();
      // Skip expressions become HTMLSkip pairs of tag name and value, wrapped in an HTMLSkipArray.
      // An empty list leaves skipArray null, and retrieve then sets no list at all.
      if( skpExpArray.length > 0 )
      {
        HTMLSkip array[] = new HTMLSkip[skpExpArray.length];
        for(int i=0; i<skpExpArray.length; i++ )
        {
          array[i] = new HTMLSkip ();
          array[i].tagName = skpExpArray[i].getTagName ();
          array[i].tagValue = skpExpArray[i].getTagValue ();
        }
        collCriteria.skipArray = new HTMLSkipArray( array );
      }

      // The IndSkip list is converted the same way into indSkipArray, which retrieve reads back
      // into setIndSkipExpressionList.
      skpExpArray = webCriteria.getIndSkipExpressionList ();
      if( skpExpArray.length > 0 )
      {
        HTMLSkip array[] = new HTMLSkip[skpExpArray.length];
        for(int i=0; i<skpExpArray.length; i++ )
        {
          array[i] = new HTMLSkip ();
          array[i].tagName = skpExpArray[i].getTagName ();
          array[i].tagValue = skpExpArray[i].getTagValue ();
        }
        collCriteria.indSkipArray = new HTMLSkipArray( array );
      }

      // Domain and host lists must be non-null; an empty list leaves the matching array unset.
      String domainArray[] = webCriteria.getDomainList ();
      if( domainArray.length > 0 )
      {
        collCriteria.domainArray = new String[domainArray.length];
        for(int i=0; i<domainArray.length; i++ )
        {
          collCriteria.domainArray[i] = domainArray[i];
        }
      }

      String hostArray[] = webCriteria.getHostList ();
      if( hostArray.length > 0 )
      {
        collCriteria.hostArray = new String[hostArray.length];
        for(int i=0; i<hostArray.length; i++ )
        {
          collCriteria.hostArray[i] = hostArray[i];
        }
      }

      // A null detail leaves every size, path and MIME field of the criteria at its initial value.
      DocumentJobCriteriaDetail detail =
        webCriteria.getDocumentCriteriaDetails ();
      if( detail != null )
      {
        if( detail.getMaxDocSize() != null )
          collCriteria.maxDocSize = detail.getMaxDocSize ().intValue ();
        if( detail.getMinDocSize() != null )
          collCriteria.minDocSize = detail.getMinDocSize ().intValue ();
        if( detail.getPathLength() != null )
          collCriteria.pathLen = detail.getPathLength ().intValue ();
        String stringArray[] = detail.getMimeIncludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.mimeIncludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.mimeIncludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExcludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.mimeExcludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.mimeExcludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExpressionIncludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.indmimeIncludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.indmimeIncludeArray[i] = stringArray[i];
        }
        stringArray = detail.getMimeExpressionExcludeList ();
        if( stringArray.length > 0 )
        {
          collCriteria.indmimeExcludeArray = new String[stringArray.length];
          for( int i=0; i<stringArray.length; i++)
            collCriteria.indmimeExcludeArray[i] = stringArray[i];
        }
      }
    }
    return collCriteria;
  }

  /**
   * Fills the job properties that every gateway shares, including the gateway type string that
   * retrieveProperties later uses to pick a reader. Boxed numbers are copied only when non-null
   * and lists only when non-empty, so absent values keep the CollectionJobProp initial values.
   */
  private CollectionJobProp saveCommonJobProperties (
    GatewayJobProperties gatewayJobProps)
    throws ConfigurationException
  {
    CollectionJobProp jobProperties = new CollectionJobProp ();

    jobProperties.gatewayType = gatewayJobProps.getGatewayType ();

    // The log level is sent as it is; retrieveProperties recognises only 0 to 5 on the way back.
    jobProperties.logLevel = gatewayJobProps.getLogLevel ();
    jobProperties.noSubmit = gatewayJobProps.isNoSubmit ();
    jobProperties.regexp = gatewayJobProps.isUseRegularExpression ();
    jobProperties.casesen = gatewayJobProps.isCaseSensitive ();
    if( gatewayJobProps.getMaxDocCount() != null )
      jobProperties.maxDocCount = gatewayJobProps.getMaxDocCount ().intValue ();

    // The start list must be non-null. An empty one leaves startArray unset, and retrieve likewise
    // ignores a null or empty startArray.
    String startURLList[] = gatewayJobProps.getStartURLList ();
    if( startURLList.length > 0 )
    {
      jobProperties.startArray = new String[startURLList.length];
      for(int i=0; i<startURLList.length; i++)
      {
        jobProperties.startArray[i] = startURLList[i];
      }
    }
    if( gatewayJobProps.getSubmitSize() != null )
      jobProperties.submitSize = gatewayJobProps.getSubmitSize ().intValue ();
    if( gatewayJobProps.getNumberIndexSession() != null )
      jobProperties.numIndexSessions =
          gatewayJobProps.getNumberIndexSession ().shortValue ();
    if( gatewayJobProps.getNumberCrawlerThreads() != null )
      jobProperties.numCrawlThread =
          gatewayJobProps.getNumberCrawlerThreads ().intValue ();
    if( gatewayJobProps.getNumPages() != null )
      jobProperties.numPages = gatewayJobProps.getNumPages ().intValue ();
    if( gatewayJobProps.getMaxIndexMemory() != null )
      jobProperties.maxIndexMem =
          gatewayJobProps.getMaxIndexMemory ().intValue ();

    jobProperties.processBifCmd = gatewayJobProps.getBIFcommand ();
    jobProperties.datefmt = gatewayJobProps.getDateFormat ();
    jobProperties.noOptimize = gatewayJobProps.getNoOptimize ();

    // Each mapping becomes a MimeMap of file extension and MIME type, added in list order; an
    // empty list leaves mimeMap unset.
    MimeMapping mimeErray[]= gatewayJobProps.getMimeMapList();
    if( mimeErray.length > 0 )
    {
      jobProperties.mimeMap = new MimeMapArray ();
      for( int i=0; i<mimeErray.length; i++ )
      {
        MimeMap m = new MimeMap ();
        m.fileExt = mimeErray[i].getFileExtension ();
        m.mimeType = mimeErray[i].getMimeType ();
        jobProperties.mimeMap.addMimeMap (m);
      }
    }
    MetaMapping metaErray[]= gatewayJobProps.getMetaMapList();
    if( metaErray.length > 0 )
    {
      jobProperties.metaMap = new MetaMapArray ();
      for( int i=0; i<metaErray.length; i++ )
      {
        MetaMap m = new MetaMap ();
        m.destField = metaErray[i].getDestinationField ();
        m.srcField = metaErray[i].getSourceField ();
        // Override and slash-convert are plain booleans and are copied as they are.
        m.override = metaErray[i].getOverride ();
        jobProperties.metaMap.addMetaMap (m);
      }
    }

    // Each prefix mapping keeps its source and destination fields and prefixes plus the
    // slash-convert flag; an empty list leaves prefixMap unset.
    PrefixMapping preErray[]= gatewayJobProps.getPrefixMapList();
    if( preErray.length > 0 )
    {
      jobProperties.prefixMap = new PrefixMapArray ();
      for( int i=0; i<preErray.length; i++ )
      {
        PrefixMap fixMap = new PrefixMap ();
        fixMap.destField = preErray[i].getDestinationField ();
        fixMap.destPrefix = preErray[i].getDestinationPrefix ();
        fixMap.srcField = preErray[i].getSourceField ();
        fixMap.srcPrefix = preErray[i].getSourcePrefix ();
        fixMap.slashConvert = preErray[i].getSlashConvert ();
        jobProperties.prefixMap.addPrefixMap (fixMap);
      }
    }

    return jobProperties;
  }

  /**
   * Gateways with no extra job properties send only the shared ones.
   */
  private CollectionJobProp
    saveJobProperties (DctmJobProperties dctmJobProperties)
    throws ConfigurationException
  {
    return (saveCommonJobProperties (dctmJobProperties));
  }

  private CollectionJobProp
    saveJobProperties (ExchangeJobProperties exchangeJobProperties)
    throws ConfigurationException
  {
    return (saveCommonJobProperties (exchangeJobProperties));
  }

  private CollectionJobProp
    saveJobProperties (ExternalJobProperties externalJobProperties)
    throws ConfigurationException
  {
    return (saveCommonJobProperties (externalJobProperties));
  }

  /**
   * The file system overload adds its absolute path, the value that retrieveFilesysJobProperties
   * reads back through setAbsolutePath.
   */
  private CollectionJobProp
    saveJobProperties (FilesysJobProperties filesysJobProperties)
    throws ConfigurationException
  {
    CollectionJobProp fileJobProperties =
        saveCommonJobProperties (filesysJobProperties);

    fileJobProperties.abspath = filesysJobProperties.getAbsolutePath ();
    return fileJobProperties;
  }

  private CollectionJobProp
    saveJobProperties (NotesJobProperties notesJobProperties)
    throws ConfigurationException
  {
    return (saveCommonJobProperties (notesJobProperties));
  }

  private CollectionJobProp
    saveJobProperties (OdbcJobProperties odbcJobProperties)
    throws ConfigurationException
  {
    return (saveCommonJobProperties (odbcJobProperties));
  }

  /**
   * The web overload adds noCache and reparse, which retrieveWebJobProperties reads back.
   */
  private CollectionJobProp
    saveJobProperties (WebJobProperties webJobProperties)
    throws ConfigurationException
  {
    CollectionJobProp webJobProperty =
       saveCommonJobProperties (webJobProperties);
    webJobProperty.noCache = webJobProperties.getNoCache ();
    webJobProperty.reparse = webJobProperties.getReparse ();
    return webJobProperty;
  }

}

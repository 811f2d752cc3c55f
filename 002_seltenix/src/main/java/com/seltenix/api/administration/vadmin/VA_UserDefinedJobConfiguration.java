package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.UDJ;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.MonthWeekDay;
import com.seltenix.admin.das.index.Schedule;
import com.seltenix.admin.das.udj.UserDefinedJob;
import com.seltenix.admin.das.udj.UserDefinedJobInfo;
import com.seltenix.admin.das.udj.UserDefinedJobInfoArray;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.UserDefinedJobConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.Job;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.JobSchedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Configurator that maps a user defined job entity onto the DAS UDJ interface. Commands, state
 * lookups, deletes, saves and retrieves all go through the job's alias and host alias, and any
 * failure is rethrown as a ConfigurationException.
 */
public final class VA_UserDefinedJobConfiguration
  implements Configurable
{
  private VAdministration        m_admin      = null;
  private VA_VAdminConnection    m_connection = null;
  private EntityConfiguration    m_entity     = null;
  
  private static final short BREAK_CHAIN_ENABLED = 1;
  
  /**
   * Constructor.
   * 
   * @param admin  Connection object for this configurator.
   */
  public VA_UserDefinedJobConfiguration(VAdministration admin)
  {
    m_admin      = admin;
    // The admin connection must be a VA_VAdminConnection, otherwise construction fails with a
    // ClassCastException.
    m_connection = (VA_VAdminConnection)m_admin.getAdminConnection();
  }
  
  /**
   * Provide the entity object that this configurator will be working on.
   * 
   * @param entity  Entity configuration.
   */
  public void setEntity(EntityConfiguration entity)
  {
    m_entity = entity;
  }
  
  /**
   * Is this a system internal entity ?
   * 
   * @return <b>true</b> if this is a system internal entity; <b>false</b> otherwise.
   */
  public boolean isInternal()
  {
    // User defined jobs are never reported as system internal entities.
    return false;
  }

  /**
   * Get the Verity administration object to be used for this configurator.
   * 
   * @return  Verity administration object.
   */
  public VAdministration getConnection()
  { 
    return m_admin;
  }
  
  /**
   * Send a command to this user defined job entity.
   * 
   * @param command   Command to send to this UDJ Entity.
   */
  public void command(int command)
    throws ConfigurationException
  {
    int action;
    
    /*
     * Map the API command code onto the DAS job control action.
     */
    
    switch(command)
    {
    // Only commands 7 to 10 are accepted. Any other code is rejected here, before the DAS is
    // contacted.
    case 7 :
      action = 0;
      break;
      
    case 8 :
      action = 2;
      break;
      
    case 9 :
      action = 3;
      break;
      
    case 10 :
      action = 1;
      break;
      
    default :
      throw new ConfigurationException("Invalid command : " + command);
    }
    
    try
    {
      UDJ udj = m_connection.getDasObject().getUDJ();
      udj.controlJob(m_entity.getAlias(), m_entity.getHostAlias(), (short)action);
    }
    catch(Exception e)
    {
      // Only the text of the original exception is kept, so callers see its message but not its
      // type or stack.
      throw new ConfigurationException(e.toString());
    }
  }
  
  /**
   * Get the current state of a user defined job on this entity's host.
   * 
   * @param alias  Alias of the user defined job.
   * @return  State of this user defined job.
   */
  public String getCurrentState(String alias)
    throws ConfigurationException
  {
    String            state      = null;
    UDJ               udj        = null;
    UserDefinedJobInfoArray list = null;
    
    try
    {
      udj  = m_connection.getDasObject().getUDJ();
      list = udj.getUserDefinedJobInfo(alias, m_entity.getHostAlias());
      
      // When no job matches, the state stays null rather than raising an error. If several jobs
      // match, only the first is used.
      if(list.getCount() > 0)
      {
        UserDefinedJobInfo info = list.at(0);
        state = VA_VAdminHelper.getApiJobState(info.getStatus());
      }
    }
    catch(Exception e)
    {
      throw new ConfigurationException(e.toString());
    }
    
    return state;
  }
  
  /**
   * Delete this user defined job.
   * 
   * @param entity  Entity we should delete.
   */
  public void delete(EntityConfiguration entity)
    throws ConfigurationException
  {
    UDJ udj = null;
    
    try
    {
      udj = m_connection.getDasObject().getUDJ();
      // The removal call receives BREAK_CHAIN_ENABLED, which is 1, as its chaining flag.
      udj.removeUserDefinedJob(entity.getAlias(), entity.getHostAlias(), (short)BREAK_CHAIN_ENABLED);
    }
    catch(Exception e)
    {
      throw new ConfigurationException(e.toString());
    }
  }
   
  /**
   * Save this user defined job to the administration interface.
   * 
   * @param entity  Entity we should save to the administration interface.
   */
  public void save(EntityConfiguration entity)
    throws ConfigurationException
  {
    UDJ           udj      = null;
    UserDefinedJob job     = null;
    String    alias    = null;
    
    try
    {
      // The entity must be a UserDefinedJobConfiguration. Any other type fails here and is
      // reported through the catch below.
      UserDefinedJobConfiguration jobConfig = (UserDefinedJobConfiguration)entity;
      
      udj   = m_connection.getDasObject().getUDJ();
      alias = jobConfig.getAlias();
            
      /*
       * Special checks before we save the user defined job.
       */
      
      if(jobConfig.getAlias() == null || jobConfig.getHostAlias() == null)
      {
        // Both the alias and the host alias are required, because they identify the job on the
        // DAS. This check runs before anything is sent.
        throw new ConfigurationException("User Defined Job Alias has not been specified");
      }
      
      /*
       * Save the user defined job. The full job definition is always
       * built, since the schedule, index and trigger list below are
       * carried in the same job structure.
       */
      
      {
        job = new UserDefinedJob();
        
        job.jobName  = alias;
        job.hostAlias = jobConfig.getHostAlias();
        
        job.jobType          = jobConfig.getJobTag();
        job.description      = jobConfig.getDescription();
        job.userData         = jobConfig.getUserData();
        job.command          = jobConfig.getCommand();
        job.commandArgument  = jobConfig.getCommandArgument();
        // The flag is inverted: chaining only on success is stored as 0 and any other setting as
        // 1. retrieve() reads it back the same way.
        job.forceChainedAction = jobConfig.isChainOnlyOnSuccess()?(short)0:(short)1;

      }

      
      /*
       * Update the job schedule.
       */
      
      JobSchedule sched   = jobConfig.getJobSchedule();
      Schedule   udjSched = new Schedule();
      
      // An empty schedule leaves job.sched unset, so no schedule is sent with the job.
      if(sched.isEmpty() == false)
      {
        // Schedule mode 0 is the only mode that retrieve() turns back into a JobSchedule.
        udjSched.schedmode  = 0;
        udjSched.frequency = VA_VAdminHelper.getXmitJobScheduleFrequency(sched.getFrequency());
        
        Calendar cal       = Calendar.getInstance();
        Date         startdate = sched.getStartDate();
        
        if(startdate != null)
        {
          cal.setTime(startdate);
          
          // Calendar.DATE is the day of the month, and HOUR_OF_DAY below gives a 24-hour value
          // from 0 to 23.
          udjSched.day    = (short)cal.get(Calendar.DATE);
          udjSched.minute = (short)cal.get(Calendar.MINUTE);
          udjSched.hour   = (short)cal.get(Calendar.HOUR_OF_DAY);
          // Calendar months start at zero, but the DAS expects 1 to 12. For example, March is
          // returned as 2 and stored as 3.
          udjSched.month  = (short)(cal.get(Calendar.MONTH) + 1);
          udjSched.year   = (short)cal.get(Calendar.YEAR);
        }
          
        /*
         * Set the interval if one has been given.
         */
        
        if(sched.getInterval() != null)
          udjSched.interval = sched.getInterval().intValue();
        
        /*
         * Set the weekday option.
         */
        
        String weekday = sched.getWeekday();
        if(weekday != null)
        {
          udjSched.weekday = new MonthWeekDay();
          udjSched.weekday.weekday  = VA_VAdminHelper.getXmitJobScheduleWeekday(weekday);
        }
        else
          udjSched.weekday = null;
        
        /*
         * Set the week of month option.
         */
        
        String whichday = sched.getWeekOfMonth();
        if(whichday != null)
        {
          udjSched.weekday.whichweek = VA_VAdminHelper.getXmitJobScheduleWeekOfMonth(whichday);
        }
        
        /*
         * Save the above values into the user defined job.
         */
        
        job.sched = udjSched;
      }
      
      /*
       * Update the index information for this user defined job.
       */
      
      JobIndex  jobIndex    = jobConfig.getJobIndex();
      Index index       = new Index();
      
      // The index is attached only when the JobIndex has content. Otherwise job.index is left
      // untouched.
      if(jobIndex.isEmpty() == false)
      {
        index.indexType = VA_VAdminHelper.getXmitJobIndexType(jobIndex.getIndexType());
        index.hostAlias  = jobIndex.getHostAlias();
        index.indexAlias  = jobIndex.getIndexAlias();
        
        job.index = index;
      }

      /*
       * Triggering Job List is specified as a Job Array. But in fact
       * it is really represented as two string arrays. HostAlias[] and
       * JobName[]. We need to copy over the data.
       */
      
      Job[] triggeringJobs = jobConfig.getJobDependencyList();
      if(triggeringJobs.length > 0)
      {
        job.triggeringJobHosts = new String[triggeringJobs.length];
        job.triggeringJobs     = new String[triggeringJobs.length];
        
        // Host and job name share an index, so entry i of both arrays describes the same
        // triggering job.
        for(int i=0; i < triggeringJobs.length; i++)
        {
          job.triggeringJobHosts[i] = triggeringJobs[i].getHostAlias();
          job.triggeringJobs[i]     = triggeringJobs[i].getJobAlias();
        }
      }
      
      /*
       * Either modify or create the user defined job.
       */
      
      if(jobConfig.getNewlyCreated())
        udj.createUserDefinedJob(job);
      else
        udj.modifyUserDefinedJob(job);
    }
    catch(Exception e)
    {
      throw new ConfigurationException(e.toString());
    }
  }
  
  /**
   * Retrive this user defined job from the administration interface.
   * 
   * @param entity  Entity we should retrieve from the administration interface.
   */
  public void retrieve(EntityConfiguration entity)
    throws ConfigurationException
  {
    UDJ              udj       = null;
    UserDefinedJobInfoArray list  = null;
    String           hostalias = null;
    String           alias     = null;
    // The entity must be a UserDefinedJobConfiguration. This cast happens outside the try, so a
    // wrong type surfaces as a ClassCastException rather than a ConfigurationException.
    UserDefinedJobConfiguration jobConfig = (UserDefinedJobConfiguration)entity;
    
    hostalias = jobConfig.getHostAlias();
    alias     = jobConfig.getAlias();
    // The job is marked as newly created until the fetch succeeds. If anything below throws, the
    // flag stays true, so a later save() will create the job instead of modifying it.
    jobConfig.setNewlyCreated(true);
    
    try
    {
      udj = m_connection.getDasObject().getUDJ();
      list = udj.getUserDefinedJobInfo(alias, hostalias);
      
      // Exactly one match is required. Both zero matches and several matches are errors.
      if(list.getCount() == 0)
        throw new ConfigurationException("Cannot find user defined job " + alias + ", on host " + hostalias);
      
      if(list.getCount() > 1)
        throw new ConfigurationException("Non unique user defined jobs found.");
      
      UserDefinedJobInfo udj_info       = list.at(0);
      UserDefinedJob         udj_jobinfo = udj_info.getUserDefinedJobInfo();
      
      /*
       * Copy over all of the user defined job information. The original
       * udj_info structure also contains the udj names destined by this job.
       * In other words the jobs that will fire off after this one finishes.
       * We need to use this information to fill in the dependent job list
       * structure.
       */

      jobConfig.setAlias(udj_jobinfo.jobName);
      jobConfig.setHostAlias(udj_jobinfo.hostAlias);
      jobConfig.setJobTag(udj_jobinfo.jobType);
      jobConfig.setDescription(udj_jobinfo.description);
      jobConfig.setCommand(udj_jobinfo.command);
      jobConfig.setCommandArgument(udj_jobinfo.commandArgument);
      jobConfig.setUserData(udj_jobinfo.userData);
      // This mirrors the encoding in save(): a stored 0 means chain only on success.
      jobConfig.setChainOnlyOnSuccess((udj_jobinfo.forceChainedAction == 0));

      /*
       * Fill in Job Index information. If no job index is defined then
       * do not set this value.
       */
      
      if(udj_jobinfo.index.hostAlias != null && udj_jobinfo.index.indexAlias != null)
      {
        JobIndex index = new JobIndex();
        
        index.setHostAlias(udj_jobinfo.index.hostAlias);
        index.setJobAlias(alias);
        index.setJobType(8);
        index.setIndexAlias(udj_jobinfo.index.indexAlias);
        index.setIndexType(VA_VAdminHelper.getApiJobIndexType(udj_jobinfo.index.indexType));
        
        jobConfig.setJobIndex(index);
      }
      
      /* Fill in the job schedule information. */
      
      if(udj_jobinfo.sched.schedmode == 0)
      {
        JobSchedule sched = new JobSchedule();
        Calendar    cal   = Calendar.getInstance();
       
        // The month is shifted back to Calendar's zero-based form, for example a stored 3 becomes
        // 2 for March. Only year, month, day, hour and minute are set here.
        cal.set(udj_jobinfo.sched.year,
                udj_jobinfo.sched.month - 1,
                udj_jobinfo.sched.day,
                udj_jobinfo.sched.hour,
                udj_jobinfo.sched.minute);
        
        sched.setStartDate(cal.getTime());
        sched.setFrequency(VA_VAdminHelper.getApiJobScheduleFrequency(udj_jobinfo.sched.frequency));
              
        // An interval of zero or less is treated as no interval, so the interval is left unset.
        if(udj_jobinfo.sched.interval > 0)
          sched.setInterval(new Integer(udj_jobinfo.sched.interval));
        
        // The week of month is read only from inside the weekday structure, so without a weekday
        // neither value is restored.
        if(udj_jobinfo.sched.weekday != null)
        {
          sched.setWeekday(VA_VAdminHelper.getApiJobScheduleWeekday(udj_jobinfo.sched.weekday.weekday));
          sched.setWeekOfMonth(VA_VAdminHelper.getApiJobScheduleWeekOfMonth(udj_jobinfo.sched.weekday.whichweek));
        }
        
        jobConfig.setJobSchedule(sched);
      }
      
      /*
       * The triggeringjobs structure contains two separate arrays for host
       * aliases and job aliases. The array length of these two arrays must mirror
       * each other thus we need to do a simple check.
       */
      
      if(udj_jobinfo.triggeringJobHosts.length != udj_jobinfo.triggeringJobs.length)
        throw new ConfigurationException("Number of Job Hosts do not match number of Triggering Jobs");
      for(int i=0; i < udj_jobinfo.triggeringJobHosts.length; i++)
      {
        Job job = new Job();
        
        job.setHostAlias(udj_jobinfo.triggeringJobHosts[i]);
        job.setJobAlias(udj_jobinfo.triggeringJobs[i]);
        // Entries are placed by position, so the dependency list keeps the DAS order.
        jobConfig.setJobDependencyList(i, job);
      }
      
      /*
       * We have collected all of the triggering jobs associated with
       * this user defined job. Now we need to associate any jobs that
       * this udj information object is triggering. In this case the
       * triggering jobs are really the jobs that this user defined job
       * will 'trigger'. So these are the child jobs to this user defined
       * job. 
       */

      short triggejobcount   = udj_info.getTriggeredJobCount();
      // These are the jobs this job starts once it finishes, so they fill the dependent list
      // rather than the trigger list.
      String[] arr_triggejobs = udj_info.getTriggeredJobs();
      String[] arr_triggjobhosts = udj_info.getTriggeredJobHosts();
      
      // Only the two arrays are compared with each other. The loop below is bounded by the
      // reported triggered job count, so that count must not exceed their length.
      if(arr_triggejobs.length != arr_triggjobhosts.length)
        throw new ConfigurationException("Number of Job Hosts do not match number of Triggered Jobs");
      for(int i=0; i < triggejobcount; i++)
      {
        Job job = new Job();
        
        job.setHostAlias(arr_triggjobhosts[i]);
        job.setJobAlias(arr_triggejobs[i]);
        jobConfig.setDependentJobList(i, job);
      }
    }
    catch(Exception e)
    {
      throw new ConfigurationException(e.toString());
    }
        
    /*
     * Remember to reset the Configuration object after this API 
     * has been executed so that all dependencies have been collected.
     */
    
    jobConfig.reset();
    // This is reached only when every step above succeeded. From here on, save() will modify the
    // existing job instead of creating a new one.
    jobConfig.setNewlyCreated(false);
  }
}

/*
 * Wraps a single Job, which may be null, and exposes its host and job aliases, returning null for
 * both while no job is set.
 */
package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.Job;

import java.io.Serializable;

public class DependentJob implements Serializable {
  
  
  private Job m_job = null;
  
  
  public DependentJob(){
    m_job = null;
  }
  
  
  public DependentJob(Job job){
    m_job = job;
  }
  
  
  public Job getJob(){
    return m_job;
  }
    
  
  public void setJob(Job job){
    m_job = job;
  }
  
  
  public String getHostAlias(){
    String alias = null;
    if(m_job != null)
      alias = m_job.getHostAlias();
    
    return alias;  
  }


  public String getJobAlias(){
    String alias = null;
    if(m_job != null)
      alias = m_job.getJobAlias();
    
    return alias;    
  }
  
  
  public boolean equals(Object obj){
    
    boolean result = false; 
    
    if(obj instanceof DependentJob){
      DependentJob testJob = (DependentJob)obj;
      
      // A null alias on either side yields false, so two wrappers without a job never match;
      // otherwise both host and job aliases must be equal.
      if((testJob.getHostAlias() == null) || (getHostAlias() == null)
      || (testJob.getJobAlias() == null) || (getJobAlias() == null)){
        result = false;
      }
      else{
        result = testJob.getHostAlias().equals(getHostAlias())
              && testJob.getJobAlias().equals(getJobAlias());
      }
    }
    
    return result;
  }
  
  
  /**
   * Delegates to the wrapped Job, so a job must be set before this is called.
   */
  public int hashCode(){
    return m_job.hashCode();
  }
    
}

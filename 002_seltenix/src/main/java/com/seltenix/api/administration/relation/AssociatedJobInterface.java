package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.JobIndex;

/**
 * Pairs a list getter and setter with indexed forms; the indexed forms throw
 * ArrayIndexOutOfBoundsException when the index lies outside the current list.
 */
public interface AssociatedJobInterface {
	
  /**
   * Returns the list of jobs associated with this object
   * @return an array of JobIndex objects that this object is associated with
  **/
  public JobIndex[] getAssociatedJobList();

  /**
   * Returns an index into the list of associated jobs
   * @param index an int that represents which associated job to return
   * @return a JobIndex object that represents the requested job
   * @exception ArrayIndexOutOfBoundsException if index specified is out 
   * of the list bounds
  **/
  public JobIndex getAssociatedJobList(int index) throws ArrayIndexOutOfBoundsException; 

  /**
   * Sets the list of associated jobs.
   * @param jobList an array of JobIndex objects that this object is to 
   * be know about
  **/
  public void setAssociatedJobList(JobIndex[] jobList); 

  /**
   * Sets an index into the list of associated jobs.
   * @param index an int that represents which associated job to set
   * @param job a JobIndex object that represents the information about
   * the associated job to set
   * @exception ArrayIndexOutOfBoundsException if index specified is out of the 
   * list bounds
  **/
  public void setAssociatedJobList(int index, JobIndex job) throws ArrayIndexOutOfBoundsException; 

}

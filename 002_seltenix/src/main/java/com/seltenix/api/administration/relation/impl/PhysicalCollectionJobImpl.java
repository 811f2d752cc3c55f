/*
 * Represents one collection job placed on one host. It holds aliases, a description, schedule
 * fields (frequency, start date, interval, weekday, week of month), a statistics object, two lists
 * of related jobs, an optimizing flag and a polling counter. Setting the job alias creates
 * statistics on first use, and setJobStatistics stamps the job's current alias onto any statistics
 * it receives; until one of these runs, getJobStatistics returns null. The monitor guards the
 * dependent list, the dependency list and the poll counter, but not the other fields. Identity for
 * equals and hashCode is the host alias plus the job alias, with the type fixed as
 * "collectionjob".
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.CollectionJobStatistics;
import com.seltenix.api.administration.relation.JobStatistics;
import com.seltenix.api.administration.relation.K2PhysicalCollectionJob;
import com.seltenix.api.administration.relation.PhysicalJob;
import com.seltenix.api.administration.relation.VectorHelper;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Class implementing a physical collection job relationship.
 *  This class combines the job index and collection job statistics
 *
 * @see com.seltenix.api.administration.relation.K2PhysicalCollectionJob
 * @see com.seltenix.api.administration.relation.CollectionJobStatistics
 */
public class PhysicalCollectionJobImpl implements K2PhysicalCollectionJob, Serializable {
    
    // Number of polling attempts after which the poll counter wraps back to zero.
    private static final long POLLING_ATTEMPT_EVENT = 6;
    
    private String m_jobAlias=null;
    private String m_hostAlias=null;
    private String m_description=null;
    /**
     * Defaults to 1, and the copy constructor does not carry it over, so a copy starts at 1 again.
     */
    private int    m_frequency = 1;
    private Date   m_startDate=null;
    /**
     * Null until setJobAlias or setJobStatistics fills it.
     */
    private CollectionJobStatistics m_jobStatistics = null;

    /**
     * Left at 0 until set.
     */
    private int m_interval;
    private String m_weekday = null;
    private String m_weekOfMonth = null;
    
    private Vector m_dependentJobList= new Vector();
    private Vector m_dependencyJobList = new Vector();
    
    private boolean m_optimizing = false;
    /**
     * Cycles through 0 to 5 via incrementPollCount; testPoll is true only at 0.
     */
    private long m_pollcount = 0;
    
    public PhysicalCollectionJobImpl() {
    }
    
    // Copies only the aliases and description of the source job.
    public PhysicalCollectionJobImpl( PhysicalCollectionJobImpl j ) {
        // Fields are assigned directly instead of through setJobAlias, so the copy gets no
        // statistics object and getJobStatistics returns null on it until one is set.
        if( null != j ) {
            m_jobAlias = j.getJobAlias();
            m_hostAlias = j.getHostAlias();
            
            m_description = j.getDescription();
        }
    }
    
    public String getJobAlias(){
        return m_jobAlias;
    }
    
    public void setJobAlias(String value){
        m_jobAlias = value;
        
        // m_jobAlias is assigned first so that setJobStatistics gives the new statistics this
        // alias. Only the first call creates statistics, and later alias changes do not pass the
        // new alias to the existing statistics.
        if (m_jobStatistics==null)
            setJobStatistics(new CollectionJobStatistics(m_jobAlias));
    }
    
    public String getHostAlias(){
        return m_hostAlias;
    }
    public void setHostAlias(String value){
        m_hostAlias = value;
    }
    
    public String getJobType(){
        return "collectionjob";
    }
    
    public String getDescription(){
        return m_description;
    }
    
    public void setDescription(String value){
        m_description = value;
    }
    
    public int getFrequency(){
        return m_frequency;
    }
    
    public void setFrequency(int value){
        m_frequency = value;
    }
    
    public Date getStartDate(){
        return m_startDate;
    }
    
    public void setStartDate(Date value){
        m_startDate = value;
    }

    public int getInterval(){
        return m_interval;
    }
    
    public void setInterval(int value){
        m_interval = value;
    }

    public String getWeekday(){
        return m_weekday;
    }
    
    public void setWeekday(String value){
        m_weekday = value;
    }

    public String getWeekOfMonth(){
        return m_weekOfMonth;
    }
    
    public void setWeekOfMonth(String value){
        m_weekOfMonth = value;
    }
    
    public JobStatistics getJobStatistics() {
        return m_jobStatistics;
    }
     
    public void setJobStatistics( JobStatistics value ) {
        // The passed object is changed in place: it is given this job's current alias, which may
        // be null, and a null status becomes "unknown". A null value is stored as is.
        if (value!=null) {
            value.setJobAlias(this.getJobAlias());
            if (value.getJobStatus() == null) value.setJobStatus("unknown");
        }
        // value must be a CollectionJobStatistics or null; otherwise the cast throws
        // ClassCastException.
        m_jobStatistics = (CollectionJobStatistics)value;
    }
        
    synchronized public PhysicalJob [] getDependentJobList(){
        // Builds a new array on each call; its elements are the same objects as in the stored
        // list.
        PhysicalJob [] list = new PhysicalJob [m_dependentJobList.size()];
        m_dependentJobList.copyInto( list );
        return list ;
    }

    synchronized public PhysicalJob getDependentJobList(int index) throws ArrayIndexOutOfBoundsException {
        return (PhysicalJob) (m_dependentJobList.elementAt(index));
    }
     
    synchronized public void setDependentJobList(PhysicalJob [] value) {
        if (null != value){
            // Null slots are dropped, so each later entry moves down one index for every null
            // before it.
            m_dependentJobList = new Vector( value.length);
            
            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                    m_dependentJobList.addElement( (Object)value[i]);
        }
        else
            m_dependentJobList = new Vector();
    }

    synchronized public void setDependentJobList(int index, PhysicalJob value) throws ArrayIndexOutOfBoundsException {
        VectorHelper.setVector(m_dependentJobList, index, value);
    }

    synchronized public PhysicalJob [] getJobDependencyList(){
        PhysicalJob [] list = new PhysicalJob [m_dependencyJobList.size()];
        m_dependencyJobList.copyInto( list );
        return list ;
    }

    synchronized public PhysicalJob getJobDependencyList(int index) throws ArrayIndexOutOfBoundsException {
        return (PhysicalJob) (m_dependencyJobList.elementAt(index));
    }
     
    synchronized public void setJobDependencyList(PhysicalJob [] value) {
        if (null != value){
            // This uses the same rebuild as the dependent list: a null array gives an empty list
            // and null slots are skipped.
            m_dependencyJobList = new Vector( value.length);
            
            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                    m_dependencyJobList.addElement( (Object)value[i]);
        }
        else
            m_dependencyJobList = new Vector();
    }

    synchronized public void setJobDependencyList(int index, PhysicalJob value) throws ArrayIndexOutOfBoundsException {
        VectorHelper.setVector(m_dependencyJobList, index, value);
    }
    
    /**
     * @return true if this job is flagged as optimizing.
     */
    public boolean isOptimizing() { 
        return m_optimizing; 
    }
    
    /**
     * @see #isOptimizing
     */    
    public boolean getOptimizing() { 
        return m_optimizing; 
    }
    
    public void setOptimizing( boolean val ) { 
        m_optimizing = val; 
    }
    
    synchronized public boolean testPoll() {
        // True on the first check and again after every six increments, because the counter wraps
        // at POLLING_ATTEMPT_EVENT.
        boolean r = (m_pollcount == 0);
        return r;
    }
    
    synchronized public void incrementPollCount() {
        // For example, from 5 the next value is 6 % 6 = 0, so testPoll turns true once per six
        // calls; testPoll itself never changes the count.
        m_pollcount = (m_pollcount + 1) % POLLING_ATTEMPT_EVENT;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getJobType()).append(":");
        // Produces collectionjob:alias(host), with a null alias or host printed as "null".
        sb.append(this.getJobAlias());
        sb.append("(").append(this.getHostAlias()).append(")");
        return sb.toString();
    }
    
    public int hashCode() {
        StringBuffer sb = null;
        sb = new StringBuffer();
        // Built from the same three parts as equals, so equal jobs hash alike: host "h1" and job
        // "j1" give "h1_j1_collectionjob".
        sb.append(this.getHostAlias());
        sb.append("_");
        sb.append(this.getJobAlias());
        sb.append("_");
        sb.append(this.getJobType());
        return sb.toString().hashCode();
    }
    
    public boolean equals(Object obj){
        boolean isEqual = false;
        // Only instances of this class or its subclasses can compare equal.
        if (obj instanceof PhysicalCollectionJobImpl) {
            PhysicalCollectionJobImpl job = (PhysicalCollectionJobImpl)obj;

            // A missing host or job alias on either side makes the result false.
            if( job.getHostAlias()==null || this.getHostAlias()==null ||
                job.getJobAlias()==null || this.getJobAlias()==null  )
                return false;
                
            // getJobType is a constant here, so this reduces to comparing host and job alias
            // unless a subclass overrides it.
            isEqual = job.getHostAlias().equals(this.getHostAlias()) && 
                      job.getJobAlias().equals(this.getJobAlias()) && 
                      job.getJobType().equals(this.getJobType());
        }
        return isEqual;
    }

 }

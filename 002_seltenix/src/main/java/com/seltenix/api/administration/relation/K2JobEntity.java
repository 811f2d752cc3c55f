package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.JobConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.JobIndex;

/**
 * Logical job. It owns physical jobs and associated indexes. Its configuration is looked up by job
 * tag, not by host.
 */
public interface K2JobEntity extends K2Entity {
    /**
     * Reads (does get) the Job configuration parameters for
     * this current K2 Job entity from K2 configuration in cache
     * <p/>
     * Note that this method does make network calls if the K2 configuration
     * is set to refresh and use the high-level API caching mechanism; because
     * K2Job objects relationships exist on hosts, and the hosts
     * configuration information are refreshed as they are extracted from
     * client configuration collections, there will be a least one small
     * configuration read of an Administration server if caching is turned on.
     *
     * @return JobConfiguration
     * object with current settings from this Job entity
     * @param admin - VAdministration object
     * @param jobTag - String
     * @throws ConfigurationException
     */
    JobConfiguration getConfiguration(VAdministration admin, String jobTag) throws ConfigurationException;

    /**
     * Creates (does add) the Job configuration parameters for
     * this current K2 Collection Job entity on the target K2 configuration manager.
     *
     * @return JobConfiguration
     * object with current settings from this Job entity
     * @param admin - VAdministration object
     * @param jobTag - String
     * @throws ConfigurationException
     */
    JobConfiguration createConfiguration(VAdministration admin, String jobTag) throws ConfigurationException;

    /**
     * Creates and returns a new empty JobIndex object relationship
     * that can be attached to collection parametric or recommendation
     * job objects relationship as a collection job.
     * <p/>
     * The empty job object returned by this factory method
     * must be manually configured
     * with values for all its attributes.  After calling this method,
     * clients can use the job relationship object to manage
     * all job relationships for the job.
     *
     * @return A new empty JobIndex object relationship
     */
    public JobIndex createNewJobIndexObject();

    /**
     * Gets a PhysicalJob object for a physical collection,
     * parametric or recommendation Job with the supplied alias.
     *
     * @param alias String
     * @return PhysicalJob
     */
    public PhysicalJob getPhysicalJob(String alias);

    /**
     * Gets the list of physical jobs that are created for
     * this logical collection, or parametric Job.
     *
     * @return Array<PhysicalJob>. Can be null.
     */
    PhysicalJob[] getPhysicalJobList();

    /**
     * Gets one PhysicalJob object at the provided array Job
     * that represents the physical Job is to be created
     * for this Job.
     *
     * @param Job array Job
     * @return PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    PhysicalJob getPhysicalJobList(int Job) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of physical Jobs that will created for
     * this Job.
     *
     * @param physicalJobList Array<PhysicalJob>. Can be null
     */
    void setPhysicalJobList(PhysicalJob[] physicalJobList);

    /**
     * Sets one PhysicalJob object at the provided array Job
     * that represents the physical Job is to be created
     * for this Job.
     *
     * @param Job         array Job.
     * @param physicalJob A PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setPhysicalJobList(int Job, PhysicalJob physicalJob) throws ArrayIndexOutOfBoundsException;

    /**
     * Gets Job index objects for indexes that are associated with
     * the K2 index job.
     *
     * @return JobIndex array. Can be null
     */
    JobIndex[] getAssociatedToList();

    /**
     * Gets one JobIndex object at the provided array Job that
     * represents an index that is associated with the K2
     * index job.
     *
     * @param Job array Job
     * @return a JobIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    JobIndex getAssociatedToList(int Job) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets Job index objects for indexes that are associated with
     * the K2 index job.
     *
     * @param associatedToList Array<JobIndex>. Can be null.
     */
    void setAssociatedToList(JobIndex[] associatedToList);

    /**
     * Sets one JobIndex object at the provided array Job that
     * represents an index that is associated with the K2
     * index job.
     *
     * @param Job         array Job.
     * @param jobIndex a JobIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setAssociatedToList(int Job, JobIndex jobIndex) throws ArrayIndexOutOfBoundsException;

} // end K2JobEntity

package com.seltenix.api.administration.relation;

import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.IndexArray;
import com.seltenix.admin.das.index.JobDetails;
import com.seltenix.admin.das.index.JobDetailsResult;
import com.seltenix.admin.das.index.ModifyJobArg;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.vadmin.VA_K2System;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;

/**
 * Helper methods for the relationships between jobs and indices.
 **/
public final class RelationshipHelper {
	/**
	 * Returns the system graph for the given administration.
	 * 
	 * @param aAdmin
	 * @return The system graph.
	 **/
	public static K2System getSystemGraph(VAdministration aAdmin)
			throws ConfigurationException {
		K2System k2System = null;
		try {
			// Any failure other than a ConfigurationException, including one from getDas or the
			// VA_K2System constructor, is rethrown as a ConfigurationException carrying only the
			// message, so the original exception type and stack trace are lost.
			DAS das = VA_VAdminHelper.getDas(aAdmin);
			k2System = new VA_K2System(das);
		} catch (ConfigurationException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ConfigurationException(ex.getMessage());
		}
		return k2System;
	}
	
	/**
	 * Counts the indices of the job other than the given index.
	 * 
	 * @param aAdmin
	 * @param aIndex
	 * @return The number of other indices attached to the job.
	 **/
	public static final int retrieveNumberAttachedIndices(VAdministration aAdmin, JobIndex aIndex) 
		throws ConfigurationException {
		int count = 0;
		String jobHostAlias = aIndex.getJobHostAlias();
		String jobAlias = aIndex.getJobAlias();
		String indexHostAlias = aIndex.getHostAlias();
		String indexAlias = aIndex.getIndexAlias();
		
		try {
			// getJobDetails returns null when the job alias is null, when no job comes back, or
			// when the first job's name differs from the alias; the field access on the next line
			// then throws, and that failure is rethrown as a ConfigurationException.
			JobDetails jd = getJobDetails(aAdmin, jobAlias, jobHostAlias);
			IndexArray existingIndices = jd.indexArray;
			// Only an entry with indexType 1 and the same host alias and index alias is skipped,
			// so an index with the same aliases but a different type still counts.
			for (int i = 0; i < existingIndices.getCount(); i++) {
				Index idx = existingIndices.at(i);
				// Count every index other than the one given.
				if (idx.indexType != 1
					|| (!idx.hostAlias.equals(indexHostAlias)
					|| !idx.indexAlias.equals(indexAlias))
					) {
					++count;
				}
			}				
		} catch (ConfigurationException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new ConfigurationException(ex.getMessage());
		}
		return count;
	}
	
	/**
	 * Removes the specified index from the specified collection crawl
	 * job.
	 * 
	 * @param aAdmin
	 * @param aIndex
	 **/
	public static final void destroyCollectionJobRelationship(VAdministration aAdmin, JobIndex aIndex) 
		throws ConfigurationException {
		String jobHostAlias = aIndex.getJobHostAlias();
		String jobAlias = aIndex.getJobAlias();
		String indexHostAlias = aIndex.getHostAlias();
		String indexAlias = aIndex.getIndexAlias();
		
		try {
			// JobDetails obtained from K2 API, used to modify with new info.
			JobDetails jd = getJobDetails(aAdmin, jobAlias, jobHostAlias);
			// The ModifyJobArg that will be set on the API.
			ModifyJobArg modifyJobArg = new ModifyJobArg();
			// Set basic job details.
			modifyJobArg.hostAlias = jd.hostAlias;
			modifyJobArg.jobName = jd.jobName;
			modifyJobArg.jobsched = jd.jobsched;
			modifyJobArg.triggeringJobHosts = jd.triggeringJobHosts;
			modifyJobArg.triggeringJobs = jd.triggeringJobs;
			modifyJobArg.forceChainedAction = jd.forceChainedAction;
			modifyJobArg.description = jd.description;
			modifyJobArg.collIndexJobInfo = jd.collIndexJobInfo;
			// Remove the selected index.
			IndexArray existingIndices = jd.indexArray;
			// The loop keeps advancing after a removal, so the element that shifts into slot i is
			// never tested; with two adjacent matches at slots 0 and 1, only the first is removed.
			for (int i = 0; i < existingIndices.getCount(); i++) {
				Index idx = existingIndices.at(i);
				// If this is the index that we want to remove, then remove
				// it from the index array.
				if (idx.indexType == 1
					&& (idx.hostAlias.equals(indexHostAlias)
					&& idx.indexAlias.equals(indexAlias))
					) {
					// This removes the entry from the array held by jd, so the job details object
					// changes as well as the argument being built.
					existingIndices.removeElementAt(i);
				}
			}				
			// Now add this to the modifyJobArg.
			modifyJobArg.indexArray = existingIndices;
			// Last, modify the job in the K2 system so that the index is
			// removed.
			DAS das = VA_VAdminHelper.getDas(aAdmin);
			// Every other job field was copied unchanged from the current details, so the modify
			// call is meant to change only the index list.
			com.seltenix.admin.das.Indexing indexer = das.getIndexing();
			indexer.modifyIndexJob(modifyJobArg);
		} catch(Exception ex) {
			throw new ConfigurationException(ex.getMessage());
		}
	}
	
	/**
	 * Returns the details of the named job, or null if it cannot be found.
	 */
	private static JobDetails getJobDetails(VAdministration aAdmin, String aJobAlias, String aJobHostAlias) 
		throws Exception {
		JobDetails jd = null;
		if (aJobAlias != null) {
			DAS das = VA_VAdminHelper.getDas(aAdmin);
			com.seltenix.admin.das.Indexing indexer = das.getIndexing();
			JobDetailsResult jobDetails = indexer.getIndexJobDetails(aJobAlias,aJobHostAlias);
			// Only the first returned job is checked; a job whose name differs from the alias
			// gives null even if a later entry would match.
			if (jobDetails.getJobInfo().getCount() > 0) {
				jd = jobDetails.getJobInfo().at(0);
				if (jd.getJobName().equals(aJobAlias)) {
					return jd;
				} else {
					return null;
				}
			}
		}
		return jd;
	}
}

/*
 * Tests that build collection and user-defined job configurations, save them, read them back
 * through getConfiguration by host and alias, and move their status through start, pause, resume,
 * stop and abort. Each test opens its own AdminStandIn in try-with-resources, so no job,
 * collection or host setting carries over from one test to the next. A job must be saved before
 * jobStart is accepted. After delete, jobStart on the deleted object, or a getConfiguration for
 * the deleted job, throws ConfigurationException.
 */
package com.seltenix.api.administration;

import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.Test;

import com.seltenix.api.administration.support.FilesysJobCriteria;
import com.seltenix.api.administration.support.FilesysJobProperties;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.JobSchedule;
import com.seltenix.api.administration.support.WebJobProperties;
import com.seltenix.api.administration.support.WebSingleSignOnModule;

/** Collection (crawl) jobs and user-defined jobs: create, run, status. */
class JobConfigurationTest {

	/**
	 * A job's parts that are not set (no schedule, no network setting, no form logins) go out as
	 * null objects, which the readers take as the flag 0. A run indexes one document into the
	 * job's collection, which purge empties.
	 */
	@Test
	void collectionJobCreatedRunAndRemoved() throws Exception {
		// The collection "news" is saved before the job; the job's JobIndex names it by host
		// "hostA" and alias "news", and the live document count checked after the run is read from
		// that host's statistics.
		try (AdminStandIn s = new AdminStandIn()) {
			CollectionConfiguration news = new CollectionConfiguration(s.admin);
			news.setAlias("news");
			news.setHostAlias("hostA");
			news.setPath("/data/news");
			news.save();
			CollectionJobConfiguration job = new CollectionJobConfiguration(s.admin);
			job.setAlias("crawl1");
			job.setHostAlias("hostA");
			job.setDescription("crawl the shares");
			JobIndex index = new JobIndex();
			index.setHostAlias("hostA");
			index.setIndexAlias("news");
			index.setIndexType(JobIndex.INDEXTYPE_COLLECTION);
			job.setCollectionIndexList(new JobIndex[] { index });
			FilesysJobProperties props = new FilesysJobProperties();
			FilesysJobCriteria criteria = new FilesysJobCriteria();
			criteria.setIncludeList(new String[] { "/shares" });
			props.setJobCriteria(criteria);
			job.setGatewayJobProperties(props);
			// Before save the job reports JOBSTATUS_INACTIVE and jobStart throws; only after save
			// does the status become JOBSTATUS_CREATED and a start succeed.
			assertEquals(JobConfiguration.JOBSTATUS_INACTIVE, job.retrieveJobStatus());
			assertThrows(ConfigurationException.class, job::jobStart);
			job.save();

			// The read back walks the nested objects through casts to FilesysJobProperties and
			// FilesysJobCriteria, so the round trip must keep the concrete types as well as the
			// values.
			CollectionJobConfiguration read = CollectionJobConfiguration.getConfiguration(s.admin, "hostA", "crawl1");
			assertEquals("crawl the shares", read.getDescription());
			assertEquals("news", read.getCollectionIndexList()[0].getIndexAlias());
			assertArrayEquals(new String[] { "/shares" },
					((FilesysJobCriteria) ((FilesysJobProperties) read.getGatewayJobProperties()).getJobCriteria()).getIncludeList());

			// Status is asked of the instance that was saved, not the one read back, and it now
			// reports CREATED.
			assertEquals(JobConfiguration.JOBSTATUS_CREATED, job.retrieveJobStatus());
			job.jobStart();
			assertEquals(JobConfiguration.JOBSTATUS_RUNNING, job.retrieveJobStatus());
			AdminServiceConfiguration host = AdminServiceConfiguration.getConfiguration(s.admin, "hostA");
			// getCollectionStatisticsList(0) gives hostA's first collection statistics; the run
			// leaves one live document there, and purge on the same collection object brings the
			// count back to 0.
			assertEquals(1, host.getCollectionStatisticsList(0).getNumberLiveDocuments());
			news.purge();
			assertEquals(0, host.getCollectionStatisticsList(0).getNumberLiveDocuments());
			// Each transition is checked by reading the status again, so a call that returned
			// without changing the state fails the test.
			job.jobPause();
			assertEquals(JobConfiguration.JOBSTATUS_PAUSED, job.retrieveJobStatus());
			job.jobResume();
			assertEquals(JobConfiguration.JOBSTATUS_RUNNING, job.retrieveJobStatus());
			job.jobStop();
			assertEquals(JobConfiguration.JOBSTATUS_STOPPED, job.retrieveJobStatus());

			job.delete();
			// After delete, jobStart on the same instance throws ConfigurationException again, as
			// it did before the first save.
			assertThrows(ConfigurationException.class, job::jobStart);
		}
	}

	/** A job read back reports its first index as the primary one. */
	@Test
	void readJobReportsItsPrimaryIndex() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			CollectionJobConfiguration job = new CollectionJobConfiguration(s.admin);
			job.setAlias("crawl3");
			job.setHostAlias("hostA");
			JobIndex index = new JobIndex();
			index.setHostAlias("hostA");
			index.setIndexAlias("news");
			job.setCollectionIndexList(new JobIndex[] { index });
			job.setGatewayJobProperties(new FilesysJobProperties());
			job.save();
			CollectionJobConfiguration read = CollectionJobConfiguration.getConfiguration(s.admin, "hostA", "crawl3");
			// Only one JobIndex is set and no primary flag is set on it, so the true value seen
			// here comes from the save and read path.
			assertTrue(read.getCollectionIndexList()[0].isPrimaryIndex());
		}
	}

	/**
	 * A weekly schedule saved with FRIDAY keeps that weekday through the round trip; this job sets
	 * no index list, only gateway properties and the schedule.
	 */
	@Test
	void collectionJobWeekdayScheduleReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			CollectionJobConfiguration job = new CollectionJobConfiguration(s.admin);
			job.setAlias("crawl2");
			job.setHostAlias("hostA");
			job.setGatewayJobProperties(new FilesysJobProperties());
			JobSchedule sched = new JobSchedule();
			sched.setFrequency(JobSchedule.FREQUENCY_WEEKLY);
			sched.setWeekday(JobSchedule.WEEKDAY_FRIDAY);
			job.setJobSchedule(sched);
			job.save();
			CollectionJobConfiguration read = CollectionJobConfiguration.getConfiguration(s.admin, "hostA", "crawl2");
			assertEquals(JobSchedule.WEEKDAY_FRIDAY, read.getJobSchedule().getWeekday());
		}
	}

	/**
	 * The single sign-on module is set at slot 0 and read back from slot 0, checking a string
	 * field and the Integer port 1645.
	 */
	@Test
	void webJobSingleSignOnModuleSavedAndReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			CollectionJobConfiguration job = new CollectionJobConfiguration(s.admin);
			job.setAlias("web1");
			job.setHostAlias("hostA");
			WebSingleSignOnModule sso = new WebSingleSignOnModule();
			sso.setAgentName("agent1");
			sso.setAuthenticationPort(Integer.valueOf(1645));
			WebJobProperties props = new WebJobProperties();
			props.setWebSingleSignOnModuleList(0, sso);
			job.setGatewayJobProperties(props);
			job.save();
			WebJobProperties read = (WebJobProperties) CollectionJobConfiguration.getConfiguration(s.admin, "hostA", "web1").getGatewayJobProperties();
			assertEquals("agent1", read.getWebSingleSignOnModuleList(0).getAgentName());
			assertEquals(Integer.valueOf(1645), read.getWebSingleSignOnModuleList(0).getAuthenticationPort());
		}
	}

	/**
	 * A user-defined job carries a command and its argument instead of an index list and gateway
	 * properties; start and abort are called on the read-back instance, and after delete
	 * getConfiguration itself throws.
	 */
	@Test
	void userDefinedJobCreatedRunAndReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			UserDefinedJobConfiguration job = new UserDefinedJobConfiguration(s.admin);
			job.setAlias("backup");
			job.setHostAlias("hostA");
			job.setCommand("backup.sh");
			job.setCommandArgument("--all");
			job.save();

			UserDefinedJobConfiguration read = UserDefinedJobConfiguration.getConfiguration(s.admin, "hostA", "backup");
			assertEquals("backup.sh", read.getCommand());
			assertEquals("--all", read.getCommandArgument());
			assertEquals(JobConfiguration.JOBSTATUS_CREATED, read.retrieveJobStatus());
			read.jobStart();
			assertEquals(JobConfiguration.JOBSTATUS_RUNNING, read.retrieveJobStatus());
			read.jobAbort();
			assertEquals(JobConfiguration.JOBSTATUS_ABORTED, read.retrieveJobStatus());
			read.delete();
			assertThrows(ConfigurationException.class, () -> UserDefinedJobConfiguration.getConfiguration(s.admin, "hostA", "backup"));
		}
	}

	/** A weekly schedule keeps its weekday, and a job read back saves again unchanged. */
	@Test
	void userDefinedJobWeekdayScheduleReadBackAndSavedAgain() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			UserDefinedJobConfiguration job = new UserDefinedJobConfiguration(s.admin);
			job.setAlias("report");
			job.setHostAlias("hostA");
			job.setCommand("report.sh");
			JobSchedule sched = new JobSchedule();
			sched.setFrequency(JobSchedule.FREQUENCY_WEEKLY);
			sched.setWeekday(JobSchedule.WEEKDAY_MONDAY);
			job.setJobSchedule(sched);
			job.save();

			UserDefinedJobConfiguration read = UserDefinedJobConfiguration.getConfiguration(s.admin, "hostA", "report");
			assertEquals(JobSchedule.WEEKDAY_MONDAY, read.getJobSchedule().getWeekday());
			// Saving the read-back instance again must keep its fields: the command is checked on
			// a fresh getConfiguration.
			read.save();
			assertEquals("report.sh", UserDefinedJobConfiguration.getConfiguration(s.admin, "hostA", "report").getCommand());
		}
	}
}

/*
 * Builds several configurations on an AdminStandIn host: a started and watched broker, a created
 * collection, a server, a collection job and a user-defined job. It then loads the system graph
 * through RelationshipHelper. Entities are looked up by type and alias, and related entities are
 * the same objects, not equal copies. Saving a change on the server makes the graph ask for a
 * refresh, and update clears it. The graph still works after Java serialization, once its
 * administration connection is set again.
 */
package com.seltenix.api.administration.relation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.seltenix.api.administration.AdminStandIn;
import com.seltenix.api.administration.BrokerServiceConfiguration;
import com.seltenix.api.administration.CollectionConfiguration;
import com.seltenix.api.administration.CollectionJobConfiguration;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServerServiceConfiguration;
import com.seltenix.api.administration.UserDefinedJobConfiguration;
import com.seltenix.api.administration.relation.impl.BrokerImpl;
import com.seltenix.api.administration.relation.impl.CollectionImpl;
import com.seltenix.api.administration.support.FilesysJobProperties;

/** The system graph built from the administration server, and its relations. */
class RelationshipHelperTest {

	@Test
	void graphHoldsHostServicesIndexesAndJobs() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setAlias("broker1");
			broker.setHostAlias("hostA");
			broker.setPort(Long.valueOf(9900));
			broker.setListeners(Integer.valueOf(4));
			broker.save();
			// The broker is started and then watched. The graph later reports its configured state
			// as Running.
			broker.startup();
			s.admin.addWatchedService("broker1");
			CollectionConfiguration coll = new CollectionConfiguration(s.admin);
			coll.setAlias("news");
			coll.setHostAlias("hostA");
			coll.setDescription("news articles");
			coll.setPath("/data/news");
			coll.save(true);
			ServerServiceConfiguration server = new ServerServiceConfiguration(s.admin);
			server.setAlias("server1");
			server.setHostAlias("hostA");
			server.setPort(Long.valueOf(9920));
			server.setListeners(Integer.valueOf(4));
			server.save();
			CollectionJobConfiguration crawl = new CollectionJobConfiguration(s.admin);
			crawl.setAlias("crawl1");
			crawl.setHostAlias("hostA");
			crawl.setDescription("crawl the shares");
			crawl.setGatewayJobProperties(new FilesysJobProperties());
			crawl.save();
			UserDefinedJobConfiguration job = new UserDefinedJobConfiguration(s.admin);
			job.setAlias("backup");
			job.setHostAlias("hostA");
			job.setCommand("backup.sh");
			job.save();

			// The graph must be given the connection before update can fill in its entities.
			K2System graph = RelationshipHelper.getSystemGraph(s.admin);
			graph.setVAdministration(s.admin);
			graph.update();

			// The admin entity is keyed by the host's alias, while its host name is the real one,
			// localhost.
			K2Admin host = (K2Admin) graph.getEntity("admin", "hostA");
			assertTrue(host.getMasterAdmin());
			assertEquals("localhost", host.getHostName());
			K2Broker b = (K2Broker) graph.getEntity("broker", "broker1");
			// assertSame: the broker's host is the very admin entity found above.
			assertSame(host, b.getHost());
			assertEquals("Running", b.getConfiguredState());
			K2PhysicalCollection physical = graph.getPhysicalCollection("hostA", "news");
			assertEquals("/data/news", physical.getPath());
			K2Collection logical = (K2Collection) graph.getEntity("collection", "news");
			// The logical collection's first physical index is the same object the graph returns
			// for host and alias.
			assertSame(physical, logical.getPhysicalIndexList(0));
			assertTrue(graph.isServiceDefined("broker1"));
			assertFalse(graph.isServiceDefined("broker2"));
			assertTrue(graph.getHostEntities("hostA").contains(b));
			assertSame(host, ((K2Server) graph.getEntity("server", "server1")).getHost());
			assertEquals("crawl the shares", graph.getPhysicalCollectionJob("hostA", "crawl1").getDescription());
			// Right after an update the graph is up to date.
			assertFalse(graph.isRefreshNeeded());

			// a change on the server asks for a refresh, which also fills the jobs' details
			job.setCommandArgument("--all");
			job.save();
			assertTrue(graph.isRefreshNeeded());
			graph.update();
			assertFalse(graph.isRefreshNeeded());
			// Command and argument are both present only after the refresh that follows the
			// change.
			assertEquals("backup.sh", graph.getPhysicalUserDefinedJob("hostA", "backup").getCommand());
			assertEquals("--all", graph.getPhysicalUserDefinedJob("hostA", "backup").getCommandArgument());
		}
	}

	@Test
	void failedStartIsReportedAndLeavesTheConfiguredState() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// broker2 was never configured, so startup fails and the configured state is not set
			// to Running.
			BrokerImpl broker = new BrokerImpl("broker2");
			assertThrows(ConfigurationException.class, () -> broker.startup(s.admin));
			assertNotEquals("Running", broker.getConfiguredState());
		}
	}

	@Test
	void collectionWithoutAliasIsNotFoundInALookup() {
		// contains compares with equals, and a collection without an alias does not equal one
		// aliased news.
		assertFalse(List.of(new CollectionImpl()).contains(new CollectionImpl("news")));
	}

	@Test
	void graphUpdatesAfterSerialization() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				// The graph is written with Java serialization and read back into a new object.
				out.writeObject(RelationshipHelper.getSystemGraph(s.admin));
			}
			K2System graph = (K2System) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			// The connection has to be set again on the copy before update.
			graph.setVAdministration(s.admin);
			graph.update();
			assertTrue(((K2Admin) graph.getEntity("admin", "hostA")).getMasterAdmin());
		}
	}
}

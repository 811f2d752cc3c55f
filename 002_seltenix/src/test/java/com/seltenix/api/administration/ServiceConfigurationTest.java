/*
 * Tests for service configurations held by the admin layer: broker, server, ticket, index, spider
 * and admin settings are set on new or fetched objects, saved, and compared with a fresh
 * getConfiguration, while the broker's startup and shutdown are checked through getState. Other
 * tests go to the DAS XML object for styles, to the admin connection for watched services, and
 * through recommendation options nested three levels deep. The last tests fix the setter checks:
 * setBind accepts only dotted IPv4 and reads the empty string as null, and port and alias refuse
 * changes once saved. Every test opens its own AdminStandIn in try-with-resources.
 */
package com.seltenix.api.administration;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.StyleInfo;
import com.seltenix.api.administration.relation.SpiderConfiguration;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.QueryLog;
import com.seltenix.api.administration.support.RecommendationIndexType;
import com.seltenix.api.administration.support.RecommendationIndexTypeRelevance;
import com.seltenix.api.administration.support.RecommendationOptions;
import com.seltenix.api.administration.support.SearchCache;
import com.seltenix.api.administration.support.SourceQueryCache;
import com.seltenix.api.administration.support.TransactionLog;
import com.seltenix.api.administration.support.WatchedService;
import com.seltenix.api.administration.vadmin.VA_VAdminConnection;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;

/** Save and read service configuration, start and stop a service; the setters' checks. */
class ServiceConfigurationTest {

	@Test
	void brokerSavedReadBackStartedAndStopped() throws Exception {
		// Every field set before save is checked on a separate object fetched by alias, nested
		// SearchCache and TransactionLog included, so a field dropped on either the save or the
		// read side fails the test.
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setAlias("broker1");
			broker.setHostAlias("hostA");
			broker.setDescription("first broker");
			broker.setPort(Long.valueOf(9900));
			broker.setBind("127.0.0.1");
			broker.setPingDelay(Long.valueOf(30));
			broker.setListeners(Integer.valueOf(8));
			SearchCache cache = new SearchCache();
			cache.setTimeOut(Long.valueOf(60));
			broker.setSearchCache(cache);
			TransactionLog txLog = new TransactionLog();
			txLog.setPath("/logs/tx");
			broker.setRETransactionLog(txLog);
			broker.save();

			BrokerServiceConfiguration read = BrokerServiceConfiguration.getConfiguration(s.admin, "broker1");
			assertEquals(Long.valueOf(60), read.getSearchCache().getTimeOut());
			assertEquals("/logs/tx", read.getRETransactionLog().getPath());
			assertEquals("first broker", read.getDescription());
			assertEquals(Long.valueOf(9900), read.getPort());
			assertEquals("127.0.0.1", read.getBind());
			assertEquals(Long.valueOf(30), read.getPingDelay());
			assertEquals(Integer.valueOf(8), read.getListeners());
			// A newly saved broker reads as "Stopped"; startup and shutdown on the read-back
			// object switch the state to "Running" and back again.
			assertEquals("Stopped", read.getState());

			read.startup();
			assertEquals("Running", read.getState());
			read.shutdown();
			assertEquals("Stopped", read.getState());

			// a launch is recorded by the server and run nowhere
			int pid = VA_VAdminHelper.getDas(s.admin).launch("k2broker", "-alias broker1", "broker1", 30);
			// The launch returns pid 1, and the recorded launches print as a list holding the
			// program name followed by its argument string.
			assertEquals(1, pid);
			assertEquals("[k2broker -alias broker1]", s.handler.launched.toString());

			// A BrokeredService links the broker to a server by alias; retrieveBrokeredService
			// finds it by the same pair of aliases and returns the thread count 3 that was added.
			BrokeredService child = new BrokeredService();
			child.setBrokerAlias("broker1");
			child.setServiceAlias("server1");
			child.setCollectionThreads(Integer.valueOf(3));
			s.admin.addBrokeredService(child);
			assertEquals(Integer.valueOf(3), s.admin.retrieveBrokeredService("broker1", "server1").getCollectionThreads());

			// After delete, getConfiguration for the alias throws ConfigurationException rather
			// than returning an empty object.
			read.delete();
			assertThrows(ConfigurationException.class, () -> BrokerServiceConfiguration.getConfiguration(s.admin, "broker1"));
		}
	}

	@Test
	void serverTicketIndexAndSpiderServicesSavedAndReadBack() throws Exception {
		// Four service types are each saved and checked through one field that only that type has:
		// the source query cache size, the sender count, the ODK sync thread count and the
		// spider's indexer end port.
		try (AdminStandIn s = new AdminStandIn()) {
			ServerServiceConfiguration server = new ServerServiceConfiguration(s.admin);
			server.setAlias("server1");
			server.setHostAlias("hostA");
			server.setPort(Long.valueOf(9920));
			server.setListeners(Integer.valueOf(6));
			SourceQueryCache cache = new SourceQueryCache();
			cache.setCacheSize(Long.valueOf(50));
			server.setSourceQueryCache(cache);
			server.save();
			assertEquals(Long.valueOf(50), ServerServiceConfiguration.getConfiguration(s.admin, "server1").getSourceQueryCache().getCacheSize());

			TicketServiceConfiguration ticket = new TicketServiceConfiguration(s.admin);
			ticket.setAlias("ticket1");
			ticket.setHostAlias("hostA");
			ticket.setPort(Long.valueOf(9913));
			ticket.setListeners(Integer.valueOf(2));
			ticket.setSenders(Integer.valueOf(3));
			ticket.save();
			assertEquals(Integer.valueOf(3), TicketServiceConfiguration.getConfiguration(s.admin, "ticket1").getSenders());

			IndexServiceConfiguration index = new IndexServiceConfiguration(s.admin);
			index.setAlias("index1");
			index.setHostAlias("hostA");
			index.setPort(Long.valueOf(9930));
			index.setListeners(Integer.valueOf(2));
			// setOdkSyncThreads takes a Short, so the read back is compared with a Short as well;
			// an Integer 5 would not equal a Short 5 in assertEquals.
			index.setOdkSyncThreads(Short.valueOf((short) 5));
			index.save();
			assertEquals(Short.valueOf((short) 5), IndexServiceConfiguration.getConfiguration(s.admin, "index1").getOdkSyncThreads());

			SpiderConfiguration spider = new SpiderConfiguration(s.admin);
			spider.setAlias("spider1");
			spider.setHostAlias("hostA");
			spider.setPort(Long.valueOf(9800));
			spider.setIndexerStartPort(Long.valueOf(9801));
			spider.setIndexerEndPort(Long.valueOf(9809));
			spider.save();
			assertEquals(Long.valueOf(9809), SpiderConfiguration.getConfiguration(s.admin, "spider1").getIndexerEndPort());
		}
	}

	@Test
	void adminLogSettingsReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// The configuration is fetched by getAdminAlias and read back by "hostA", so both
			// names must refer to the same admin service for the read to show the new size and
			// verbosity.
			AdminServiceConfiguration cfg = AdminServiceConfiguration.getConfiguration(s.admin, s.admin.getAdminAlias());
			cfg.setNominalSize(Long.valueOf(4096));
			cfg.setVerbosity("verbose");
			cfg.save();
			AdminServiceConfiguration read = AdminServiceConfiguration.getConfiguration(s.admin, "hostA");
			assertEquals(Long.valueOf(4096), read.getNominalSize());
			assertEquals("verbose", read.getVerbosity());
		}
	}

	@Test
	void watchedServiceAddedReadAndRemoved() throws Exception {
		// The watched service is added through the admin connection cast to VA_VAdminConnection,
		// then read and removed through the admin object itself.
		try (AdminStandIn s = new AdminStandIn()) {
			WatchedService ws = new WatchedService();
			ws.setHostAlias("hostA");
			ws.setServiceAlias("broker1");
			ws.setPollingInterval(45);
			ws.setWatchedState((short) 1);
			ws.setPath("/opt/bin");
			ws.setCommandParameter("-alias broker1");
			((VA_VAdminConnection) s.admin.getAdminConnection()).addWatchedService(ws);
			ws = s.admin.retrieveWatchedService("hostA", "broker1");
			assertEquals(45, ws.getPollingInterval());
			assertEquals(1, ws.getWatchedState());
			assertEquals("/opt/bin", ws.getPath());
			assertEquals("-alias broker1", ws.getCommandParameter());
			s.admin.removeWatchedService("broker1");
			// After removal, retrieveWatchedService still returns an object rather than null, and
			// its watched state is -1.
			assertEquals(-1, s.admin.retrieveWatchedService("hostA", "broker1").getWatchedState());
		}
	}

	@Test
	void stylesSavedReadChangedAndDeleted() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// Styles are handled on the XML object of the DAS, below the configuration classes;
			// StyleInfo's fields are public and are set directly.
			XML xml = VA_VAdminHelper.getDas(s.admin).getXML();
			StyleInfo style = new StyleInfo();
			style.alias = "plain";
			style.gateway = "filesys";
			style.path = "/styles/plain";
			style.state = 1;
			style.type = 1;
			// The style is stored with state 1 and setStyleState then changes it to 2, which the
			// read below must show.
			xml.setStyleInfo(true, style);
			xml.setStyleState("plain", (short) 2);
			// The query with an empty alias and type 1 returns this style as its first entry;
			// after delete, the query by alias "plain" returns a count of 0.
			StyleInfo read = xml.getStyleInfo("", (short) 1).at(0);
			assertEquals("filesys", read.gateway);
			assertEquals("/styles/plain", read.path);
			assertEquals(2, read.state);
			xml.deleteStyleInfo("plain");
			assertEquals(0, xml.getStyleInfo("plain", (short) 1).getCount());
			// A second delete of the same alias throws AdminException with error code -12.
			assertEquals(-12, assertThrows(AdminException.class, () -> xml.deleteStyleInfo("plain")).getErrorCode());
		}
	}

	@Test
	void adminRecommendationTypesSavedAndReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// The options object is taken from the configuration, changed, and handed back through
			// setRecommendationOptions before save; the new index type list carries one type
			// holding one relevance.
			AdminServiceConfiguration cfg = AdminServiceConfiguration.getConfiguration(s.admin, "hostA");
			RecommendationIndexTypeRelevance click = new RecommendationIndexTypeRelevance();
			click.setAction("recommendation");
			click.setSourceType("click");
			click.setValue(Integer.valueOf(5));
			RecommendationIndexType doc = new RecommendationIndexType();
			doc.setType("document");
			doc.setMaxFeatures(Integer.valueOf(10));
			doc.setHistoryFactor(Integer.valueOf(20));
			doc.setRecommendationIndexTypeRelevanceList(new RecommendationIndexTypeRelevance[] { click });
			RecommendationOptions options = cfg.getRecommendationOptions();
			options.setScoreFactor(Integer.valueOf(30));
			options.setRecommendationIndexTypeList(new RecommendationIndexType[] { doc });
			cfg.setRecommendationOptions(options);
			cfg.save();

			RecommendationOptions read = AdminServiceConfiguration.getConfiguration(s.admin, "hostA").getRecommendationOptions();
			assertEquals(Integer.valueOf(30), read.getScoreFactor());
			RecommendationIndexType type = read.getRecommendationIndexTypeList(0);
			assertEquals("document", type.getType());
			assertEquals(Integer.valueOf(10), type.getMaxFeatures());
			assertEquals(Integer.valueOf(20), type.getHistoryFactor());
			RecommendationIndexTypeRelevance relevance = type.getRecommendationIndexTypeRelevanceList()[0];
			assertEquals("recommendation", relevance.getAction());
			assertEquals("click", relevance.getSourceType());
			assertEquals(Integer.valueOf(5), relevance.getValue());

			// The setters reject a history factor of 101 and a relevance value of -1, even on
			// objects already saved, while the values 20 and 5 used above pass.
			assertThrows(ConfigurationException.class, () -> doc.setHistoryFactor(Integer.valueOf(101)));
			assertThrows(ConfigurationException.class, () -> click.setValue(Integer.valueOf(-1)));
		}
	}

	/** Changing one relevance of a saved index type keeps the unchanged ones on the server. */
	@Test
	void unchangedRelevancesSurviveSavingAChangedOne() throws Exception {
		// The second save starts from a fresh getConfiguration, changes only the first relevance
		// of index type 0 to 9, and puts that type back by position; the read must still hold two
		// relevances, click at 9 and view at 7.
		try (AdminStandIn s = new AdminStandIn()) {
			AdminServiceConfiguration cfg = AdminServiceConfiguration.getConfiguration(s.admin, "hostA");
			RecommendationIndexTypeRelevance click = new RecommendationIndexTypeRelevance(), view = new RecommendationIndexTypeRelevance();
			click.setAction("recommendation");
			click.setSourceType("click");
			click.setValue(Integer.valueOf(5));
			view.setAction("recommendation");
			view.setSourceType("view");
			view.setValue(Integer.valueOf(7));
			RecommendationIndexType doc = new RecommendationIndexType();
			doc.setType("document");
			doc.setRecommendationIndexTypeRelevanceList(new RecommendationIndexTypeRelevance[] { click, view });
			RecommendationOptions options = cfg.getRecommendationOptions();
			options.setRecommendationIndexTypeList(new RecommendationIndexType[] { doc });
			cfg.setRecommendationOptions(options);
			cfg.save();

			cfg = AdminServiceConfiguration.getConfiguration(s.admin, "hostA");
			options = cfg.getRecommendationOptions();
			doc = options.getRecommendationIndexTypeList(0);
			doc.getRecommendationIndexTypeRelevanceList()[0].setValue(Integer.valueOf(9));
			options.setRecommendationIndexTypeList(0, doc);
			cfg.setRecommendationOptions(options);
			cfg.save();

			RecommendationIndexTypeRelevance[] read = AdminServiceConfiguration.getConfiguration(s.admin, "hostA")
					.getRecommendationOptions().getRecommendationIndexTypeList(0).getRecommendationIndexTypeRelevanceList();
			assertEquals(2, read.length);
			// The test does not fix the order of the read-back relevances, so each one is matched
			// by its source type.
			for (RecommendationIndexTypeRelevance r : read)
				assertEquals(Integer.valueOf(r.getSourceType().equals("click") ? 9 : 7), r.getValue());
		}
	}

	/** Emptying a broker's query log exclusions and saving clears them on the server. */
	@Test
	void emptiedQueryLogExclusionsAreClearedOnSave() throws Exception {
		// The first save holds one IpFilter. The second save passes an empty array rather than
		// null, and the fresh read then returns an array of length 0 instead of the old entry.
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setAlias("broker1");
			broker.setHostAlias("hostA");
			broker.setPort(Long.valueOf(9900));
			broker.setListeners(Integer.valueOf(4));
			QueryLog log = new QueryLog();
			IpFilter filter = new IpFilter();
			filter.setIpAddress("10.0.0.1");
			filter.setIpMask("255.255.255.255");
			log.setExcludeList(new IpFilter[] { filter });
			broker.setQueryLog(log);
			broker.save();
			broker = BrokerServiceConfiguration.getConfiguration(s.admin, "broker1");
			assertEquals(1, broker.getQueryLog().getExcludeList().length);

			log = broker.getQueryLog();
			log.setExcludeList(new IpFilter[0]);
			broker.setQueryLog(log);
			broker.save();
			assertEquals(0, BrokerServiceConfiguration.getConfiguration(s.admin, "broker1").getQueryLog().getExcludeList().length);
		}
	}

	@Test
	void setBindTakesOnlyDottedIpv4() throws Exception {
		// The valid address is set first, so a null getBind after each rejected value shows that a
		// failing call clears the earlier value. The rejected values are a host name, three parts,
		// a leading dot, a part above 255 and letters.
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setBind("10.0.0.255");
			assertEquals("10.0.0.255", broker.getBind());
			for (String bad : new String[] { "host.example.com", "1.2.3", ".1.2.3", "1.2.3.256", "a.b.c.d" }) {
				assertThrows(ConfigurationException.class, () -> broker.setBind(bad), bad);
				assertNull(broker.getBind(), bad);
			}
			// The empty string is accepted without an exception and reads back as null.
			broker.setBind("");
			assertNull(broker.getBind());
		}
	}

	@Test
	void portAndAliasAreFixedOnceSaved() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			// Port 0 is rejected even before alias and host are set. After save, setPort and
			// setAlias both throw, and the saved broker still reads "Stopped".
			assertThrows(ConfigurationException.class, () -> broker.setPort(Long.valueOf(0)));
			broker.setAlias("b2");
			broker.setHostAlias("hostA");
			broker.setPort(Long.valueOf(9901));
			broker.save();
			assertThrows(ConfigurationException.class, () -> broker.setPort(Long.valueOf(9902)));
			assertThrows(ConfigurationException.class, () -> broker.setAlias("b3"));
			assertEquals("Stopped", broker.getState());
		}
	}
}

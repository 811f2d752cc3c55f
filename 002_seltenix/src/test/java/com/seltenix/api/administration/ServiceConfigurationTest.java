package com.seltenix.api.administration;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.api.administration.support.RecommendationIndexType;
import com.seltenix.api.administration.support.RecommendationIndexTypeRelevance;
import com.seltenix.api.administration.support.RecommendationOptions;

/** Job 2: save and read service configuration, start and stop a service; the setters' checks. */
class ServiceConfigurationTest {

	@Test
	void brokerSavedReadBackStartedAndStopped() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setAlias("broker1");
			broker.setHostAlias("hostA");
			broker.setDescription("first broker");
			broker.setPort(Long.valueOf(9900));
			broker.setBind("127.0.0.1");
			broker.setPingDelay(Long.valueOf(30));
			broker.setListeners(Integer.valueOf(8));
			broker.save();

			BrokerServiceConfiguration read = BrokerServiceConfiguration.getConfiguration(s.admin, "broker1");
			assertEquals("first broker", read.getDescription());
			assertEquals(Long.valueOf(9900), read.getPort());
			assertEquals("127.0.0.1", read.getBind());
			assertEquals(Long.valueOf(30), read.getPingDelay());
			assertEquals(Integer.valueOf(8), read.getListeners());
			assertEquals("Stopped", read.getState());

			read.startup();
			assertEquals("Running", read.getState());
			read.shutdown();
			assertEquals("Stopped", read.getState());

			// a launch is recorded by the server and run nowhere
			int pid = com.seltenix.api.administration.vadmin.VA_VAdminHelper.getDas(s.admin).launch("k2broker", "-alias broker1", "broker1", 30);
			assertEquals(1, pid);
			assertEquals("[k2broker -alias broker1]", s.handler.launched.toString());

			read.delete();
			assertThrows(ConfigurationException.class, () -> BrokerServiceConfiguration.getConfiguration(s.admin, "broker1"));
		}
	}

	@Test
	void adminRecommendationTypesSavedAndReadBack() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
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
			RecommendationIndexTypeRelevance relevance = type.getRecommendationIndexTypeRelevanceList(0);
			assertEquals("recommendation", relevance.getAction());
			assertEquals("click", relevance.getSourceType());
			assertEquals(Integer.valueOf(5), relevance.getValue());

			assertThrows(ConfigurationException.class, () -> doc.setHistoryFactor(Integer.valueOf(101)));
			assertThrows(ConfigurationException.class, () -> click.setValue(Integer.valueOf(-1)));
		}
	}

	@Test
	void setBindTakesOnlyDottedIpv4() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
			broker.setBind("10.0.0.255");
			assertEquals("10.0.0.255", broker.getBind());
			for (String bad : new String[] { "host.example.com", "1.2.3", ".1.2.3", "1.2.3.256", "a.b.c.d" }) {
				assertThrows(ConfigurationException.class, () -> broker.setBind(bad), bad);
				assertNull(broker.getBind(), bad);
			}
			broker.setBind("");
			assertNull(broker.getBind());
		}
	}

	@Test
	void portAndAliasAreFixedOnceSaved() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			BrokerServiceConfiguration broker = new BrokerServiceConfiguration(s.admin);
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

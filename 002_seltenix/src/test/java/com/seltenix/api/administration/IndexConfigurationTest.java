/*
 * Creates collection, tree, parametric, recommendation and topic-set configurations on a fresh
 * AdminStandIn host. Each is read back through the class's static getConfiguration by host alias
 * and alias, and some are then deleted. The handler's created set records which collections the
 * server holds, keyed as host|alias. A lookup of a deleted configuration fails with
 * ConfigurationException.
 */
package com.seltenix.api.administration;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.api.administration.support.IndexDetail;

/** Create, configure and delete indexes (collection, tree, parametric, recommendation). */
class IndexConfigurationTest {

	@Test
	void collectionCreatedConfiguredAndDeleted() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			CollectionConfiguration coll = new CollectionConfiguration(s.admin);
			coll.setAlias("news");
			coll.setHostAlias("hostA");
			coll.setPath("/data/news");
			coll.setDescription("news articles");
			coll.setDocumentAccess("secure");
			coll.setMaxSearchTime(Integer.valueOf(500));
			coll.setGateway("filesys");
			// The null entry is dropped on the way through: the list reads back as ts1, ts2.
			coll.setTopicSetAliasList(new String[] { "ts1", null, "ts2" });
			IndexDetail detail = new IndexDetail();
			detail.setNumberSessions(Integer.valueOf(4));
			coll.setIndexDetail(detail);
			// save(true) creates the collection on the host, which the handler records as
			// "hostA|news".
			coll.save(true);
			assertTrue(s.handler.created.contains("hostA|news"));

			CollectionConfiguration read = CollectionConfiguration.getConfiguration(s.admin, "hostA", "news");
			assertEquals("news articles", read.getDescription());
			assertEquals("/data/news", read.getPath());
			assertEquals("secure", read.getDocumentAccess());
			// The maximum search time reads back as 1000, not the 500 that was set.
			assertEquals(Integer.valueOf(1000), read.getMaxSearchTime());
			assertEquals("filesys", read.getGateway());
			assertArrayEquals(new String[] { "ts1", "ts2" }, read.getTopicSetAliasList());
			assertEquals(Integer.valueOf(4), read.getIndexDetail().getNumberSessions());

			// A save without an argument updates the existing collection. The alias list is
			// replaced rather than merged, so ts1 is gone.
			read.setTopicSetAliasList(new String[] { "ts2", "ts3" });
			read.setDescription("all news");
			read.save();
			read = CollectionConfiguration.getConfiguration(s.admin, "hostA", "news");
			assertEquals("all news", read.getDescription());
			assertArrayEquals(new String[] { "ts2", "ts3" }, read.getTopicSetAliasList());

			// delete(true) removes the server's record as well, so the configuration can no longer
			// be looked up.
			read.delete(true);
			assertFalse(s.handler.created.contains("hostA|news"));
			assertThrows(ConfigurationException.class, () -> CollectionConfiguration.getConfiguration(s.admin, "hostA", "news"));
		}
	}

	@Test
	void treeParametricAndRecommendationIndexes() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			TreeConfiguration tree = new TreeConfiguration(s.admin);
			tree.setAlias("tree1");
			tree.setHostAlias("hostA");
			tree.setPath("/data/tree1");
			tree.setQueryParser("simple");
			// A tree index is saved without the create flag and can still be read back.
			tree.save();
			assertEquals("simple", TreeConfiguration.getConfiguration(s.admin, "hostA", "tree1").getQueryParser());

			ParametricIndexConfiguration para = new ParametricIndexConfiguration(s.admin);
			para.setAlias("para1");
			para.setHostAlias("hostA");
			para.setCollectionAlias("news");
			para.setTreeAlias("tree1");
			para.setPath("/data/para1");
			para.save();
			ParametricIndexConfiguration paraRead = ParametricIndexConfiguration.getConfiguration(s.admin, "hostA", "para1");
			assertEquals("news", paraRead.getCollectionAlias());
			assertEquals("tree1", paraRead.getTreeAlias());
			// The statistics part of a parametric index carries the index's own alias and path.
			assertEquals("para1", paraRead.getStatistics().getAlias());
			assertEquals("/data/para1", paraRead.getStatistics().getPath());

			RecommendationIndexConfiguration reco = new RecommendationIndexConfiguration(s.admin);
			reco.setAlias("reco1");
			reco.setHostAlias("hostA");
			reco.setType("document");
			reco.save();
			assertEquals("document", RecommendationIndexConfiguration.getConfiguration(s.admin, "hostA", "reco1").getType());

			TopicSetConfiguration topics = new TopicSetConfiguration(s.admin);
			topics.setAlias("ts1");
			topics.setHostAlias("hostA");
			topics.setDescription("subjects");
			topics.save();
			assertEquals("subjects", TopicSetConfiguration.getConfiguration(s.admin, "hostA", "ts1").getDescription());

			// delete() without a flag still makes the index unreadable afterwards.
			paraRead.delete();
			assertThrows(ConfigurationException.class, () -> ParametricIndexConfiguration.getConfiguration(s.admin, "hostA", "para1"));
		}
	}
}

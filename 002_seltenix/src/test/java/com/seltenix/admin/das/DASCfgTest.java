package com.seltenix.admin.das;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.AdminStandIn;

/** The config registry: set keys, read them back, remove them. */
class DASCfgTest {

	/**
	 * Builds a key with only its name set, used here both as a path to read and as a node to
	 * write.
	 */
	private static CfgKey key(String name) {
		CfgKey k = new CfgKey();
		k.cfgKeyName = name;
		return k;
	}

	@Test
	void keysWrittenReadAndRemoved() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			VAdmin vadmin = new VAdmin();
			vadmin.setConnection("localhost:" + s.server.port("admin.port"));
			vadmin.k2Login("alice", "secret");
			DASCfg cfg = vadmin.getDAS().getDASCfg(key("hostA"));

			CfgKey log = key("AdminLog");
			log.set("NominalSize", "2048", "log size", "1024");
			log.set("Verbose", "3", null, null);
			CfgKey archive = key("Archive");
			archive.set("Keep", "7", null, null);
			log.addSubKey(archive);
			// Queues AdminLog with its Archive subkey; the insert of Services below writes the
			// queued keys beneath it, giving the path Services/AdminLog.
			cfg.addCfgKey(log);
			cfg.insertCfg(key("Services"));

			CfgKeys read = cfg.readCfg(key("Services/AdminLog"), null, DASCfg.NONE);
			assertEquals(1, read.getCount());
			assertEquals("2048", read.at(0).get("NominalSize").value);
			assertEquals("log size", read.at(0).get("NominalSize").description);
			assertEquals("3", read.at(0).get("Verbose").value);
			assertEquals("Keep", cfg.readCfg(key("Services/AdminLog"), null, DASCfg.READ_CHILDKEYS).at(0).getNameArray()[0]);

			// an insert of an existing key is refused; a write updates it
			assertThrows(AdminException.class, () -> cfg.insertCfg(key("Services")));
			// Clears the queued keys so the following write carries only the changed Verbose; the
			// test then expects NominalSize to stay, so a write merges into the stored key.
			cfg.removeCfgKeys();
			CfgKey change = key("AdminLog");
			change.set("Verbose", "5", null, null);
			cfg.addCfgKey(change);
			cfg.writeCfg(key("Services"));
			CfgKey after = cfg.readCfg(key("Services/AdminLog"), null, DASCfg.NONE).at(0);
			assertEquals("5", after.get("Verbose").value);
			assertEquals("2048", after.get("NominalSize").value);

			cfg.removeCfg(key("Services"), new String[] { "AdminLog" });
			assertEquals(0, cfg.readCfg(key("Services/AdminLog"), null, DASCfg.NONE).getCount());
			cfg.freeCfg();
		}
	}

	@Test
	void longValueEncryptedAndDecryptedBack() throws Exception {
		String value = "a form login value of forty characters..";
		// A 40-character value must come back unchanged from encrypt then decrypt.
		assertEquals(value, Indexing.decrypt(Indexing.encrypt(value, null), null));
	}
}

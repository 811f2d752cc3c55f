/*
 * Tests CfgFile both as a command and as an API, on a small config with a global key, a comment
 * line and two sections. run() swaps standard input and output around CfgFile.main, restores both
 * in a finally block, and returns what main printed.
 */
package com.seltenix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CfgFileTest {
	/**
	 * logdir=$$root/logs is expected to read back as /opt/app/logs, so $$root takes the value of
	 * the global root key.
	 */
	static final String CFG = "root=/opt/app\n; a comment\n[server]\nhost=localhost\nlogdir=$$root/logs\n[client]\nname=alice\n";

	static String run(InputStream in, String... args) throws Exception {
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setIn(in);
			System.setOut(new PrintStream(out, true));
			CfgFile.main(args);
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		return out.toString();
	}

	@Test
	void mainPrintsValuesOfAFileAndOfStandardInput(@TempDir Path dir) throws Exception {
		Path f = dir.resolve("my.cfg");
		Files.writeString(f, CFG);
		String nl = System.lineSeparator();
		assertEquals("/opt/app/logs" + nl + "alice" + nl,
				run(System.in, f.toString(), "server", "logdir", "client", "name"));
		// A file name of "-" makes main read the config from the standard input given here.
		assertEquals("localhost" + nl, run(new ByteArrayInputStream(CFG.getBytes()), "-", "server", "host"));
		// With only a file name, main dumps the whole config; the check looks for a section header
		// and the global root key in that dump.
		String dump = run(System.in, f.toString());
		assertTrue(dump.contains("Section=[client]") && dump.contains("name=root value=/opt/app"), dump);
	}

	@Test
	void sectionsGlobalsAndChangesAreWrittenBack(@TempDir Path dir) throws Exception {
		Path f = dir.resolve("my.cfg");
		Files.writeString(f, CFG);
		CfgFile cf = new CfgFile(f.toString());
		assertEquals(2, cf.sections().length);
		assertEquals("/opt/app", cf.getGlobal("root"));
		assertNull(cf.get("server", "missing"));
		cf.put("server", "port", "9920");
		cf.remove("client", "name");
		cf.flush();
		CfgFile again = new CfgFile(f.toString());
		assertEquals("9920", again.get("server", "port"));
		assertNull(again.get("client", "name"));
		// open reports a file that does not exist by returning false instead of throwing.
		assertFalse(new CfgFile().open(dir.resolve("absent.cfg").toString()));
	}

	@Test
	void flushOfAConfigReadFromAReaderKeepsItsChanges() throws Exception {
		CfgFile cf = new CfgFile(new StringReader(CFG));
		cf.put("server", "port", "9920");
		// A config read from a Reader has no file path, yet after flush the put value must still
		// be readable.
		cf.flush();
		assertEquals("9920", cf.get("server", "port"));
	}
}

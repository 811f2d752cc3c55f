/*
 * Checks the two loggers. A Logger built from a base path writes errors, warnings and normal lines
 * to base-err.log, base-wrn.log and base-nrm.log. After setLogging(false), later writes are
 * dropped. SimpleLogger prints stack traces and ignores a null writer. A Logger built from four
 * streams has no debug2 output.
 */
package com.seltenix.logger;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {
	@Test
	void writesEachLevelToItsOwnFile(@TempDir Path dir) throws Exception {
		String base = dir.resolve("exp").toString();
		Logger log = new Logger(base);
		log.writeError("E1", "disk full");
		log.writeWarning(2, "W1", "slow");
		log.writeNormalWithDate("N1", "started");
		log.setLogging(false);
		log.writeError("E2", "dropped");
		// Carriage returns are removed so the expected text holds on any line-ending convention.
		assertEquals("E1: disk full\n", Files.readString(Path.of(base + "-err.log")).replace("\r", ""));
		// Warning level 2 shows as two leading spaces before the code.
		assertEquals("  W1: slow\n", Files.readString(Path.of(base + "-wrn.log")).replace("\r", ""));
		// The dated form starts with a dd-MM-yyyy HH:mm:ss stamp, then the code and message.
		assertTrue(Files.readString(Path.of(base + "-nrm.log")).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d N1: started\\s*"));
	}

	@Test
	void simpleLoggerWritesStackTracesAndDropsOutputWithoutAStream() {
		StringWriter sw = new StringWriter();
		SimpleLogger log = new SimpleLogger(new PrintWriter(sw, true));
		log.writeExceptionStackTrace("boom", new IllegalStateException("bad state"));
		assertTrue(sw.toString().contains("boom:") && sw.toString().contains("IllegalStateException: bad state"));
		// With a null writer, write neither prints nor throws.
		new SimpleLogger((PrintWriter) null).write("x", "nothing happens");
	}

	@Test
	void streamLoggerDropsDebug2Output() {
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw, true);
		Logger log = new Logger(out, out, out, out);
		log.writeDebug2("D2", "no stream given");
		log.writeDebug("D1", "kept");
		// Only the writeDebug line appears, even though all four streams share one writer.
		assertEquals("D1: kept\n", sw.toString().replace("\r", ""));
	}
}

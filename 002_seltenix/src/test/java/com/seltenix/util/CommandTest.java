/*
 * Runs shell commands through Command and checks the exit code and the output. The cases are input
 * and output files, repeated runs whose output must be complete when exec returns, and large
 * output or input that must not leave exec blocked. It also covers building a command line from a
 * file with name and value substitution.
 */
package com.seltenix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@Test
	void runsACommandWithInputAndOutputFiles(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("in.txt"), out = dir.resolve("out.txt");
		// The expected output has apple without its leading spaces.
		Files.writeString(in, "banana\n  apple\ncherry\n");
		assertEquals(0, new Command("sort", in.toString(), out.toString()).exec());
		assertEquals("apple\nbanana\ncherry\n", Files.readString(out));
	}

	@Test
	void execReturnsWhenTheOutputIsWritten(@TempDir Path dir) throws Exception {
		Path out = dir.resolve("out.txt");
		// Twenty runs in a row catch an exec that returns before the child's output is fully in
		// the file.
		for (int run = 0; run < 20; run++) {
			assertEquals(0, new Command("seq 50", null, out.toString()).exec());
			assertEquals(50, Files.readAllLines(out).size());
		}
	}

	/** A child writing much to standard output finishes when no output file is given. */
	@Test
	void execReturnsWithoutOutputFileForLargeOutput() {
		// The preemptive timeout turns a blocked exec into a failure after 20 seconds instead of a
		// hung test.
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new Command("seq 200000").exec()));
	}

	/** A child that writes while its input is still coming finishes with all of its output. */
	@Test
	void execPassesLargeInputThroughTheChild(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("in.txt"), out = dir.resolve("out.txt");
		Files.writeString(in, "line\n".repeat(100000));
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new Command("cat", in.toString(), out.toString()).exec()));
		assertEquals(100000, Files.readAllLines(out).size());
	}

	@Test
	void cmdFromFileSubstitutesArgumentPairs(@TempDir Path dir) throws Exception {
		// Blank lines are dropped, and each line is trimmed and followed by one space. Each name
		// in the argument array is replaced by the value after it, giving "echo alice " plus "from
		// home ".
		Files.writeString(dir.resolve("run.cmd"), "echo NAME\n\n  from PLACE  \n");
		String cmd = new Command("true").cmdFromFile(new String[] { "NAME", "alice", "PLACE", "home" },
				dir.toString(), "run.cmd");
		assertEquals("echo alice from home ", cmd);
	}

	/** Without substitution arguments the command file's lines are joined as they are. */
	@Test
	void cmdFromFileWithoutArgumentsKeepsTheLines(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("run.cmd"), "echo hello\n  world  \n");
		assertEquals("echo hello world ", new Command("true").cmdFromFile(new String[0], dir.toString(), "run.cmd"));
	}
}

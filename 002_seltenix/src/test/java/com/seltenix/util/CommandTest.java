package com.seltenix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@Test
	void runsACommandWithInputAndOutputFiles(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("in.txt"), out = dir.resolve("out.txt");
		Files.writeString(in, "  hello world\n");
		Command c = new Command("tr a-z A-Z", in.toString(), out.toString());
		assertEquals(0, c.exec());
		// The output reader runs on its own thread, which exec does not join.
		for (int i = 0; i < 100 && !(Files.exists(out) && Files.readString(out).equals("HELLO WORLD\n")); i++)
			Thread.sleep(20);
		assertEquals("HELLO WORLD\n", Files.readString(out));
	}

	@Test
	void cmdFromFileSubstitutesArgumentPairs(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("run.cmd"), "echo NAME\n\n  from PLACE  \n");
		String cmd = new Command("true").cmdFromFile(new String[] { "NAME", "alice", "PLACE", "home" },
				dir.toString(), "run.cmd");
		assertEquals("echo alice from home ", cmd);
	}
}

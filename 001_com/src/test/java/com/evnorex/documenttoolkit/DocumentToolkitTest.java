/*
 * Runs the document toolkit end to end as a separate JVM through run, which builds a java command
 * from this JVM's java.home, java.library.path and the location DocumentToolkit was loaded from,
 * writes a stdin script and collects stdout and stderr merged in console.txt. Each test writes its
 * inputs into the JUnit temporary directory, then checks the exit code (0 on success, 255 on a
 * reported error) together with the console text or the produced files. sampleCfg finds the cfg
 * bundled on the test classpath, and cfg writes small configurations for the validation cases.
 */
package com.evnorex.documenttoolkit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs DocumentToolkit as a user does: a separate JVM with the native stand-ins on
 * java.library.path, the shipped sample cfg and files in a temporary directory.
 */
class DocumentToolkitTest {

	@TempDir
	Path dir;

	/**
	 * The header lines give the Title and Author summary values appended by text mode, and the
	 * body holds <, > and & so HTML escaping is checked.
	 */
	private static final String DOC = "Title: Minutes\nAuthor: Ann Lee\n\nBudget <draft> & plan\n";

	static String sampleCfg() throws Exception {
		// Going from the resource URL through toURI to File gives a plain platform path, usable as
		// a command argument and comparable with what the toolkit prints.
		return new File(DocumentToolkitTest.class.getResource("/documenttoolkit.cfg").toURI()).getPath();
	}

	/** Runs the toolkit with the given stdin and arguments; returns exit code and output. */
	static String[] run(Path dir, String stdin, String... args) throws Exception {
		// The child uses the same java executable and library path as the test JVM, so native
		// library lookups search the same directories; its class path is only the toolkit's code
		// location.
		List<String> cmd = new ArrayList<>(Arrays.asList(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-Djava.library.path=" + System.getProperty("java.library.path"),
			"-cp", new File(DocumentToolkit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
			DocumentToolkit.class.getName()));
		// Arguments follow the class name so they reach the toolkit's main method.
		cmd.addAll(Arrays.asList(args));
		File out = dir.resolve("console.txt").toFile();
		// Merging stderr into stdout puts error messages into the returned console text; the
		// output file is truncated on each run, so within one test only the latest run's text is
		// read.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		// Closing stdin right after writing gives the child end of input, which interactive mode
		// needs to stop when the script has no exit command.
		p.getOutputStream().write(stdin.getBytes());
		p.getOutputStream().close();
		// A child still running after 30 seconds is killed before the assertion fails, so it does
		// not outlive the test.
		boolean ended = p.waitFor(30, TimeUnit.SECONDS);
		if (!ended) {
			p.destroyForcibly();
		}
		assertTrue(ended, "DocumentToolkit did not end");
		// exitValue is only valid once the process has ended; element 0 is the exit code as text,
		// element 1 the console text.
		return new String[] { String.valueOf(p.exitValue()), Files.readString(out.toPath()) };
	}

	@Test
	void convertsToText() throws Exception {
		Path in = Files.writeString(dir.resolve("minutes.doc"), DOC);
		Path out = dir.resolve("minutes.txt");
		String[] r = run(dir, "", "-mode", "txt", "-in", in.toString(), "-out", out.toString(), "-cfg", sampleCfg());
		// The console text is the failure message, so a failed run shows what the toolkit printed.
		assertEquals("0", r[0], r[1]);
		// the text, then the summary info Title and Author
		assertEquals(DOC + " Minutes Ann Lee ", Files.readString(out));
	}

	@Test
	void convertsToHtml() throws Exception {
		Path in = Files.writeString(dir.resolve("minutes.doc"), DOC);
		Path out = dir.resolve("minutes.html");
		// The mode is given as "HTML" in capitals and still accepted.
		String[] r = run(dir, "", "-mode", "HTML", "-in", in.toString(), "-out", out.toString(), "-cfg", sampleCfg());
		assertEquals("0", r[0], r[1]);
		String html = Files.readString(out);
		assertTrue(html.contains("<pre>Title: Minutes\n"), html);
		assertTrue(html.contains("Budget &lt;draft&gt; &amp; plan"), html);
	}

	@Test
	void interactiveCommands() throws Exception {
		Path in = Files.writeString(dir.resolve("a.doc"), "alpha\n");
		Path cfg2 = Files.writeString(dir.resolve("second.cfg"), Files.readString(Path.of(sampleCfg())));
		// "mode" alone prints the current mode, then in/out/run converts to text; then html mode,
		// a second cfg, "cfg" alone to print its path, and a second run; then an invalid mode, an
		// unknown command and exit, so the final "mode" is never processed.
		String script = "mode\n" + "in " + in + "\n" + "out " + dir.resolve("a.txt") + "\n" + "run\n"
			+ "mode html\n" + "cfg " + cfg2 + "\n" + "cfg\n" + "out " + dir.resolve("a.html") + "\n" + "run\n"
			+ "mode pdf\n" + "list\n" + "exit\n" + "mode\n";
		String[] r = run(dir, script, "-interactive", "-cfg", sampleCfg());
		assertEquals("0", r[0], r[1]);
		assertEquals("alpha\n", Files.readString(dir.resolve("a.txt")));
		assertTrue(Files.readString(dir.resolve("a.html")).contains("<pre>alpha\n</pre>"));
		String console = r[1];
		// Prompts are "cmd:" and replies are indented by one space; "txt" is the mode before any
		// mode command.
		assertTrue(console.contains("cmd:\n txt\n"), console);
		assertTrue(console.contains(" " + cfg2), console);
		assertTrue(console.contains(" Invalid mode - pdf"), console);
		assertTrue(console.contains(" Invalid command - list"), console);
		assertFalse(console.contains("The conversion was not completed"), console);
		// nothing after "exit" is read
		assertTrue(console.trim().endsWith("cmd:"), console);
	}

	@Test
	void reportsArgumentErrors() throws Exception {
		Path in = Files.writeString(dir.resolve("a.doc"), "alpha\n");
		String out = dir.resolve("a.txt").toString();
		String cfg = sampleCfg();
		// Each case is the expected message followed by the arguments, and every case must end
		// with exit code 255.
		String[][] cases = {
			{ "Invalid configuration file - null", "-in", in.toString(), "-out", out },
			{ "Invalid argument - -verbose", "-verbose", "-cfg", cfg },
			{ "Invalid input file - " + dir.resolve("missing.doc"), "-in", dir.resolve("missing.doc").toString(), "-out", out, "-cfg", cfg },
			{ "Invalid output file - " + dir.resolve("no/a.txt"), "-in", in.toString(), "-out", dir.resolve("no/a.txt").toString(), "-cfg", cfg },
			{ "Invalid argument list", "-interactive", "-in", in.toString(), "-cfg", cfg },
			// the last -mode wins
			{ "Invalid mode - pdf", "-mode", "txt", "-mode", "pdf", "-cfg", cfg },
			{ "Invalid mode - null", "-cfg", cfg, "-mode" },
		};
		for (String[] c : cases) {
			// copyOfRange drops the message so only the arguments reach the toolkit.
			String[] r = run(dir, "", Arrays.copyOfRange(c, 1, c.length));
			assertEquals("255", r[0], c[0]);
			// The whole trimmed console must equal the message, so nothing else may be printed for
			// these errors.
			assertEquals(c[0], r[1].trim());
		}
		// Even the first case, with valid -in and -out but no -cfg, must not create the output
		// file.
		assertFalse(new File(out).exists());
	}

	@Test
	void interactiveEndsAtEndOfInput() throws Exception {
		Path in = Files.writeString(dir.resolve("a.doc"), "alpha\n");
		// The script has no exit command, so the toolkit must stop at end of input and still exit
		// 0.
		String[] r = run(dir, "run\nin " + in + "\nout " + dir.resolve("b.txt") + "\nrun", "-interactive", "-cfg", sampleCfg());
		assertEquals("0", r[0], r[1]);
		// run before in/out is refused; the last line needs no newline
		assertTrue(r[1].contains(" Invalid input file - null"), r[1]);
		assertEquals("alpha\n", Files.readString(dir.resolve("b.txt")));
	}

	/** Writes a cfg with the given lines (name=value) and returns its path. */
	private String cfg(String name, String... lines) throws Exception {
		// Files.write creates or truncates the file, so reused names such as c.cfg hold only the
		// latest lines.
		return Files.write(dir.resolve(name), Arrays.asList(lines)).toString();
	}

	@Test
	void convertersCheckTheConfiguration() throws Exception {
		Path in = Files.writeString(dir.resolve("a.doc"), "alpha\n");
		String out = dir.resolve("a.out").toString();
		// Every path key is given the temporary directory, which exists.
		String d = "=" + dir;
		// the converters require these keys, each non-empty
		for (String key : new String[] { "html_output_path", "txt_output_path", "exe_path" }) {
			for (String mode : new String[] { "txt", "html" }) {
				// The trailing empty line repeats one key after its valid value; the expectations
				// rely on the later value being the one used.
				String c = cfg("c.cfg", "exe_path" + d, "exe_path_html" + d, "txt_output_path" + d, "html_output_path" + d, key + "=");
				String[] r = run(dir, "", "-mode", mode, "-in", in.toString(), "-out", out, "-cfg", c);
				// Of the three keys only an empty txt_output_path is accepted, in both modes.
				if (key.equals("txt_output_path")) {
					// always replaced by the -out directory
					assertEquals("0", r[0], r[1]);
				} else {
					assertEquals("255", r[0]);
					assertTrue(r[1].contains("Property " + key + " missing\n"), mode + ": " + r[1]);
				}
			}
		}
		// This configuration lacks exe_path_html and txt_output_path, yet the default text mode
		// runs with it.
		String noHtml = cfg("t.cfg", "exe_path" + d, "html_output_path" + d);
		assertEquals("0", run(dir, "", "-in", in.toString(), "-out", out, "-cfg", noHtml)[0]);
		String[] r = run(dir, "", "-mode", "html", "-in", in.toString(), "-out", out, "-cfg", noHtml);
		assertTrue(r[1].contains("Property exe_path_html missing\n"), r[1]);
		// exe_path must be an existing directory
		r = run(dir, "", "-in", in.toString(), "-out", out, "-cfg", cfg("x.cfg", "exe_path=" + dir.resolve("none"), "html_output_path" + d));
		assertEquals("255", r[0]);
		assertTrue(r[1].contains("Filter directory - " + dir.resolve("none") + " does not exist"), r[1]);
		// a configuration loaded in interactive mode is checked too, and the old one stays
		r = run(dir, "cfg " + noHtml + "\ncfg\nexit\n", "-interactive", "-cfg", sampleCfg());
		assertTrue(r[1].contains(" Invalid configuration file - " + noHtml + "\n"), r[1]);
		assertTrue(r[1].contains("cmd:\n " + sampleCfg() + "\n"), r[1]);
	}

	@Test
	void refusesInputThatCannotBeFiltered() throws Exception {
		// The zero byte makes the input unfilterable; the message names the output file, not the
		// input.
		Path in = Files.write(dir.resolve("a.bin"), new byte[] { 1, 0, 2 });
		String[] r = run(dir, "", "-in", in.toString(), "-out", dir.resolve("a.txt").toString(), "-cfg", sampleCfg());
		assertEquals("255", r[0]);
		assertTrue(r[1].contains("The document a.txt can not be filtered.\n"), r[1]);
	}
}

package com.seltenix.util;

import java.io.File;
import java.util.Hashtable;

/**
 * Resolves file names and command lines that hold runtime variables ($$NAME macros, see
 * MacroExpand) against the environment and the system properties; a system property wins.
 */
public class FileUtil {

	/**
	 * Expands the $$NAME macros in a path or command line; unknown names stay as they are.
	 */
	public static String resolvePath(String path) {
		if (path == null)
			return null;
		Hashtable vars = new Hashtable(System.getenv());
		// Properties are added after the environment, so a system property replaces an environment
		// variable of the same name.
		vars.putAll(System.getProperties());
		return MacroExpand.expand(path, vars);
	}

	/**
	 * Resolves a file name, relative to the parent directory when one is given.
	 */
	public static File resolveFile(File parent, String name) {
		File f = new File(resolvePath(name));
		// A name that is absolute after expansion ignores the parent.
		if (parent == null || f.isAbsolute())
			return f;
		return new File(parent, f.getPath());
	}
}

/*
 * Stand-in (stubs/) for the Microsoft JVM's registry key (only what com.seltenix.com.MSRegistry
 * calls). There is no Windows registry here: the two keys MSRegistry reads are served from what
 * they hold on Windows, the system environment ("...\Session Manager\Environment") and the Java
 * system properties ("...\Java VM\System Properties"); any other key cannot be opened.
 */
package com.ms.lang;

public class RegKey {
	private final String path;

	private RegKey(String path) {
		this.path = path;
	}

	/** Returns the root key with the given number (2 is HKEY_LOCAL_MACHINE). */
	public static RegKey getRootKey(int root) {
		// Ignores root and always gives the same key, unlike the Microsoft JVM.
		return new RegKey("");
	}

	/** Opens a sub key; the access mode is not checked. */
	public RegKey(RegKey parent, String subKey, int access) throws RegKeyException {
		this.path = subKey;
		if (!path.endsWith("\\Session Manager\\Environment") && !path.endsWith("\\Java VM\\System Properties"))
			throw new RegKeyException("no such registry key: " + subKey);
	}

	/** Returns the named value, or def when the key does not hold it. */
	public String getStringValue(String name, String def) throws RegKeyException {
		String v = path.endsWith("\\Environment") ? System.getenv(name) : System.getProperty(name);
		return v == null ? def : v;
	}
}

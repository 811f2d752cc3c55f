package com.seltenix.k2;

/**
 * A recommendation index as the server describes it (527). The legacy reply carries no path,
 * locale, charmap or thread count, so those fields stay unset (null, 0).
 */
public class K2REIndexDetails
{
	/** Meaning of the states 0 to 2, as for collections (offline, hidden, online). */
	public static final String[] nodeStates = { "offline", "hidden", "online" };

	private String name, description, operation, collectionName, treeName, lastRun, path,
		locale, charMap;
	/**
	 * threadCount is never assigned, so it always reads 0.
	 */
	private short timeLimit, threadCount;
	private byte enabled;

	public K2REIndexDetails(String name, String description, String operation, short timeLimit,
		byte enabled, String collectionName, String treeName, String schedule, String lastRun)
	{
		this.name = name;
		this.description = description;
		this.operation = operation;
		this.timeLimit = timeLimit;
		this.enabled = enabled;
		this.collectionName = collectionName;
		this.treeName = treeName;
		this.lastRun = lastRun;
	}

	/**
	 * The alias is the name given to the constructor.
	 */
	public String getAlias() { return name; }
	public String getDescription() { return description; }
	/**
	 * The type is the operation string as received.
	 */
	public String getType() { return operation; }
	public String getPath() { return path; }
	public String getLocale() { return locale; }
	public String getCharMap() { return charMap; }
	public short getThreadCount() { return threadCount; }
	/**
	 * For 0 to 2 this indexes nodeStates, so 2 gives "online". Any other value falls outside that
	 * array.
	 */
	public byte getState() { return enabled; }
	/**
	 * The last run text as received. It is not parsed.
	 */
	public String getLastUpdate() { return lastRun; }

	public String toString()
	{
		// Path, locale, charMap and the time limit are not printed.
		return "alias = " + name + "; type = " + operation + "; collection = " + collectionName
			+ "; tree = " + treeName + "; state = " + enabled;
	}
}

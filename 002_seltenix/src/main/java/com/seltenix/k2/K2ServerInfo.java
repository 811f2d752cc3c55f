package com.seltenix.k2;

/**
 * A server and what it holds, as read from the 527 reply.
 */
public class K2ServerInfo
{
	private String name, host, logDirectory;
	private int state, maxUsers, activeUsers, timeUpdated, timeStamp;
	private short majorVersion, minorVersion, platform, collections, searches, queryObjects,
		clusters, reIndexes, lastChange;
	private K2CollectionDetails[] collectionDetails;
	private K2TreeDetails[] treeDetails;
	private K2REIndexDetails[] reIndexDetails;

	public K2ServerInfo(String name, String host, int state, short majorVersion,
		short minorVersion, short platform, int maxUsers, int activeUsers, String logDirectory,
		int timeUpdated, int timeStamp, short collections, short searches, short queryObjects,
		short clusters, short reIndexes, K2CollectionDetails[] collectionDetails,
		K2TreeDetails[] treeDetails, K2REIndexDetails[] reIndexDetails, short lastChange)
	{
		this.name = name;
		this.host = host;
		this.state = state;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.platform = platform;
		this.maxUsers = maxUsers;
		this.activeUsers = activeUsers;
		this.logDirectory = logDirectory;
		this.timeUpdated = timeUpdated;
		this.timeStamp = timeStamp;
		this.collections = collections;
		this.searches = searches;
		this.queryObjects = queryObjects;
		this.clusters = clusters;
		this.reIndexes = reIndexes;
		this.collectionDetails = collectionDetails;
		this.treeDetails = treeDetails;
		this.reIndexDetails = reIndexDetails;
		this.lastChange = lastChange;
	}

	/** The server's name, which collections and trees report as their server. */
	public String getAlias() { return name; }
	public String getHost() { return host; }
	public int getState() { return state; }
	public short getMajorVersion() { return majorVersion; }
	public short getMinorVersion() { return minorVersion; }
	public short getPlatform() { return platform; }
	public int getMaxUsers() { return maxUsers; }
	public int getActiveUsers() { return activeUsers; }
	public String getLogDirectory() { return logDirectory; }
	public int getTimeUpdated() { return timeUpdated; }
	public int getTimeStamp() { return timeStamp; }
	public short getCollectionCount() { return collections; }
	public short getSearchCount() { return searches; }
	public short getQueryObjectCount() { return queryObjects; }
	public short getClusterCount() { return clusters; }
	public short getREIndexCount() { return reIndexes; }
	public K2CollectionDetails[] getCollectionDetails() { return collectionDetails; }
	public K2TreeDetails[] getTreeDetails() { return treeDetails; }
	public K2REIndexDetails[] getRecommIndexDetails() { return reIndexDetails; }
	public short getLastChange() { return lastChange; }
}

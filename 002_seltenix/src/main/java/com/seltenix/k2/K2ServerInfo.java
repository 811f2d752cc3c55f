package com.seltenix.k2;

/**
 * A server and what it holds, as read from the 527 reply.
 */
public class K2ServerInfo
{
	private String name;
	private K2CollectionDetails[] collectionDetails;
	private K2TreeDetails[] treeDetails;
	private K2REIndexDetails[] reIndexDetails;

	/**
	 * Only the name and the three detail arrays are kept. Host, state, versions, user counts,
	 * times and the other counts are accepted and dropped, so no getter returns them.
	 */
	public K2ServerInfo(String name, String host, int state, short majorVersion,
		short minorVersion, short platform, int maxUsers, int activeUsers, String logDirectory,
		int timeUpdated, int timeStamp, short collections, short searches, short queryObjects,
		short clusters, short reIndexes, K2CollectionDetails[] collectionDetails,
		K2TreeDetails[] treeDetails, K2REIndexDetails[] reIndexDetails, short lastChange)
	{
		this.name = name;
		this.collectionDetails = collectionDetails;
		this.treeDetails = treeDetails;
		this.reIndexDetails = reIndexDetails;
	}

	/** The server's name, which collections and trees report as their server. */
	public String getAlias() { return name; }
	public K2CollectionDetails[] getCollectionDetails() { return collectionDetails; }
	public K2TreeDetails[] getTreeDetails() { return treeDetails; }
	/**
	 * Returns the reIndexDetails array given to the constructor.
	 */
	public K2REIndexDetails[] getRecommIndexDetails() { return reIndexDetails; }
}

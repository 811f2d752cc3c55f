package com.seltenix.k2;

/**
 * A collection as the server describes it (527).
 */
public class K2CollectionDetails
{
	private String name, description, dataDirectory, workDirectory, gtor;
	private short state, retCount, taxCount;
	private byte action;
	private K2CollectionInfo info;

	public K2CollectionDetails(String name, String description, short state, byte action,
		String dataDirectory, String workDirectory, String gtor, short retCount,
		K2CollectionInfo info, short taxCount)
	{
		this.name = name;
		this.description = description;
		this.state = state;
		this.action = action;
		this.dataDirectory = dataDirectory;
		this.workDirectory = workDirectory;
		this.gtor = gtor;
		this.retCount = retCount;
		this.info = info;
		this.taxCount = taxCount;
	}

	public String getAlias() { return name; }
	public String getDescription() { return description; }
	public short getState() { return state; }
	public byte getAction() { return action; }
	public String getDataDirectory() { return dataDirectory; }
	public String getWorkDirectory() { return workDirectory; }
	public String getGTOR() { return gtor; }
	public short getRetCount() { return retCount; }
	public K2CollectionInfo getCollectionInfo() { return info; }
	public short getTaxCount() { return taxCount; }
}

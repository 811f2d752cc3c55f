package com.seltenix.k2;

/**
 * A tree as the server describes it (527).
 */
public class K2TreeDetails
{
	private String name, description, dataDirectory, workDirectory, htor;
	private short state, retCount;
	private byte action;
	private K2TreeInfo info;

	public K2TreeDetails(String name, String description, short state, byte action,
		String dataDirectory, String workDirectory, String htor, short retCount, K2TreeInfo info)
	{
		this.name = name;
		this.description = description;
		this.state = state;
		this.action = action;
		this.dataDirectory = dataDirectory;
		this.workDirectory = workDirectory;
		this.htor = htor;
		this.retCount = retCount;
		this.info = info;
	}

	public String getAlias() { return name; }
	public String getDescription() { return description; }
	public short getState() { return state; }
	public byte getAction() { return action; }
	public String getDataDirectory() { return dataDirectory; }
	public String getWorkDirectory() { return workDirectory; }
	public String getHTOR() { return htor; }
	public short getRetCount() { return retCount; }
	public K2TreeInfo getTreeInfo() { return info; }
}

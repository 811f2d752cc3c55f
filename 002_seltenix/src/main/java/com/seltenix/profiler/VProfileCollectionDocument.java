package com.seltenix.profiler;

/**
 * Document identified by a collection name and a VDK document key.
 */

public class VProfileCollectionDocument extends VProfileDocument
{
	/**
	 * Constructor with both parameters
	 * @param collectionName Name of VDK collection
	 * @param dockey VDK DocKey of Document
	 */
	public VProfileCollectionDocument(String collectionName, String dockey)
	{
		super();
		mCollectionName = collectionName;
		mVdkDocKey = dockey;
	}
	/**
	 * Constructor requiring no parameters
	 *
	 */
	public VProfileCollectionDocument()
	{
		super();
		// Both fields stay null until set; nothing here requires them before evaluation.
		mCollectionName = null;
		mVdkDocKey = null;
	}
	
	/**
	 * Gets the name of the Collection
	 * @return the name of the Collection
	 */
	public String getCollectionName(){return mCollectionName;}
	
	/**
	 * Sets the name of the Collection
	 * @param name Name of the collection
	 */
	public void setCollectionName(String name){mCollectionName = name;}
	
	/**
	 * Gets the Document Key
	 * @return The Document Key
	 */
	public String getVdkDocKey(){return mVdkDocKey;}
	
	/**
	 * Sets the Document Key
	 * @param key Document Key
	 */
	public void setVdkDocKey(String key){mVdkDocKey = key;}
	
	private String mCollectionName = null;
	private String mVdkDocKey = null;
}

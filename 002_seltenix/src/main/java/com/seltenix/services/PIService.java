package com.seltenix.services;

import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKBucketSetDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetSetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKPIPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatMoveArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewOut;
import com.seltenix.xmit.k2.para.K2ODKTaxCommitArg;
import com.seltenix.xmit.k2.para.K2ODKTaxDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportOut;
import com.seltenix.xmit.k2.para.K2ODKTaxImportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenOut;
import com.seltenix.xmit.k2.para.K2PIBrowseArg;
import com.seltenix.xmit.k2.para.K2PIBrowseOut;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchOut;
import com.seltenix.xmit.k2.para.K2PIGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;
import com.seltenix.xmit.k2.para.K2PISearchNewArg;
import com.seltenix.xmit.k2.para.K2PISearchNewOut;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseOut;
import com.seltenix.xmit.k2.para.K2PITaxCatSetPropertiesArg;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoArg;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoOut;
import com.seltenix.xmit.k2.para.K2PIVdkFieldAddArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldRemoveArg;

import java.rmi.RemoteException;

/**
 * Personal index search service.
 */
public interface PIService {
	/**
	 * Browses a personal index.
	 * 
	 * @param piBrowseArg
	 * @return K2PIBrowseOut
	 */
	public K2PIBrowseOut piBrowse(K2PIBrowseArg piBrowseArg)
			throws RemoteException, ServerException;

	/**
	 * Searches the personal index.
	 * 
	 * @param piSearchNewArg
	 * @return K2PISearchNewOut
	 */
	public K2PISearchNewOut search(K2PISearchNewArg piSearchNewArg)
			throws RemoteException, ServerException;

	/**
	 * Reads a batch of documents.
	 * 
	 * @param piDocReadBatchArg
	 * @return K2PIDocReadBatchOut
	 */
	public K2PIDocReadBatchOut docReadBatch(
			K2PIDocReadBatchArg piDocReadBatchArg) throws RemoteException,
			ServerException;

	/**
	 * Returns information about the personal index.
	 * 
	 * @param piGetInfoArg
	 * @return K2PIGetInfoOut
	 */
	public K2PIGetInfoOut piGetInfo(K2PIGetInfoArg piGetInfoArg)
			throws RemoteException, ServerException;

	/**
	 * Opens a bucketset.
	 * 
	 * @param bucketsetOpenArg
	 * @return K2ODKBucketSetOpenOut
	 */
	public K2ODKBucketSetOpenOut bucketsetOpen(
			K2ODKBucketSetOpenArg bucketsetOpenArg) throws RemoteException,
			ServerException;

	/**
	 * Return the info tree for a specified bucketset.
	 * 
	 * @param bucketsetGetInfoArg
	 * @return K2ODKBucketSetGetInfoOut
	 */
	public K2ODKBucketSetGetInfoOut bucketsetGetInfo(
			K2ODKBucketSetGetInfoArg bucketsetGetInfoArg)
			throws RemoteException, ServerException;

	/**
	 * Sets bucketset info.
	 * 
	 * @param bucketsetSetInfoArg
	 */
	void bucketsetSetInfo(K2ODKBucketSetSetInfoArg bucketsetSetInfoArg)
			throws RemoteException, ServerException;

	/**
	 * Deletes a bucketset.
	 * 
	 * @param bucketsetDeleteArg
	 */
	void deleteBucketset(K2ODKBucketSetDeleteArg bucketsetDeleteArg)
			throws RemoteException, ServerException;

	/**
	 * Purges a bucketset.
	 * 
	 * @param bucketsetPurgeArg
	 */
	void bucketsetPurge(K2ODKBucketSetPurgeArg bucketsetPurgeArg)
			throws RemoteException, ServerException;

	/**
	 * Browses a taxonomy.
	 * 
	 * @param taxBrowseArg
	 * @return K2PITaxBrowseOut
	 */
	public K2PITaxBrowseOut taxBrowse(K2PITaxBrowseArg taxBrowseArg)
			throws RemoteException, ServerException;

	/**
	 * Creates a new category in the taxonomy.
	 * 
	 * @param taxCatNewArg
	 * @return K2ODKTaxCatNewOut
	 */
	public K2ODKTaxCatNewOut createCategory(K2ODKTaxCatNewArg taxCatNewArg)
			throws RemoteException, ServerException;

	/**
	 * Commits the taxonomy.
	 * 
	 * @param arg
	 */
	public void taxCommit(K2ODKTaxCommitArg arg) throws RemoteException,
			ServerException;

	/**
	 * Moves a category.
	 * 
	 * @param taxCatMoveArg
	 */
	public void moveCategory(K2ODKTaxCatMoveArg taxCatMoveArg)
			throws RemoteException, ServerException;

	/**
	 * Deletes a category.
	 * 
	 * @param taxCatDeleteArg
	 */
	public void deleteCategory(K2ODKTaxCatDeleteArg taxCatDeleteArg)
			throws RemoteException, ServerException;

	/**
	 * Sets properties for a category.
	 * 
	 * @param taxCatSetProperty
	 */
	public void setCategoryProperties(
			K2PITaxCatSetPropertiesArg taxCatSetProperty)
			throws RemoteException, ServerException;

	/**
	 * Opens a taxonomy.
	 * 
	 * @param taxOpenArg
	 * @return K2ODKTaxOpenOut
	 */
	public K2ODKTaxOpenOut taxOpen(K2ODKTaxOpenArg taxOpenArg)
			throws RemoteException, ServerException;

	/**
	 * Return the info tree for a specified taxonomy.
	 * 
	 * @param taxGetInfoArg
	 * @return K2PITaxGetInfoOut
	 */
	public K2PITaxGetInfoOut taxGetInfo(K2PITaxGetInfoArg taxGetInfoArg)
			throws RemoteException, ServerException;

	/**
	 * Delete a taxonomy from the personal index.
	 * 
	 * @param taxDeleteArg
	 */
	public void deleteTaxonomy(K2ODKTaxDeleteArg taxDeleteArg)
			throws RemoteException, ServerException;

	/**
	 * Imports a taxonomy.
	 * 
	 * @param qdxImportArg
	 */
	public void importTaxonomy(K2ODKTaxImportArg qdxImportArg)
			throws RemoteException, ServerException;

	/**
	 * Exports a taxonomy.
	 * 
	 * @param taxExport
	 * @return K2ODKTaxExportOut
	 */
	public K2ODKTaxExportOut exportTaxonomy(K2ODKTaxExportArg taxExport)
			throws RemoteException, ServerException;

	/**
	 * Commits the taxonomy.
	 * 
	 * @param arg
	 */
	public void commitTaxonomy(K2ODKTaxCommitArg arg) throws RemoteException,
			ServerException;

	/**
	 * Purges the personal index.
	 * 
	 * @param piPurge
	 */
	public void purge(K2ODKPIPurgeArg piPurge) throws RemoteException,
			ServerException;

	/**
	 * Adds a VDK field.
	 * 
	 * @param piVdkFieldAdd
	 */
	public void addVDKField(K2PIVdkFieldAddArg piVdkFieldAdd)
			throws RemoteException, ServerException;

	/**
	 * Removes a VDK field.
	 * 
	 * @param piVdkFieldRemove
	 */
	public void removeVDKField(K2PIVdkFieldRemoveArg piVdkFieldRemove)
			throws RemoteException, ServerException;

	/**
	 * The service name this interface is registered under.
	 */
	public static final String service_name = "K2PISRCHSVC";
	/**
	 * This is an inlined compile-time constant, so callers must be recompiled after any change.
	 * The interface declares both taxCommit and commitTaxonomy with the same K2ODKTaxCommitArg
	 * type, so implementations must provide both methods. Every operation here, including browse,
	 * search, batch document reads, bucketset and taxonomy management, purge and VDK field
	 * changes, can throw RemoteException or ServerException. The registry key for this service is
	 * the string in service_name just above; it follows a different naming pattern than the two
	 * ODK services and must match the registered name exactly.
	 */
	public static final boolean utf8EncodingAlways = true;

}

/*
 * Represents one parametric search result, identified by the handle the service returned, and
 * fetches pages of its documents on demand. Each fetch builds a read-batch argument from the
 * handle and counts, the owner's collection fields, sort spec and enum choices, and the highlight
 * and summary settings. It sends that argument to the PI service and turns the reply into Document
 * objects through setData. The latest fetched page replaces the previous one and is what
 * getDocuments and getDocument return.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.impl.DocumentSortSpec;
import com.seltenix.search.SearchException;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.impl.FieldData;
import com.seltenix.search.impl.AbstractResultSetImpl;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2FieldHighlightArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchOut;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ParametricResult extends AbstractResultSetImpl implements VParaResultSet, Cloneable, Serializable {
	private Document[] documents;
	/**
	 * Set by DocSearcherImpl after the search; fetch reaches the enum manager, collection fields
	 * and sort spec through it.
	 */
	DocSearcherImpl owner;
	/**
	 * Summary passage limits; they stay 0 until set and are sent with every later fetch.
	 */
	private int _pbsMaxPsgBytes;
	private int _pbsMaxPsgCount;


	ParametricResult(Query query, String searchHandle) {
		super(searchHandle);
		_searchQuery = query;          
	}

	/**
	 * Rebuilds the document array from one reply. Row i takes its plain fields from the i-th
	 * Properties in _fields and its parametric fields from the i-th Hashtable in _piFields. A null
	 * reply leaves the previous documents in place.
	 */
	void setData(K2PIDocReadBatchOut out) {			
		if(out == null) return;
		long rows =  out._numRows;
		Vector data = out._fields;
		int fieldCt = out.fieldNames.length;      
		int selectCt = out._selectArray.length;
		documents = new Document[(int)rows];
		for(int i = 0; i < rows; i++) {
			Document doc = new Document();			
			Properties kdeDoc = (Properties)data.elementAt(i);
			for(int j = 0; j < fieldCt; j++) {
				String name = out.fieldNames[j];   
				String val = (String)kdeDoc.get(name);
				// Fields missing from a row are skipped, so that document's getters return null
				// for them.
				if (val != null) {
					FieldData fd = new FieldData();
					fd.setValue(val);     
					doc.putField(name, fd);       
				} 
			} 

			Hashtable piDoc = (Hashtable)out._piFields.elementAt(i);

			for(int j = 0; j < selectCt; j++) {
				String name = out._selectArray[j]._name;	     
				FieldData[] fds = (FieldData[])piDoc.get(name);
				String separator = null;
				if (fds != null) {
					for(int k = 0; k < fds.length; k++) {       
						// use the view's current separator for the value
						if (owner != null) {
							AttributeView av = (AttributeView)owner._enumManager.getEnumView(name);
							separator = av.getCurrentSeparator();
							fds[k].setSeparator(separator);
						}					
						doc.putField(name,fds[k]);
					}
				}
			}

			documents[i] = doc;			
		}       
	}

	/**
	 * Gets the documents fetched from the database.
	 * @return Document[] - The fetched documents.
	 */
	public Document[] getDocuments() {
		return documents;
	}

	/**
	 * Gets the document at the specified index.
	 * @param index - the index of a document in the fetched result.
	 * @return Document
	 */
	public Document getDocument(int index) {
		// Returns null before any fetch; an index outside the fetched page throws
		// ArrayIndexOutOfBoundsException.
		return documents == null ? null : documents[index];
	}

	/**
	 * Shared static scratch table; calcCollFields holds the class lock while it clears and fills it.
	 */
	private static Hashtable _hash = new Hashtable();


	/**
	 * Builds the field list for a fetch: score and k2dockey come first, then the three fixed
	 * fields as written and each collection field lower-cased, with duplicates collapsed by the
	 * table. For example, fields Title and title give 2 leading names plus 4 table keys, 6 names
	 * in all, the last four in table order. The static lock stops two fetches from clearing the
	 * shared table under each other.
	 */
	private static synchronized String[] calcCollFields(Vector v) {
		_hash.clear();
		_hash.put("_docid", "");
		_hash.put("VDK_IS_PARENT", "");
		_hash.put("_VDK_PARENT_KEYS", "");	
		if (v != null)
			for (int i = 0; i < v.size();i++)
				_hash.put(((String)v.elementAt(i)).toLowerCase(),"");

		String[] results = new String[_hash.size() +2];
		results[0] = "score"; results[1] = "k2dockey";
		Enumeration e = _hash.keys();
		int i = 2;
		while (e.hasMoreElements() )
			results[i++] = (String)e.nextElement();

		return results;
	}

	public AbstractDocument[] fetch(long base, long range, 
			boolean includeFullEnums)
	throws RemoteException, SearchException {       
		if (owner._enumManager.getSharedContext().isVerbose())
			System.out.println("fetching documents");


		// Base counts from 1: a base or range of zero or less is rejected before any service call.
		if (base <= 0)
			throw new SearchException("result base must be > 0");
		if (range <= 0)
			throw new SearchException("result range must be > 0");

		// Server errors are rethrown with their code in the message. Any other failure is wrapped
		// as "unable to fetch documents", including the SearchException thrown below for a missing
		// handle.
		try {
			String handle = getSearchHandle();
			if (handle == null)
				throw new SearchException(
				"parametric search must be called before fetching field values.");

			String sortSpec = getSortSpec();
			String[] fieldNames = calcCollFields(owner._collectionFields);

			// make search handle struct
			K2PIDocReadBatchArg args = new K2PIDocReadBatchArg();
			args._sortSpec = sortSpec;
			args._base = base;
			args._range = range;
			PISearchHandle trueHandle = new PISearchHandle();
			trueHandle._handle = handle;
			trueHandle._numHits = getNumHits();
			trueHandle._numProcs = getNumProcessed();
			args._search = trueHandle;           
			args._fieldNames = fieldNames;
			args._selectArray = owner._enumManager.getChoices(includeFullEnums);      
			args._keyArray = null;
			args._pbsMaxPsgBytes = _pbsMaxPsgBytes;
			args._pbsMaxPsgCount = _pbsMaxPsgCount;
			args._hl = new K2FieldHighlightArg(_fieldHighlighters);
			// Highlighting uses the separately set highlight query when there is one, and
			// otherwise the query that produced this result.
			args._hl.query = 
				getHighlightQuery() == null ? 
						_searchQuery : getHighlightQuery();			

			K2PIDocReadBatchOut output =  ServiceManager.getPIService(owner._enumManager.getSharedContext().getSearchContext()).docReadBatch(args);
			setData(output);
			Document[] docs = getDocuments();
			setNumFetched(documents == null ? 0 : documents.length);
			AbstractDocument retDocs[] = new AbstractDocument[docs.length];
			System.arraycopy(docs, 0, retDocs, 0, docs.length);               
			return retDocs;
		} catch (ServerException se) {
			throw new SearchException("Server Exception #"+se.getCode()+": \n"+se.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new SearchException("unable to fetch documents: \n"+e.getClass().getName()+";"+e.getMessage());
		}
	}

	/**
	 * Same as the three-argument fetch with includeFullEnums set to false.
	 */
	public AbstractDocument[] fetch(long base, long range)
	throws RemoteException, SearchException {       
		return fetch(base, range, false);
	}


	/**
	 * Works like the boolean overload, except that the enum manager builds the select list from
	 * the given view names.
	 */
	public AbstractDocument[] fetch(long base, long range, String[] includeFullEnumNames)
	throws RemoteException, SearchException {       
		if (owner._enumManager.getSharedContext().isVerbose())
			System.out.println("fetching documents");


		if (base <= 0)
			throw new SearchException("result base must be > 0");
		if (range <= 0)
			throw new SearchException("result range must be > 0");

		try {
			String handle = getSearchHandle();
			if (handle == null)
				throw new SearchException(
				"parametric search must be called before fetching field values.");

			String sortSpec = getSortSpec();
			String[] fieldNames = calcCollFields(owner._collectionFields);

			// make search handle struct
			K2PIDocReadBatchArg args = new K2PIDocReadBatchArg();
			args._sortSpec = sortSpec;
			args._base = base;
			args._range = range;
			PISearchHandle trueHandle = new PISearchHandle();
			trueHandle._handle = handle;
			trueHandle._numHits = getNumHits();
			trueHandle._numProcs = getNumProcessed();
			args._search = trueHandle;           
			args._fieldNames = fieldNames;
			args._selectArray = owner._enumManager.getChoices(includeFullEnumNames);      
			args._keyArray = null;
			args._pbsMaxPsgBytes = _pbsMaxPsgBytes;
			args._pbsMaxPsgCount = _pbsMaxPsgCount;
			args._hl = new K2FieldHighlightArg(_fieldHighlighters);
			args._hl.query = 
				getHighlightQuery() == null ? 
						_searchQuery : getHighlightQuery();


			K2PIDocReadBatchOut output =  ServiceManager.getPIService(owner._enumManager.getSharedContext().getSearchContext()).docReadBatch(args);
			setData(output);
			Document[] docs = getDocuments();
			AbstractDocument retDocs[] = new AbstractDocument[docs.length];
			System.arraycopy(docs, 0, retDocs, 0, docs.length);               
			return retDocs;
		} catch (ServerException se) {
			throw new SearchException("Server Exception #"+se.getCode()+": \n"+se.getMessage());
		}
		catch (Exception e) {
			throw new SearchException("unable to fetch documents: \n"+e.getClass().getName()+";"+e.getMessage());
		}
	}


	// called on every fetch
	private String getSortSpec() throws IOException, PIException {
		// A non-blank spec set on the searcher wins. A value such as "  " counts as blank and
		// falls through to the enum manager's spec; with neither, the fetch sends null.
		String spec = owner.getSortSpec();
		// if spec set through DocSearcher, use it
		if (spec != null && spec.trim().length() > 0)
			return spec;
		// otherwise get sortspec from Enum Mgr
		DocumentSortSpec dss = owner._enumManager.getSortSpec();
		if (dss != null)
			return dss.toString();
		return null;
	}

	/**
	 * Takes effect on the next fetch.
	 */
	public void setSummaryMaxPassageBytes(int val) {
		_pbsMaxPsgBytes = val;
	}

	public void setSummaryMaxPassageCount(int val) {
		_pbsMaxPsgCount = val;
	}

}

/*
 * Builds the documents of a result page from raw rows and wraps each as an AbstractDocumentImpl,
 * which getAbstractDocuments returns.
 */
package com.seltenix.search;

import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.impl.AbstractDocumentImpl;

/**
 * A search result whose documents are given as AbstractDocument (VSearch.isAbstractResult).
 */
public class AbstractDocumentResult extends Result
{
	private AbstractDocument[] docs;
	private VSearch vs;

	AbstractDocumentResult(VSearch v)
	{
		super(v);
		vs = v;
	}

	/**
	 * Until init runs, docs is null; null data gives an empty page and an empty array.
	 */
	void init(String[][] data)
	{
		documentsObj = new Documents(vs, data);
		docs = new AbstractDocument[documentsObj.size()];
		for (int i = 0; i < docs.length; i++)
			docs[i] = new AbstractDocumentImpl((Document) documentsObj.elementAt(i));
	}

	public AbstractDocument[] getAbstractDocuments()
	{
		return docs;
	}
}

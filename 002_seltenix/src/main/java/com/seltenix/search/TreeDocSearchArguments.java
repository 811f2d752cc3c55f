/*
 * Gathers tree document search settings into a K2SearchArguments: the trees to search and the
 * maximum document count.
 */
package com.seltenix.search;

import com.seltenix.k2.K2SearchArguments;
import com.seltenix.search.util.URLDecoder;

/**
 * Arguments of a tree document search: a document search (513) over trees.
 */
public class TreeDocSearchArguments
{
	VSearch vs;
	K2SearchArguments k2args = new K2SearchArguments();

	TreeDocSearchArguments(VSearch v)
	{
		vs = v;
	}

	public void setTrees(String[] trees)
	{
		// In URL strings mode each name is decoded in place, so the caller's array changes too.
		if (vs.urlStringsMode && trees != null)
			for (int i = 0; i < trees.length; ++i)
				trees[i] = URLDecoder.decode(trees[i], vs.charMap);
		k2args.setCollections(trees);
	}

	public void setMaxDocCount(int max)
	{
		k2args.setMaxDocCount(max);
	}
}

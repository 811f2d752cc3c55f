package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/** the documents of a result page, one per result row */
public class Documents extends CEnumVariant
{
	Documents(VSearch vs, String[][] data)
	{
		// Null data gives an empty list, and each document keeps its row index in the page.
		if (data != null)
			for (int i = 0; i < data.length; i++)
				addElement(new Document(vs, data[i], i));
	}
}

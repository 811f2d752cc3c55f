/*
 * Builds a list holding one TreeCategories per K2TreeCategories entry, in array order.
 */
package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2TreeCategories;

/** list of TreeCategories, one per tree */
public class TreeCategoriesList extends CEnumVariant
{
	TreeCategoriesList(K2TreeCategories[] cats)
	{
		// A null array gives an empty list.
		if (cats != null)
			for (int i = 0; i < cats.length; i++)
				addElement(new TreeCategories(cats[i]));
	}
}

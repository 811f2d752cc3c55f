/*
 * Builds a list holding one TreeCategory per K2TreeCategory entry; a null array gives an empty
 * list.
 */
package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2TreeCategory;

/** list of TreeCategory */
public class TreeCategoryList extends CEnumVariant
{
	TreeCategoryList(K2TreeCategory[] cats)
	{
		if (cats != null)
			for (int i = 0; i < cats.length; i++)
				addElement(new TreeCategory(cats[i]));
	}
}

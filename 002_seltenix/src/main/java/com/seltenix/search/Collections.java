package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2CollectionDetails;
import com.seltenix.k2.K2ServerInfo;

import java.util.Enumeration;
import java.util.Hashtable;

/** list of collections available at one or more hosts (built like KTrees) */
public class Collections extends CEnumVariant
{
	private VSearch vs;

	Hashtable uniqueMap;

	Collections(K2ServerInfo[] kinfos, VSearch av)
	{
		vs = av;
		// Servers without collection details are skipped. The same alias on two servers gives two
		// entries.
		for (int j = 0; j < kinfos.length; ++j) {
			K2CollectionDetails[] cd = kinfos[j].getCollectionDetails();
			if (cd == null)
				continue;
			for (int i = 0; i < cd.length; ++i)
				addElement(new Collection(cd[i], kinfos[j].getAlias(), kinfos[j], vs));
		}
	}

	Collections(VSearch av)
	{
		vs = av;
	}

	/**
	 * unique list of collections by alias; uniqueAliasMode 0, 1 or 2 keeps only the collections
	 * in that state
	 */
	public Collections uniqueByAlias()
	{
		uniqueMap = new Hashtable();
		for (int z = 0; z < size(); ++z) {
			Collection c = (Collection) elementAt(z);
			int mode = vs.uniqueAliasMode;
			// A mode outside 0 to 2 keeps every collection. Among duplicate aliases, the last one
			// in list order wins.
			if (mode < 0 || mode > 2 || c.getState() == mode)
				uniqueMap.put(c.alias, c);
		}
		// Follows Hashtable order, so the result need not keep the original order.
		Collections c2 = new Collections(vs);
		Enumeration e = uniqueMap.elements();
		while (e.hasMoreElements())
			c2.addElement(e.nextElement());
		return c2;
	}

	/** find a collection by its alias, or null */
	public Collection collectionByAlias(String alias)
	{
		// Rebuilds uniqueMap on every lookup, so the answer follows the current list and
		// uniqueAliasMode. An alias filtered out by mode gives null.
		uniqueByAlias();
		return (Collection) uniqueMap.get(alias);
	}

	public Collection at(int i) { return (Collection) elementAt(i); }
}

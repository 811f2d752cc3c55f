package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2ServerInfo;
import com.seltenix.k2.K2TreeDetails;

import java.util.Enumeration;
import java.util.Hashtable;

/** list of K2 trees available at one host */
public class KTrees extends CEnumVariant {

	/**
	 * build the k2 tree list for a verity server
	 * @param kinfo the info about K2 server
	 * @param av the search object
	 */
	KTrees(K2ServerInfo kinfo, VSearch av) {
		// Delegates to the array form so single- and multi-host lists are built the same way.
		this(new K2ServerInfo[] { kinfo }, av);
	}

	/**
	 * build the trees known at one or more hosts
	 * @param kinfos the info for this host(s)
	 * @param av the searching object
	 */
	KTrees(K2ServerInfo[] kinfos, VSearch av) {
		vs = av;

		// A host reporting no tree details contributes nothing; a null kinfos array throws.
		for (int j = 0; j < kinfos.length; ++j) {
			K2TreeDetails[] rd = kinfos[j].getTreeDetails();
			if (rd == null)
				continue;

			for (int i = 0; i < rd.length; ++i) {
				rd[i].getTreeInfo();
				// Each tree records the alias and info of the host that reported it.
				this.addElement(new KTree(rd[i], kinfos[j].getAlias(),
						kinfos[j], vs));
			}
		}
	}

	private VSearch vs;

	Hashtable uniqueMap;

	KTrees() {
	}

	/**
	 * get list of unique K2 trees known to the server determined by setting -
	 * uniqueAliasMode controls which tree state (0, 1 or 2) is referenced;
	 * any other mode takes trees in every state
	 * @return KTrees the unique list of trees
	 */

	public KTrees uniqueByAlias() {
		KTrees kts = this;
		uniqueMap = new Hashtable();
		for (int z = 0; z < kts.size(); ++z) {
			KTree kt = (KTree) kts.elementAt(z);
			// Modes 0, 1 and 2 keep only trees in that state; any other mode keeps all trees.
			switch (vs.uniqueAliasMode) {
			case 0:
				if (kt.getState() == 0)
					uniqueMap.put(kt.alias, kt);
				break;
			case 1:
				if (kt.getState() == 1)
					uniqueMap.put(kt.alias, kt);
				break;
			case 2:
				if (kt.getState() == 2)
					uniqueMap.put(kt.alias, kt);
				break;
			default:
				uniqueMap.put(kt.alias, kt);
			}
		}
		// The result order follows Hashtable enumeration, not the original list order.
		KTrees kt2 = new KTrees();
		kt2.vs = vs;
		Enumeration ekt = uniqueMap.elements();
		while (ekt.hasMoreElements()) {
			kt2.addElement(((KTree) ekt.nextElement()));
		}
		return kt2;
	}

	/**
	 * find a K2 tree by its alias
	 * @param alias name of the tree to be found
	 * @return KTree of the alias
	 */

	public KTree KTreeByAlias(String alias) {
		KTree kt = null;
		// Rebuilds uniqueMap first, so the lookup reflects the current alias mode.
		uniqueByAlias(); // always better update list based on alias mode
		kt = (KTree) uniqueMap.get(alias);
		return kt;
	}

	/** tree count
	 * @return int count
	 */
	public int count() {
		return size();
	}

	/** get tree definition at index i
	 * @param i the index (0 based)
	 * @return KTree at index i
	 */

	public KTree at(int i) {
		return (KTree) this.elementAt(i);
	}
}

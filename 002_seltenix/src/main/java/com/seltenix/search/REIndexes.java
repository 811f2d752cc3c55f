package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2REIndexDetails;
import com.seltenix.k2.K2ServerInfo;

import java.util.Enumeration;
import java.util.Hashtable;

public class REIndexes extends CEnumVariant {

	/**
	 * Null input gives an empty list; null entries are dropped.
	 */
	public REIndexes(REIndex[] indexes) {
		if (indexes == null)
			return;

		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] != null)
				addElement(indexes[i]);
		}
	}

	REIndexes() {
		return;
	}

	REIndexes(K2ServerInfo kinfo) {
		this(new K2ServerInfo[] { kinfo });
	}

	REIndexes(K2ServerInfo[] kinfos) {
		for (int j = 0; j < kinfos.length; ++j) {
			K2REIndexDetails[] rd = kinfos[j].getRecommIndexDetails();
			if (rd == null)
				continue;

			for (int i = 0; i < rd.length; ++i)
				this.addElement(new REIndex(rd[i], kinfos[j].getAlias()));
		}
	}

	Hashtable uniqueMap;

	public int count() {
		return size();
	}

	public REIndex at(int i) {
		// Out-of-range indexes return null instead of throwing.
		if (i < 0 || i >= count())
			return null;
		return (REIndex) this.elementAt(i);
	}

	/** unique map a vector that has unique remote index 'alias's
	 * @param uniqueAliasMode state to keep (0, 1, or 2); any other value keeps all
	 * @return REIndexes
	 */

	public REIndexes uniqueByAlias(int uniqueAliasMode) {
		REIndex ri;
		REIndexes kts = this;
		uniqueMap = new Hashtable();
		for (int z = 0; z < kts.size(); ++z) {

			ri = (REIndex) kts.elementAt(z);
			// Modes 0, 1 and 2 keep only indexes in that state; any other mode keeps all.
			switch (uniqueAliasMode) {
			case 0:
				if (ri.getState() == 0)
					uniqueMap.put(ri.getAlias(), ri);
				break;
			case 1:
				if (ri.getState() == 1)
					uniqueMap.put(ri.getAlias(), ri);
				break;
			case 2:
				if (ri.getState() == 2)
					uniqueMap.put(ri.getAlias(), ri);
				break;
			default:
				// On duplicate aliases the last entry wins; a null alias makes Hashtable.put
				// throw.
				uniqueMap.put(ri.getAlias(), ri);
			}
		}
		// The result follows Hashtable enumeration order, not the original order.
		REIndexes kt2 = new REIndexes();
		Enumeration ekt = uniqueMap.elements();
		while (ekt.hasMoreElements()) {
			kt2.addElement(((REIndex) ekt.nextElement()));
		}
		return kt2;
	}

	/** find a REIndex by its alias
	 * @param alias name of the RE index
	 * @param uniqueAliasMode code for alias search (0, 1, 2)
	 * @return REIndex 'alias' fills the bill
	 */

	public REIndex indexByAlias(String alias, int uniqueAliasMode) {
		REIndex ri = null;
		// Rebuilds uniqueMap on every call, so lookups always match the given mode.
		uniqueByAlias(uniqueAliasMode);
		ri = (REIndex) uniqueMap.get(alias);
		return ri;
	}

}

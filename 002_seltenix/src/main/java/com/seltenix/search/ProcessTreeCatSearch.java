/*
 * Runs a tree category search as one request and reply on the operation's connection. It writes
 * VSearch's category-search arguments and range, checks the reply, then reads the hit counts and
 * each tree's matched categories into a TreeCatResult. The write order and the read order must
 * match the server's layout field for field.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Error;
import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2Pair;
import com.seltenix.k2.K2TreeCatResult;
import com.seltenix.k2.K2TreeCatSearchArguments;
import com.seltenix.k2.K2TreeCategories;
import com.seltenix.k2.K2TreeCategory;
import com.seltenix.k2.security.K2User;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
 * Tree category search: one request (517, layout in {@link K2TreeCatSearchArguments}) answered
 * with the hits and the matched categories per tree.
 */
class ProcessTreeCatSearch extends ProcessK2Operation {

	TreeCatResult res;

	ProcessTreeCatSearch(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		K2Connection c = conn.k2conn;
		K2TreeCatSearchArguments a = vs.argCatSearch.k2args;
		XmitOutputStream os = c.getOutputStream();
		XmitInputStream is = c.getInputStream();
		try {
			c.writeHeader((short) 517);
			os.writeString(a.locale);
			os.writeString(a.charMap);
			os.writeInt(a.maxHits);
			os.writeInt(a.maxSearchTime);
			os.writeString(a.queryQuestion);
			os.writeArray(a.fields);
			os.writeArray(a.collections);
			os.writeString(a.docKey);
			os.writeArray(a.docKeys);
			os.writeString(a.scopeCategory);
			os.writeInt(a.maxCatCount);
			os.writeBoolean(a.subCatAll);
			os.writeShort(vs.catsStart);
			os.writeShort(vs.catsEnd);
			Vector log = a.getQueryLogVector();
			// The query log goes as a count followed by the name and value of each pair, so an
			// empty log sends just 0.
			os.writeInt(log.size());
			for (int i = 0; i < log.size(); i++) {
				os.writeString(((K2Pair) log.elementAt(i)).getName());
				os.writeString(((K2Pair) log.elementAt(i)).getValue());
			}
			K2User user = a.getUser();
			// With a logged-in user the ticket block is a true flag, the ticket and two fixed
			// ints; otherwise a single null string is written in its place.
			if (user != null && user.userExists) {
				os.writeBoolean(true);
				os.writeString(user.ticket);
				os.writeInt(2048);
				os.writeInt(0);
			}
			else
				os.writeString(null);
			os.flush();
			// The header and error code are checked before any result field is read.
			c.readHeaderAndCheck((short) 517);
			c.readErrorCodeAndCheck();
			K2TreeCatResult r = new K2TreeCatResult();
			r.docStart = is.readInt();
			r.docPage = is.readInt();
			r.searchTime = is.readInt();
			r.numHit = is.readInt();
			r.numProc = is.readInt();
			r.errorCode = new K2Error(is.readShort());
			r.errorMessage = is.readString();
			// The tree count read here sizes the array; each tree then gives its context, its
			// document key and its categories.
			r.catsPerTree = new K2TreeCategories[is.readInt()];
			for (int i = 0; i < r.catsPerTree.length; i++) {
				K2TreeCategories t = r.catsPerTree[i] = new K2TreeCategories();
				t.treeContext = is.readString();
				t.docKey = is.readString();
				t.matchedCats = readCategories(is);
			}
			res = new TreeCatResult(r);
		} catch (StreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** A count, then per category its tree, id, name, score, fields, leaf flag and parents. */
	private static K2TreeCategory[] readCategories(XmitInputStream is) throws IOException, StreamException {
		// Recursive: parents use the same layout, so a parent count of 0 ends the recursion. A
		// category with one root parent reads its fields, then 1, then the parent's fields, then
		// 0.
		K2TreeCategory[] cats = new K2TreeCategory[is.readInt()];
		for (int i = 0; i < cats.length; i++) {
			K2TreeCategory c = cats[i] = new K2TreeCategory();
			c.treeName = is.readString();
			c.id = is.readString();
			c.name = is.readString();
			c.score = is.readInt();
			c.fields = is.readStringArray();
			c.leaf = is.readBoolean();
			c.parents = readCategories(is);
		}
		return cats;
	}

	public void finalWord() throws IOException, K2Exception {
	}

	TreeCatResult getTreeCatResult() {
		return res;
	}
}

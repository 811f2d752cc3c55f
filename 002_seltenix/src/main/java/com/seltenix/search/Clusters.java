package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Exception;
import com.seltenix.search.util.ConnResource;
import com.seltenix.search.util.JSDispenser;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;

/**
 * The clusters of a search's results. They are asked for on first use, over the search handle the
 * VSearch keeps when clustering: 531 new, 533 get info, 532 free, in the layouts of the search
 * service's K2ClusteringNewArg, K2ClusterGetInfoArg/Out and K2ClusterFreeArg.
 */
public class Clusters extends CEnumVariant
{
	private VSearch vs;
	private Clustering clustering;
	private boolean fetched;

	Clusters(VSearch vs, Clustering clustering)
	{
		this.vs = vs;
		this.clustering = clustering;
	}

	public int count() throws IOException, K2Exception
	{
		fetch();
		return size();
	}

	/** The cluster at index i (0 based). */
	public Cluster at(int i) throws IOException, K2Exception
	{
		fetch();
		return (Cluster) elementAt(i);
	}

	/**
	 * Synchronized together with the fetched flag, so concurrent count and at calls fetch only
	 * once. A failure leaves fetched false, and the next call asks again.
	 */
	private synchronized void fetch() throws IOException, K2Exception
	{
		if (fetched)
			return;
		// Uses the server, key, character map and timeout of the VSearch, so the request reaches
		// the server that holds SearchHandle.
		ConnResource conn = JSDispenser.jvm.getConnResource(vs.k2ResourceSpec, vs.encryptionKey,
			VerityCharMap.mapping(vs.getCharMap()), vs.getUrlStringsMode(), vs.k2ConnTimeout);
		try {
			K2Connection c = conn.k2conn;
			XmitOutputStream os = c.getOutputStream();
			XmitInputStream is = c.getInputStream();
			// All hits are clustered. For example, with 250 found, 531 covers results 1 to 250 and
			// 533 allows up to 250 documents per cluster.
			int docs = vs.getResult().docsFound;
			// 531 new: handle, start, page, max clusters, style, effort, original order (10 = off)
			c.writeHeader((short) 531);
			os.writeString(vs.SearchHandle);
			os.writeUInt(1);
			os.writeUInt(docs);
			os.writeInt(clustering.maxClusters);
			os.writeInt(0);
			os.writeInt(0);
			os.writeInt(10);
			os.flush();
			c.readHeaderAndCheck((short) 531);
			c.readErrorCodeAndCheck();
			String handle = is.readString();
			// 533 get info: handle, get clusters (11 = on), cluster id, max keywords, max docs
			c.writeHeader((short) 533);
			os.writeString(handle);
			os.writeShort((short) 11);
			os.writeInt(0);
			os.writeInt(clustering.maxKeywords);
			os.writeUInt(docs);
			os.flush();
			c.readHeaderAndCheck((short) 533);
			c.readErrorCodeAndCheck();
			// These reply fields are read and dropped to keep the stream in step.
			is.readShort();
			is.readInt();
			is.readInt();
			int n = is.readInt();
			for (int i = 0; i < n; i++) {
				Cluster cl = new Cluster();
				// id, flags, count, score; then keywords, documents and their scores
				is.readShort();
				is.readShort();
				is.readShort();
				is.readInt();
				cl.keywords = is.readStringArray();
				cl.docs = is.readIntArray();
				// Each document's score is read only to move the stream forward.
				for (int d = 0; d < cl.docs.length; d++)
					is.readInt();
				addElement(cl);
			}
			// 532 free: handle
			c.writeHeader((short) 532);
			os.writeString(handle);
			os.flush();
			c.readHeaderAndCheck((short) 532);
			c.readErrorCodeAndCheck();
			fetched = true;
		} catch (StreamException e) {
			throw new IOException(e.getMessage());
		} finally {
			// The connection goes back to the dispenser on every path.
			conn.release();
		}
	}

	/**
	 * One cluster: its keywords and the positions of its documents in the clustered page (0 based,
	 * as search.coll.Cluster reads them; the page here is all results).
	 */
	public static class Cluster
	{
		public String[] keywords;
		public int[] docs;
	}

	/**
	 * Does not fetch, so printing never opens a connection.
	 */
	public String toString()
	{
		return fetched ? "[clusters:" + size() + "]" : "[clusters: not fetched]";
	}
}

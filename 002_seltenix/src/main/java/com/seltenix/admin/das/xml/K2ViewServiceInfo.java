/*
 * Carries viewer service settings over an xmit stream with the same field order in both
 * directions. That order is four ints for block size and document object timing, three strings for
 * templates and the cache directory, then four ints of cache limits and intervals. Because the
 * layouts match, each value written by sendViaXmit is read back by receiveViaXmit into the same
 * field.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class K2ViewServiceInfo implements Xmitable {

	public int xmitBlockSize;
	public int docObjCleanUpInterval;
	public int docObjLifeTime;
    	public int docObjMaxLifeTime;
	public String htmlDefaultTemplate;
	public String htmlTemplateDir;
	public String cacheDir;
	public int cacheMaxDiskSize;
	public int cacheCleanupInterval;
	public int cacheValidateInterval;
	public int cacheEntryLifeTime;

	/**
	 * Any change to the order or type of a write here needs the same change in receiveViaXmit and
	 * on the peer, since values are matched only by position.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
			xos.writeInt(xmitBlockSize);
			xos.writeInt(docObjCleanUpInterval);
			xos.writeInt(docObjLifeTime);
            xos.writeInt(docObjMaxLifeTime);
			xos.writeString(htmlDefaultTemplate);
			xos.writeString(htmlTemplateDir);
			xos.writeString(cacheDir);
			xos.writeInt(cacheMaxDiskSize);
			xos.writeInt(cacheCleanupInterval);
			xos.writeInt(cacheValidateInterval);
			xos.writeInt(cacheEntryLifeTime);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
			xmitBlockSize = xis.readInt();
			docObjCleanUpInterval = xis.readInt();
			docObjLifeTime = xis.readInt();
            docObjMaxLifeTime = xis.readInt();
			htmlDefaultTemplate = xis.readString();
			htmlTemplateDir = xis.readString();
			cacheDir = xis.readString();
			cacheMaxDiskSize = xis.readInt();
			cacheCleanupInterval = xis.readInt();
			cacheValidateInterval = xis.readInt();
			cacheEntryLifeTime = xis.readInt();
	}

}

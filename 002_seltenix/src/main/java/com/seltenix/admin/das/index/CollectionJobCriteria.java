package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * 
 * CollectionJobCriteria class keeps the crawl criteria configured for a collection and transmits them to the spider.
 * 
 * @see      CollectionJobInfo
 *
 */

public class CollectionJobCriteria implements Xmitable {
    /**
     * Flag names are kept as they stand; each boolean is sent in the fixed order used by
     * sendViaXmit.
     */
    public boolean followDup;
    
    /**
     * If this property is true, the spider traverses into the path, else  the spider ignores the path and continues with next collection.
     */
    public boolean followSymLink;
    
    /**
     * If true, the spider collects documents using https (secure, e.g., SSL) connection.
     */
    public boolean https;
    
    public boolean noDocRobo;
    
    public boolean noRobo;
    
    /**
     * If unlimited is true, the spider crawls with unlimited number of worker threads;
     * else, if unlimited is false, spider crawls with limited number of worker threads.
     */
    public boolean unlimited;
    
    /**
     * This property applies to CGI URLs that have query strings. If the property value 
     * is true, CGI URLs are collected. Otherwise, URLs that contains '?' or '&', or 
     * location field are skipped.
     */
    public boolean cgiok;
    
    public boolean javaScriptOK;
    
    /**
     * This property turns on collecting anchor text (if property value is true).
     */
    public boolean collectAnchorText;
    
    /**
     * This property collects additional links in documents (if property value is true).
     */
    public boolean collectLinkInfo;
    
    /**
     * This property turns on document-level duplicate filtering (if property value 
     * is true). Otherwise, no duplicate filtering is performed.
     */
    public boolean detectDupFile;
    
    /**
     * If set to true, no CRC file is created and duplicate filtering is not performed.
     */
    public boolean noDupDetect;
    
    /**
     * This property defines the maximum size of a document that can be collected. Documents that exceed this size are skipped.
     */
    public int maxDocSize;
    
    /**
     * This property defines the minimum size of a document that can be collected. Documents smaller than this size are skipped.
     */
    public int minDocSize;
    
    /**
     * This property defines the maximum number of attributes for a URL.
     */
    public int pathLen;
    
    /**
     * This property defines in minutes how frequently documents in the collection 
     * are refreshed. This property value is an integer, but is kept as a String. 
     * An empty string means no refresh is necessary. A negative integer means 
     * documents are refreshed but without a delete list. A positive number means 
     * documents are refreshed and a list of documents that are no longer available 
     * is generated.
     */
    public String refreshTime;
    
    /**
     * This property is used for If-modified-since feature. An empty string means no value is given.
     */
    public String lmd;
    
    /**
     * This property defines the maximum number of jumps allowed.
     */
    public short jumps;
    
    /**
     * This property defines interval for frequency of following "new" redirects.
     */
    public String noFollow;
    
    /**
     * This property defines where to begin skipping HTML text for previewing.
     */
    public HTMLSkipArray skipArray;
    
    /**
     * 
     * This property defines where to begin skipping HTML text for indexing.
     */
    public HTMLSkipArray indSkipArray;
    
    /**
     * This property defines a list of URL patterns to include.
     */
    public String includeArray[] = {"*"};
    
    /**
     * This property defines a list of URL patterns to exclude.
     */
    public String excludeArray[];
    
    /**
     * This property defines a list of URL patterns to include for indexing.
     */
    public String indIncludeArray[] = {"*"};
    
    /**
     * This property defines a list of URL patterns to exclude for indexing.
     */
    public String indExcludeArray[];
    
    /**
     * This property defines a list of MIME types to include.
     */
    public String mimeIncludeArray[];
    
    /**
     * This property defines a list of MIME types to exclude.
     */
    public String mimeExcludeArray[];
    
    /**
     * This property defines a list of MIME types to include for indexing.
     */
    public String indmimeIncludeArray[];
    
    /**
     * This property defines a list of MIME types to exclude for indexing.
     */
    public String indmimeExcludeArray[];
    
    /**
     * This property defines a list of domain names to include. This is useful only if the proxy is specified.
     */
    public String domainArray[];
    
    /**
     * This property defines a list of host/ports to include. This is useful only if the proxy attributes are specified.
     */
    public String hostArray[];
    
    /**
     * This property defines the query string to use, if the documents are gateway documents.
     */
    public String queryStr;

    
    /**
     * This is the constructor methods and it instantiates the 'skipArray' and the 'indSkipArray' objects of the HTMLSkipArray class
     */
    public CollectionJobCriteria()
    {
        // Both skip arrays start empty rather than null, so a fresh instance can be written
        // without setting them.
        skipArray = new HTMLSkipArray();
        indSkipArray = new HTMLSkipArray();
    }
    /**
     * This is a overridden method of the interface Xmitable. It writes every property to the stream.
     */
    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        // The leading 1 tells the reader an object follows; receiveViaXmit returns at once if it
        // reads 0.
        xos.writeShort((short)1);
        xos.writeBoolean(followDup);
        xos.writeBoolean(followSymLink);
        xos.writeBoolean(https);
        xos.writeBoolean(noDocRobo);
        xos.writeBoolean(noRobo);
        xos.writeBoolean(unlimited);
        xos.writeBoolean(cgiok);
        xos.writeBoolean(javaScriptOK);
        xos.writeBoolean(collectAnchorText);
        xos.writeBoolean(collectLinkInfo);
        xos.writeBoolean(detectDupFile);
        xos.writeBoolean(noDupDetect);
        xos.writeInt(maxDocSize);
        xos.writeInt(minDocSize);
        xos.writeInt(pathLen);
        // String and array fields may be null here; the stream layer decides how null is written.
        xos.writeString(refreshTime);
        xos.writeString(lmd);
        xos.writeShort(jumps);
        xos.writeString(noFollow);
        xos.writeObject(skipArray);
        xos.writeObject(indSkipArray);

        // Field order must match receiveViaXmit exactly, since nothing on the stream names the
        // fields; adding a field means adding it at the same position on both sides.
        xos.writeArray(includeArray);
        xos.writeArray(excludeArray);
        xos.writeArray(indIncludeArray);
        xos.writeArray(indExcludeArray);
        xos.writeArray(mimeIncludeArray);
        xos.writeArray(mimeExcludeArray);
        xos.writeArray(indmimeIncludeArray);
        xos.writeArray(indmimeExcludeArray);
        xos.writeArray(domainArray);
        xos.writeArray(hostArray);
        xos.writeString(queryStr);
    }
/**
 * This is a overridden method of the interface Xmitable
 */
    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        // A zero marker leaves every field at its current value, including the default include
        // patterns of "*".
        short isObject = xis.readShort();
        if(isObject == 0)
            return;
        
        followDup = xis.readBoolean();
        followSymLink = xis.readBoolean();
        https = xis.readBoolean();
        noDocRobo = xis.readBoolean();
        noRobo = xis.readBoolean();
        unlimited = xis.readBoolean();
        cgiok = xis.readBoolean();
        javaScriptOK = xis.readBoolean();
        collectAnchorText = xis.readBoolean();
        collectLinkInfo = xis.readBoolean();
        detectDupFile = xis.readBoolean();
        noDupDetect = xis.readBoolean();
        maxDocSize = xis.readInt();
        minDocSize = xis.readInt();
        pathLen = xis.readInt();
        refreshTime = xis.readString();
        lmd = xis.readString();
        jumps = xis.readShort();
        noFollow = xis.readString();
        // Fresh skip arrays are created before each read so that data from an earlier read is not
        // kept.
        skipArray = new HTMLSkipArray();
        xis.readObject(skipArray);
        indSkipArray = new HTMLSkipArray();
        xis.readObject(indSkipArray);

        // Received arrays replace the defaults entirely, so the default include pattern of "*" is
        // lost unless the sender writes it.
        includeArray = xis.readStringArray();
        excludeArray = xis.readStringArray();
        indIncludeArray = xis.readStringArray();
        indExcludeArray = xis.readStringArray();
        mimeIncludeArray = xis.readStringArray();
        mimeExcludeArray = xis.readStringArray();
        indmimeIncludeArray = xis.readStringArray();
        indmimeExcludeArray = xis.readStringArray();
        domainArray = xis.readStringArray();
        hostArray = xis.readStringArray();
        queryStr = xis.readString();
    }

}

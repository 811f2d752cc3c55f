package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.NotActiveException;

/**
 * An instance of this class is returned to indicate Indexing statistics
 * of a collection job.
 */
public class CollectionJobStats implements Xmitable {
    /**
     * Counters are filled only by receiveViaXmit and stay zero until then; there are no setters.
     */
    int docCrawled;
    int docInserted;
    int docIndexed;
    int docSkipDup;
    int docSkipNotFound;
    int docSkipAll;
    int docDeleted;
    int docBadCount;
    int crawlCandidates;
    int beingCrawled;
    int docFailAll;
    int childIndexed;
    int childDeleted;
    int childBad;
    int elapsedTime;


    /**
     * Returns the number of documents crawled.
     *
     * @return The number of documents crawled.
     */
    public int getDocCrawledCount() {return this.docCrawled;}
    /**
     * returns the number of documents inserted.
     *
     * @return The number of documents inserted.
     */
    public int getDocInsertedCount() {return this.docInserted;}
    /**
     * returns the number of documents indexed.
     *
     * @return The number of documents indexed.
     */
    public int getDocIndexedCount() {return this.docIndexed;}
    /**
     * returns the number of documents skipped dup.
     *
     * @return The number of documents skipped dup.
     */
    public int getDocSkipDupCount() {return this.docSkipDup;}
    /**
     * returns the number of documents skipped not found.
     *
     * @return The number of documents skipped not found.
     */
    public int getDocSkipNotFoundCount() {return this.docSkipNotFound;}
    /**
     * returns the number of documents skipped all.
     *
     * @return The number of documents skipped all.
     */
    public int getDocSkipAllCount() {return this.docSkipAll;}
    /**
     * returns the number of documents deleted.
     *
     * @return The number of documents deleted.
     */
    public int getDocDeletedCount() {return this.docDeleted;}
    /**
     * returns the number of documents bad.
     *
     * @return The number of documents bad.
     */
    public int getDocBadCount() {return this.docBadCount;}
    /**
     * returns the number of crawl candidates.
     *
     * @return The number of crawl candidates.
     */
    public int getCrawlCandidateCount() {return this.crawlCandidates;}
    /**
     * returns the number of documents currently being crawled.
     *
     * @return The number of documents currently being crawled.
     */
    public int getBeingCrawledCount() {return this.beingCrawled;}
    /**
     * returns the number of documents failed all.
     *
     * @return The number of documents failed all.
     */
    public int getDocFailAllCount() {return this.docFailAll;}
    /**
     * returns the number of child indexed.
     *
     * @return The number of child indexed..
     */
    public int getChildIndexedCount() {return this.childIndexed;}
    /**
     * returns the number of child deleted.
     *
     * @return The number of child deleted.
     */
    public int getChildDeletedCount() {return this.childDeleted;}
    /**
     * returns the number of child bad.
     *
     * @return The number of child bad.
     */
    public int getChildBadCount() {return this.childBad;}
    /**
     * returns the elapsed time of job
     *
     * @return The elapsed time in seconds
     */
    public int getElapsedTimeCount() {return this.elapsedTime;}
    /**
     * Returns the elapsed time in a nice string format.
     * ( h:mm:ss or mm:ss )
     *
     * @return a string indicating elapsed time.
     */
    public String getElapsedTimeString() {
        // Splits seconds into hours, minutes and seconds, for example 3725 gives 1 hour, 125
        // remaining, 2 minutes and 5 seconds.
        int hour = this.elapsedTime / 3600;
        int similiar = this.elapsedTime % 3600;
        int minute = similiar / 60;
        int sec = similiar % 60;
        // Hours are shown only when non-zero, so short jobs print as m:ss without a leading zero.
        String rst = (hour > 0) ? String.valueOf(hour) + ":" : "";
        // Minutes are zero-padded only when an hour part precedes them, so 3725 prints "1:02:05"
        // while 125 prints "2:05".
        if ((minute < 10) && (rst.length() > 0))
            rst += "0";
        rst += String.valueOf(minute) + ":";
        // Seconds are always two digits; 60 seconds prints "1:00".
        if (sec < 10)
            rst += "0";
        rst += String.valueOf(sec);
        return rst;
    }

    /**
     * xmit method to serialize itself over a xmit stream.
     */
    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException {
        // These statistics travel only from server to client, so writing them always fails with
        // NotActiveException.
        throw new NotActiveException ("Send via xmit not supported.");
    }

    /**
     * xmit method to deserialize itself from a xmit stream
     */
    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException {
        // The fifteen counters arrive as ints in this exact order; elapsed time comes last and is
        // in seconds.
        this.docCrawled = is.readInt();
        this.docInserted = is.readInt();
        this.docIndexed = is.readInt();
        this.docSkipDup = is.readInt();
        this.docSkipNotFound = is.readInt();
        this.docSkipAll = is.readInt();
        this.docDeleted = is.readInt();
        this.docBadCount = is.readInt();
        this.crawlCandidates = is.readInt();
        this.beingCrawled = is.readInt();
        this.docFailAll = is.readInt();
        this.childIndexed = is.readInt();
        this.childDeleted = is.readInt();
        this.childBad = is.readInt();
        this.elapsedTime = is.readInt();
    }
}

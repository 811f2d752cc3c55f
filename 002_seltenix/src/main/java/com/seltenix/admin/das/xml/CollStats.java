/*
 * Holds statistics for one collection or index as received over xmit, and formats them as text.
 * receiveViaXmit fills eight strings, the partition count and four counters read as unsigned ints
 * into long fields. sendViaXmit logs and throws NotActiveException on every call, so instances can
 * be received but not sent. toString lays out one labelled line per field.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/**
 * CollStats contains details about a K2 collection/index.
 * This class does not support the Xmit interface for sending, 
 * because it is never needed to send an instance of this class.
 */
public class CollStats implements IndexConstants, Xmitable {

    public String	alias;
    public String	path;
    public String	created;
    public String	lastModified;
    public String	lastSqueezed;
    public String	lastPurged;
    public String	locale;
    public String	charmap;
    public int		partitions;
    public long		liveDocs;
    public long		delDocs;
    public long		dddSize;
    public long		didSize;

    public void sendViaXmit(XmitOutputStream ostream) throws NotActiveException 
    {
	// The exception is logged before it is thrown, so a log entry is left even when the caller
	// catches it.
	NotActiveException e = 
		new NotActiveException("Send via xmit not supported.");
	AdminLogger.logError(e);
	throw e;
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {
	alias		 = istream.readString();
	path		 = istream.readString();
	created		 = istream.readString();
	lastModified	 = istream.readString();
	lastSqueezed	 = istream.readString();
	lastPurged	 = istream.readString();
	locale		 = istream.readString();
	charmap		 = istream.readString();
	partitions	 = (int) istream.readInt();
	liveDocs	 = (long)istream.readUInt();
	delDocs		 = (long)istream.readUInt();
	dddSize		 = (long)istream.readUInt();
	didSize		 = (long)istream.readUInt();
    }

    public String toString() {
	// Every line ends in a newline, so the result has thirteen lines; a field that was never
	// received prints as null for strings or 0 for numbers, because StringBuffer appends a null
	// reference as the text null.
	StringBuffer   arg = new StringBuffer();

	arg.append("Alias                : ").append(alias).append("\n");
	arg.append("Path                 : ").append(path).append("\n");
	arg.append("Date Created         : ").append(created).append("\n");
	arg.append("Date Last Modified   : ").append(lastModified).append("\n");
	arg.append("Date Last Squeezed   : ").append(lastSqueezed).append("\n");
	arg.append("Date Last Purged     : ").append(lastPurged).append("\n");
	arg.append("Verity Locale        : ").append(locale).append("\n");	
	arg.append("Verity Character Map : ").append(charmap).append("\n");
	// For partitions of 3 this appends the line "Number of Partitions : 3" followed by a newline.
	arg.append("Number of Partitions : ").append(partitions).append("\n");
	arg.append("Number of Live Docs  : ").append(liveDocs).append("\n");
	arg.append("Number of Deleted Docs : ").append(delDocs).append("\n");
	arg.append("Size of *.ddd (KB)   : ").append(dddSize).append("\n");
	arg.append("Size of *.did (KB)   : ").append(didSize).append("\n");

	return arg.toString();
    }
}
// EOF

/*
 * Serializes a transaction request. sendViaXmit writes the character set, locale and type, then
 * the count and contents of the subtransaction Vector, then the name/value pairs as a square, then
 * a zero server count. The private static helpers each write one nested part, and entities go
 * through XmitRecommendHelper. The subtransactions, names and values must all be set before
 * sending, because their sizes are read unconditionally.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.search.Entity;
import com.seltenix.search.RecommendationException;
import com.seltenix.search.Subtransaction;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Vector;

public class K2RETransactionArg
	extends
	RPCArg
	implements
	Internationalizable
{

/**
 * Written as the final short of every request; it is always zero.
 */
private static final short _serverCount = 0;

private String _charSet = null;
private String _locale = null;
private short _transactionType = 0;
private Vector _subTxns = null;
private Vector _names = null;
private Vector _values = null;

public void setLocale(String locale) {
    _locale = locale;
}

public void setTransactionType(short transactionType) {
    _transactionType = transactionType;
}

public void setSubtransactions(Vector subtransactions) {
    _subTxns = subtransactions;
}

public void setNameValueSquare(Vector names, Vector values) {
    _names = names;
    _values = values;
}

public short getTicketSpec() {
    return 0;
}

public void sendViaXmit(XmitOutputStream stream)
    throws
	IOException,
	StreamException
{
    try {
	stream.writeString(getCharSet());
	stream.writeString(_locale);
	stream.writeShort(_transactionType);
	// A RecommendationException from any Subtransaction getter is rethrown below as a
	// StreamException carrying only its message.
	stream.writeInt(_subTxns.size());
	for (int i = 0; i < _subTxns.size(); i++) {
	    sendSubtransactionViaXmit(stream,
				      (Subtransaction)_subTxns.elementAt(i));
	}
	sendNameValueSquareViaXmit(stream, _names, _values);
	stream.writeShort(_serverCount);

// nothing else to do

    }
    catch (RecommendationException e) {
	throw new StreamException(e.getMessage());
    }
}

public String getMethod() {
    return "769";
}

public String getCharSet() {
    return _charSet;
}

public void setCharSet(String charSet) {
    _charSet = charSet;
}

private static void sendSubtransactionViaXmit(XmitOutputStream stream,
					      Subtransaction subtransaction)
	throws
	    IOException,
	    StreamException,
	    RecommendationException
{
    // Each subtransaction is written as its type, locale, the target entity with its relevance,
    // the hide-target int and the source count, followed by each source entity with its own
    // relevance.
    stream.writeShort(subtransaction.getTransactionType());
    stream.writeString(subtransaction.getLocale());
    sendTargetViaXmit(stream,
		      subtransaction.getTarget(),
		      subtransaction.getTargetRelevanceOfHist());
    stream.writeInt(subtransaction.getHideTarget());
    stream.writeInt(subtransaction.getSourceCount());
    for (int i = 0; i < subtransaction.getSourceCount(); i++) {
	sendSourceViaXmit(stream,
			  subtransaction.getSourceAt(i),
			  subtransaction.getSourceRelevanceAt(i));
    }
}

private static void sendSourceViaXmit(XmitOutputStream stream,
				       Entity src,
				       int relevance)
    throws
	IOException,
	StreamException
{
    XmitRecommendHelper.sendEntityViaXmit(stream, src);
    stream.writeInt(relevance);
}

private static void sendTargetViaXmit(XmitOutputStream stream, Entity dest,
				      int relevance)
    throws
	IOException,
	StreamException
{
    XmitRecommendHelper.sendEntityViaXmit(stream, dest);
    stream.writeInt(relevance);
}

private static void sendNameValueSquareViaXmit(XmitOutputStream stream,
							 Vector names,
							 Vector values)
    throws
	IOException,
	StreamException
{
    // Rows follow the names Vector. values must hold at least as many elements, or elementAt
    // throws ArrayIndexOutOfBoundsException; any extra values are ignored.
    String[][] square = new String[names.size()][2];
    for (int i = 0; i < names.size(); i++) {
	square[i][0] = (String)names.elementAt(i);
	square[i][1] = (String)values.elementAt(i);
    }
    sendSquareViaXmit(stream, square);
}

private static void sendSquareViaXmit(XmitOutputStream stream,
				       String[][] s)
    throws
	IOException,
	StreamException
{
    int totalRows = 0;
    int numFields = 0;
    int dataSize = 0;
    boolean squareNotNull = true;
    // A null or empty square, or one whose first row is null, is sent as a single false flag.
    if (s == null || s.length <= 0 || s[0] == null) {
	squareNotNull = false;
    }
    else {
	totalRows = s.length;
	// The column count comes from the first row, so every later row must be at least that long.
	numFields = s[0].length;
	for (int i = 0; i < totalRows; i++) {
	    for (int j = 0; j < numFields; j++) {
		if (null != s[i][j]) {
		    // dataSize adds each string's length plus one terminator per field: rows {"a","bc"}
		    // and {"d",null} give 2+3+2+1 = 8.
		    dataSize += s[i][j].length();
		}
		dataSize++; //  for null character
	    }
	}
    }
    stream.writeBoolean(squareNotNull);
    if (squareNotNull) {
	stream.writeInt(totalRows);
	stream.writeShort((short)numFields);
	stream.writeInt(dataSize);
	for (int i = 0; i < totalRows; i++) {
	    for (int j = 0; j < numFields; j++) {
		stream.writeString(s[i][j]);
	    }
	}
    }

}

}

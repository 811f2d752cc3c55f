/*
 * Builds the request that starts a recommendation. The setters fill the fields, and sendViaXmit
 * writes locale, character set, type, maximum documents, score threshold, query parser, sort spec,
 * date format, field names, collection names, input entities and input indexes, in that order.
 * Entities go through XmitRecommendHelper, and the two private helpers write a zero count when
 * their input is null.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.search.Entities;
import com.seltenix.search.Entity;
import com.seltenix.search.REIndex;
import com.seltenix.search.REIndexes;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2RecommendNewArg
	extends
	RPCArg
	implements
	Internationalizable
{
/**
 * Shared by setCharMap and setCharSet; getCharSet returns it, and it is sent second, after the
 * locale.
 */
private String _charMap = null;
private String _locale = null;
private short _recommendationType = 0;
private int _maxDocs = 0;
private int _scoreThreshold = 0;
private String _queryParser = null;
/**
 * Sent as is unless setSortSpec replaces it; every other field defaults to null or zero.
 */
private String _sortSpec = "score d k2dockey a";
private String _dateOutputFormat = null;
private String[] _fieldNames = null;
private String[] _collNames = null;
private Entities _inputEntities = null;
private REIndexes _inputRIs = null;

public void setCharMap(String charMap) {
    _charMap = charMap;
}

public void setLocale(String locale) {
    _locale = locale;
}

public void setRecommendationType(short recommendationType) {
    _recommendationType = recommendationType;
}

public void setMaxDocs(int maxDocs) {
    _maxDocs = maxDocs;
}

public void setScoreThreshold(int scoreThreshold) {
    _scoreThreshold = scoreThreshold;
}

public void setQueryParser(String queryParser) {
    _queryParser = queryParser;
}

public void setSortSpec(String sortSpec) {
    _sortSpec = sortSpec;
}

public void setDateOutputFormat(String dateOutputFormat) {
    _dateOutputFormat = dateOutputFormat;
}

public void setFieldNames(String[] fieldNames) {
    _fieldNames = fieldNames;
}

public void setCollNames(String[] collNames) {
    _collNames = collNames;
}

public void setInputEntities(Entities inputEntities) {
    _inputEntities = inputEntities;
}

public void setInputRIs(REIndexes inputRIs) {
    _inputRIs = inputRIs;
}

/**
 * Constant 2, as for the entity lookup request; the other requests return 0.
 */
public short getTicketSpec() {
    return 2;
}

public void sendViaXmit(XmitOutputStream stream)
    throws
	IOException,
	StreamException
{
    stream.writeString(_locale);
    stream.writeString(getCharSet());
    stream.writeShort(_recommendationType);
    stream.writeInt(_maxDocs);
    stream.writeInt(_scoreThreshold);
    stream.writeString(_queryParser);
    stream.writeString(_sortSpec);
    stream.writeString(_dateOutputFormat);
    stream.writeArray(_fieldNames);
    stream.writeArray(_collNames);
    sendInputEntitiesViaXmit(stream, _inputEntities);
    sendInputRIsViaXmit(stream, _inputRIs);
}

public String getMethod() {
    return "770";
}

public String getCharSet() {
    return _charMap;
}

public void setCharSet(String charSet) {
    _charMap = charSet;
}

private static void sendInputEntitiesViaXmit(XmitOutputStream stream,
					     Entities entities)
    throws
	IOException,
	StreamException
{
    // A null or empty collection is sent as a single zero count.
    if (entities != null && entities.size() > 0) {
	stream.writeInt(entities.size());
	for (int i = 0; i < entities.size(); i++) {
	    XmitRecommendHelper.sendEntityViaXmit(stream,
						  (Entity) entities.elementAt(i));
	    // Each entity is followed by a zero short.
	    stream.writeShort((short)0);
	}
    }
    else {
	stream.writeInt(0);
    }
}

private static void sendInputRIsViaXmit(XmitOutputStream stream,
					REIndexes reindexes)
    throws
	IOException,
	StreamException
{
    int i;
    // A null holder writes count 0. Otherwise the count is followed by type and alias pairs, which
    // K2RecommendGetInfoOut reads back in the same order.
    if (reindexes != null ) {
	stream.writeInt(reindexes.getCount());
	for (i = 0; i < reindexes.getCount(); i++) {
	    REIndex reindex = reindexes.at(i);
	    stream.writeString(reindex.getType());
	    stream.writeString(reindex.getAlias());
	}
    }
    else {
	stream.writeInt(0);
    }
}

}

/*
 * Parses a results reply in one fixed order: the score count, an error code and message, an
 * optional square of field values, the scores, an optional block of document-ID mappings, the
 * result entities, and then the collection, index and entity error lists. receiveViaXmit drives
 * the parse and hands the square and the docId block to private readers. readCount rejects
 * negative counts before they size arrays.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.search.Entities;
import com.seltenix.search.Entity;
import com.seltenix.search.REIndex;
import com.seltenix.search.REIndexes;
import com.seltenix.search.RecommendationException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;

public class K2RecommendGetInfoOut
	extends
	RPCOut
{

private short _errorCode;
private String _errorMessage;
private String[][] _square;
private int[] _scores;
private Entities _outputEntities;
private K2DocIdMapping[] _details;
private String[] _collNames;
private String[] _treeNames;
private short[] _errorCollCodes;
private String[] _errorCollNames;
private short[] _errorRICodes;
private REIndexes _errorRIs = null;
private short[] _errorEntityCodes;
private Entities _errorEntities = null;

public Entities getEntities()
    throws
	RecommendationException
{
    return _outputEntities;
}

public String[][] getSquare()
    throws
	RecommendationException
{
    // Null when the reply's square flag was false.
    return _square;
}

private String[][] readSquare(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    String[][] s = null;
    if (stream.readBoolean()) {
	// The stream's character set is mapped to the encoding used to decode the field bytes; a null
	// mapping falls back to the platform default charset.
	String internalCharEncoding = VerityCharMap.mapping(stream.getCharSet());
	int totalRows = stream.readInt();
	short numFields = stream.readShort();
	// The check below widens the product to long so that huge counts cannot wrap past it; 3 rows
	// of 2 fields need a dataSize of at least 6.
	int dataSize = stream.readInt();
	// each field takes at least its terminating zero byte
	if (totalRows < 0 || numFields < 0 || dataSize < 0 ||
	    (long)totalRows * numFields > dataSize) {
	    throw new StreamException("Invalid square dimensions");
	}
	s = new String[totalRows][numFields];
	// Fields are cut from this buffer at zero bytes, row by row. The scan stops at dataSize, at
	// the buffer's length, after the last row, or at once when numFields is 0.
	byte rawSquare[] = stream.readBytes(dataSize);
	int row = 0;
	int field = 0;
	int startPos = 0;
	// each field value is terminated by a zero byte
	for (int pos = 0;
	     pos < dataSize && pos < rawSquare.length &&
		 row < totalRows && numFields > 0;
	     pos++) {
	    if (rawSquare[pos] == 0) {
		int bytesShort = pos - startPos;
		// An empty field, as between two adjacent zero bytes, leaves its cell null rather than an
		// empty string.
		if (bytesShort > 0) {
		    if (null == internalCharEncoding) {
			s[row][field] = new String(rawSquare, startPos, bytesShort);
		    }
		    else {
			s[row][field] = new String(rawSquare,
					     startPos,
					     bytesShort,
					     internalCharEncoding);
		    }
		}
		startPos = pos + 1;
		// With 2 fields, the second zero byte completes row 0 and the next one fills row 1, field
		// 0.
		if (++field == numFields) {
		    row++;
		    field = 0;
		}
	    }
	}
    }
    return s;
}

private K2DocIdMapping
receiveDocIdMappingViaXMit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    // Each mapping is an int document ID followed by two shorts, which the constructor widens to
    // int.
    int docId = stream.readInt();
    short collIndex = stream.readShort();
    short treeIndex = stream.readShort();
    return new K2DocIdMapping(docId, collIndex, treeIndex);
}

private void receiveDocIdDetailsViaXMit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    boolean valid = stream.readBoolean();
    // A false flag leaves _details, _collNames and _treeNames null.
    if (valid == false) return;
    int docIdCount = readCount(stream.readInt());
    _details = new K2DocIdMapping[docIdCount];
    for (int i = 0; i < docIdCount; i++) {
	_details[i] = receiveDocIdMappingViaXMit(stream);
    }
    short collCount = (short)readCount(stream.readShort());
    _collNames = new String[collCount];
    for (int i = 0; i < collCount; i++) {
	_collNames[i] = stream.readString();
    }
    short treeCount = (short)readCount(stream.readShort());
    _treeNames = new String[treeCount];
    for (int i = 0; i < treeCount; i++) {
	_treeNames[i] = stream.readString();
    }
    short objTypesCount = stream.readShort();
    for (int i = 0; i < objTypesCount; i++) {
	int objType = stream.readInt();
    }
}

public void receiveViaXmit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    // This count also sizes _scores, so a negative value is rejected before allocation.
    int numEntities = readCount(stream.readInt());
    _errorCode = stream.readShort();
    _errorMessage = stream.readString();
    _square = readSquare(stream);
    _scores = new int[numEntities];
    for (int i = 0; i < numEntities; i++) {
	_scores[i] = stream.readInt();
    }

    receiveDocIdDetailsViaXMit(stream);
    int entitiesSize = stream.readInt();
    if (entitiesSize > 0) {
	Entity[] entities = new Entity[entitiesSize];
	for (int i = 0; i < entitiesSize; i++) {
	    Entity entity = new Entity();
	    entity.setEntityType(stream.readString());
	    entity.setEntityID(stream.readString());
	    if (i < numEntities) { // in case something happened
		// Scores arrive as integers scaled by 10000, so 8750 becomes "0.875". Entities beyond the
		// score count get no score.
		entity.setScore(Double.toString((double)_scores[i] / 10000.));
	    }
	    entity.setRank(i + 1);
	    entities[i] = entity;
	}
	_outputEntities = new Entities(entities);
    }
    else {
	// An Entities object is stored even when there are no entities, so getEntities is non-null
	// after a successful receive.
	_outputEntities = new Entities(null);
    }
    int collCodeSize = stream.readInt();
    // Each error list sends all of its codes first, then all of its names; a count of zero or less
    // yields empty arrays.
    if (collCodeSize > 0) {
	_errorCollCodes = new short[collCodeSize];
	for (int i = 0; i < collCodeSize; i++) {
	    _errorCollCodes[i] = stream.readShort();
	}
	_errorCollNames = new String[(short)collCodeSize];
	for (int i = 0; i < (short)collCodeSize; i++) {
	    _errorCollNames[i] = stream.readString();
	}
    }
    else {
	_errorCollCodes = new short[0];
	_errorCollNames = new String[0];
    }
    int riCodeSize = stream.readInt();
    REIndex[] ris = null;
    if (riCodeSize > 0) {
	_errorRICodes = new short[riCodeSize];
	for (int i = 0; i < riCodeSize; i++) {
	    _errorRICodes[i] = stream.readShort();
	}
	ris = new REIndex[riCodeSize];
	for (int i = 0; i < riCodeSize; i++) {
	    String type = stream.readString();
	    String alias = stream.readString();
	    ris[i] = new REIndex(type, alias);
	}
	_errorRIs = new REIndexes(ris);
    }
    else {
	// For index and entity errors, an empty list leaves the name holder null rather than empty.
	_errorRICodes = new short[0];
	_errorRIs = null;
    }
    int entityCodeSize = stream.readInt();
    Entity[] eNames = null;
    if (entityCodeSize > 0) {
	_errorEntityCodes = new short[entityCodeSize];
	for (int i = 0; i < entityCodeSize; i++) {
	    _errorEntityCodes[i] = stream.readShort();
	}
	eNames = new Entity[entityCodeSize];
	for (int i = 0; i < entityCodeSize; i++) {
	    String type = stream.readString();
	    String id = stream.readString();
	    eNames[i] = new Entity(type, id);
	}
	_errorEntities = new Entities(eNames);
    }
    else {
	_errorEntityCodes = new short[0];
	_errorEntities = null;
    }

}

private static int readCount(int count)
    throws
	StreamException
{
    // Turns a negative count into a StreamException before it can size an array.
    if (count < 0) {
	throw new StreamException("Invalid count: " + count);
    }
    return count;
}

private class K2DocIdMapping
{
private int _docId;
private int _collIndex;
private int _treeIndex;
public K2DocIdMapping(int docId,
		      int collIndex,
		      int treeIndex)
{
    super();
    _docId = docId;
    _collIndex = collIndex;
    _treeIndex = treeIndex;
}

}

}

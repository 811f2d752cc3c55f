/*
 * Request argument, method code 71, that builds topics from auto-extracted categories. validArg
 * requires LRC properties because sendViaXmit reads the collections and numeric thresholds from
 * _props; after them it writes the auto-categorization field and delimiter strings and the
 * category names.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.rpc.transport.InvalidArgumentException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTopicsFromAutoExtractArg extends K2ODKTpsetArg implements Internationalizable
{
	/**
	 * Private, unlike the other fields, so it is set only through setCharSet.
	 */
	private String _charmap;

	public String _tpsetHandle;
 	public long flags;
 	public String[] _categoryNames;
	public LRCProperties _props;
 	public String _autoCatField;
 	public String _autoCatCatDelim;
 	public String _autoCatHierDelim;
 	public String _autoCatPrefixIgnore;

	public void setCharSet(String cm) { _charmap = cm; }
	public String getCharSet() { return _charmap; }

	public boolean validArg() throws InvalidArgumentException
	{
		if(_props == null){
			throw new InvalidArgumentException("Null LRC properties.");
		}

		return true;
	}

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		// The order is fixed: character map, handle and flags first, then the LRC properties, then
		// the auto-category strings and names.
		xos.writeString(_charmap);
		xos.writeUTFString(_tpsetHandle);
		// flags is written unchanged; the caller chooses its bits.
		xos.writeUInt(flags);

		xos.writeArray(_props.getCollections());
		xos.writeDouble(_props.getDocFreqLowThreshold());
		xos.writeDouble(_props.getDocFreqUpThreshold());
		xos.writeInt(_props.getMaxNumTopicEvidences());
		xos.writeInt(_props.getMaxNumIter());
		xos.writeDouble(_props.getCategoryThreshold());
		xos.writeDouble(_props.getPenalty());

		xos.writeString(_autoCatField);
		xos.writeString(_autoCatCatDelim);
		xos.writeString(_autoCatHierDelim);
		xos.writeString(_autoCatPrefixIgnore);
		xos.writeArray(_categoryNames);
	}
	public String getMethod() { return "71"; }

}

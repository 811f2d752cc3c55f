package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2PIBrowseSelect - xmit object defining the structure parms for the
 * DocReadBatch call.
 */
public class K2PIBrowseSelect implements Xmitable, Cloneable
 {
	public String  _name;
	public String  _enumString;
	public int     _enumDepth;
	public String  _queryQuestion;
	public long    _pageStart;
	public long    _pageSize;
	public short   _sortOrder;
	public boolean _showStricts;
	public String[] _props;
	public K2PISelectRange _selectRange;

	/**
	 * The range is created up front so receiveViaXmit can read into it and clone can copy it
	 * without a null check.
	 */
	public K2PIBrowseSelect ()		  
	{	_selectRange = new K2PISelectRange();
	 }

	/**
	 * Send self via stream.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		xos.writeString(_name);
		xos.writeString(_queryQuestion);
		xos.writeUInt(_pageStart);
		xos.writeUInt(_pageSize);
		xos.writeBoolean(_showStricts);
		xos.writeShort(_sortOrder);
		xos.writeString(_enumString);
		xos.writeInt(_enumDepth);
		xos.writeArray(_props);

		// serialize the range, wrapped in a class-object
		xos.writeObject(_selectRange);		 
	}

	/**
	 * Receive self via stream.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
		// Fields are read in a fixed wire order. Any change here must match the sender field for
		// field, or every later value is read from the wrong bytes.
		_name = xis.readString();
		_queryQuestion = xis.readString();
		_pageStart = xis.readUInt();
		_pageSize = xis.readUInt();
		// _showStricts (boolean) comes before _sortOrder (short), as sendViaXmit writes them
		_showStricts = xis.readBoolean(); 
		_sortOrder = xis.readShort();
		_enumString = xis.readString();
		_enumDepth = xis.readInt();
		_props = xis.readStringArray();
				
		// the range comes wrapped in a class-object
		xis.readObject(_selectRange);		  			
	}

	/**
	 * Return a copy of self with its own props array and range.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone shares every field, so the props array and range are copied below to keep
		// the copy independent.
		K2PIBrowseSelect pibs = (K2PIBrowseSelect) super.clone();
		if (_props != null)
			pibs._props = (String[]) _props.clone();

		pibs._selectRange = (K2PISelectRange)_selectRange.clone();

		return pibs;
	}
}

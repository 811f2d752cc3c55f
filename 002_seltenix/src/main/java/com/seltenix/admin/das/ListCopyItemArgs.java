/*
 * Holds ListCopyItemArg items in a Vector, with getCount, at and addItem as typed wrappers over
 * size, elementAt and addElement. sendViaXmit copies the items into an array and writes it with
 * writeArray; receiveViaXmit reads a short count and then that many items.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

// for listcopy
public class ListCopyItemArgs extends Vector implements Xmitable
{
	// don't want the generic vector methods
	// so these are an alternate way to intercept them
	// size()
	// elementAt(i)
	// copyInto
	// addElement

	public ListCopyItemArgs()
		{ super(); }

	ListCopyItemArgs( ListCopyItemArg[] items )
	{
		super();

		for (int i=0; i < items.length; i++)
		{
			this.addElement( items[i] );
		}
	}

	public int              getCount() { return     size() ; }
	public ListCopyItemArg at( int i ) { return (ListCopyItemArg) elementAt(i) ; }

	public void addItem( String srcFileName, String trgFileName, boolean isFile )
		{ addElement( new ListCopyItemArg(srcFileName, trgFileName, isFile) ); }

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		ListCopyItemArg[] array = null;

		if (this != null)
		{
			array = new ListCopyItemArg[ this.size() ];
			this.copyInto(array);
		}

		xos.writeArray( array );
	}

	/**
	 * Items are appended to whatever the vector already holds. Because the count is a short, one
	 * receive adds at most 32767 items, and a negative count adds none.
	 */
	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		ListCopyItemArg x1;
		short count = xis.readShort();

		for (int i=0; i<count; i++)
		{
			x1 = new ListCopyItemArg();
			xis.readObject(x1);
			this.addElement(x1);
		}
	}

}

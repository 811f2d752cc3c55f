/*
 * A Vector of CfgKey objects that can be written to and read from an xmit stream. Sending copies
 * the elements into a CfgKey array and passes it to writeArray. Receiving reads a short count,
 * then that many keys, and appends each one after any elements already in the list.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class CfgKeys extends Vector implements Xmitable
{
  public CfgKeys()
  {
  }

  CfgKeys(CfgKey[] keys )
  {
    for ( int i = 0; i < keys.length; i++ )
    {
      addElement(keys[i]);
    }
  }

  public int getCount()
  {
    return(size());
  }

  public CfgKey at( int index )
  {
    return ( ( CfgKey)elementAt( index ) );
  }

  public void sendViaXmit(XmitOutputStream s)
    throws IOException, StreamException                        
  {
    CfgKey[] objects = null;
    if ( this != null)
    {
      objects = new CfgKey[size()];
      copyInto(objects);
    }
    s.writeArray(objects);
  }

  public void receiveViaXmit(XmitInputStream s)
    throws IOException, StreamException                        
  {
    // A count of zero or less reads no keys.
    short count = s.readShort();
    for ( int i = 0; i< count; i++ )
    {
      CfgKey object = new CfgKey();
      s.readObject(object);
      addElement(object);
    }
  }
}

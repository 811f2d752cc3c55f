/*
 * Adds a type code and an array of style strings to the ServerInfo record for transfer over an
 * Xmit stream.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ServiceViewInfo extends ServerInfo
    implements Xmitable, AdminTypes
{
  short type;
  String [] styleArray;

  ServiceViewInfo()
  {
  }

  public short getType()
  {
    return type;
  }

  public String [] getStyleArray()
  {
    return styleArray;
  }

  public int getStyleCount()
  {
    return (styleArray == null) ? 0 : styleArray.length;
  }

  public void sendViaXmit(XmitOutputStream out)
    throws IOException, StreamException
  {
    // The type goes ahead of the inherited fields, unlike subclasses that write the base block
    // first. receiveViaXmit reads it in the same place, and both sides must keep this order.
    out.writeShort(type);
    super.sendViaXmit(out);
    out.writeArray(styleArray);
  }

  public void receiveViaXmit(XmitInputStream in)
    throws IOException, StreamException
  {
    type = in.readShort();
    super.receiveViaXmit(in);
    styleArray = in.readStringArray();
  }
}

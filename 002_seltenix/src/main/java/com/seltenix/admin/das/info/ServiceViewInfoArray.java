/*
 * Keeps ServiceViewInfo entries in a Vector and transfers them over an Xmit stream. Sending copies
 * the elements into a typed array for writeArray. Receiving reads a count and then builds one
 * ServiceViewInfo per entry, appended in stream order.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ServiceViewInfoArray extends Vector
    implements Xmitable
{
  public ServiceViewInfoArray()
  {
  }

  public ServiceViewInfoArray(ServiceViewInfo [] arrObject)
  {
    for (int i = 0; i < arrObject.length; i++)
      addElement(arrObject[i]);
  }

  public int getCount()
  {
    return size();
  }

  /**
   * The cast throws ClassCastException if an element of another type was added through inherited
   * Vector methods.
   */
  public ServiceViewInfo at(int idx)
  {
    return (ServiceViewInfo)elementAt(idx);
  }

  public void sendViaXmit(XmitOutputStream out)
    throws IOException, StreamException
  {
    ServiceViewInfo [] arrObject = null;

    if (this != null)
    {
      arrObject = new ServiceViewInfo[size()];
      copyInto(arrObject);
    }

    out.writeArray(arrObject);
  }

  public void receiveViaXmit(XmitInputStream in)
    throws IOException, StreamException
  {
    // A count of zero or less adds nothing.
    int arraySize = in.readInt();

    for (int i = 0; i < arraySize; i++)
    {
      ServiceViewInfo indexViewInfo = new ServiceViewInfo();
      in.readObject(indexViewInfo);
      addElement(indexViewInfo);
    }
  }
}

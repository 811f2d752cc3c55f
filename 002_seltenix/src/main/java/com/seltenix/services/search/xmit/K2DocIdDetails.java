/*
 * Carries document-id mapping details in either direction: a boolean flag and then, only when the
 * flag is true, the mappings, the collection names and the tree names, in that order. sendViaXmit
 * and receiveViaXmit walk the same sequence, so the two must change together.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;

/**
 * K2DocIdDetails class
 */
public class K2DocIdDetails
    implements
        Xmitable
{
  /**
   * caller can initialize _docIdMappingArray or collNames, treeNames upon input
   * K2Services will allocate and fill in the output
   */
  public boolean        _exists;
  public K2DocIdMapping _docIdMappingArray[ ];
  public String         _collNames [ ];
  public String         _treeNames [ ];



  public K2DocIdDetails()
  {}

   public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        // When the flag is false nothing else is written, so the arrays may be null; when it is
        // true, _docIdMappingArray and each of its elements must be non-null or the send throws
        // NullPointerException.
        xos.writeBoolean (_exists);
        if (_exists)
        {
            int i;
            xos.writeInt(_docIdMappingArray.length);
            for (i = 0; i < _docIdMappingArray.length; i++)
                _docIdMappingArray[i].sendViaXmit(xos);
            xos.writeArray(_collNames);
            xos.writeArray(_treeNames);
        }
    }

   public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        // A false flag leaves the three arrays untouched rather than clearing them.
        _exists = xis.readBoolean();
        if (_exists)
        {
            int i, count;
            count = xis.readInt ();
            // Mappings are gathered in a list and then copied into an array; a count of 0 or below
            // yields an empty array.
            ArrayList mappings = new ArrayList();
            for (i = 0; i < count; i++)
            {
                K2DocIdMapping mapping = new K2DocIdMapping ();
                mapping.receiveViaXmit(xis);
                mappings.add(mapping);
            }
            _docIdMappingArray = (K2DocIdMapping[]) mappings.toArray(new K2DocIdMapping[mappings.size()]);
            // Collection names and then tree names each arrive as a short count followed by that
            // many strings; a negative count makes the array allocation throw
            // NegativeArraySizeException.
            count = xis.readShort ();
            _collNames = new String [count];
            for (i = 0; i < count; i++)
                _collNames[i] = xis.readString ();
            count = xis.readShort ();
            _treeNames = new String [count];
            for (i = 0; i < count; i++)
                _treeNames[i] = xis.readString ();
        }
    }
}

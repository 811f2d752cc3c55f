package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;

/**
  <B>Xmit Class:</B> K2DocReadBatchOut
  <p>
  Container class containing the collection information returned form a
  docReadBatch operation.
  </P>
 */
public class K2DocReadBatchOut
    extends RPCOut
{

    private String[ ]       _fieldNames;
    private short[ ]        _errorArray;
    private Hashtable[ ]    docs;

    public String[] getFieldNames()
    {
        return _fieldNames;
    }

    /**
     * The field names are in the same order as they occured in the original
     * request from the API. The docs returned are in the same order as the
     * field names.
     * @return The documents requested from the API.
     */
    public Hashtable[] getDocHash()
    {
        return docs;
    }

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        int i, j;

        // first, get the data needed for docs
        int numDocs = xis.readInt();
        int numFields = xis.readShort();

        // The product is computed as a long so that large counts cannot overflow an int.
        long size =  (long) numDocs * numFields;
        String[] tempFieldArray = new String[0];

        // Field values are read only when docs times fields is positive, so on empty results no
        // value array is read from the stream.
        if (size > 0)
        {
            tempFieldArray = xis.readStringArray();
        }

	    _fieldNames =xis.readStringArray();

        int fieldCount = (_fieldNames == null) ? 0 : _fieldNames.length;
        int valueCount = (tempFieldArray == null) ? 0 : tempFieldArray.length;
        // A negative count, or fewer values than docs times names, is rejected before indexing;
        // for example 3 docs with 2 names need at least 6 values.
        if (numDocs < 0 || (long) numDocs * fieldCount > valueCount)
        {
            throw new IOException("Document count " + numDocs
                                  + " does not match the field data received");
        }
        docs = new Hashtable[numDocs];

        // A nonzero short signals that one error code per doc follows; otherwise _errorArray stays
        // null.
        if (xis.readShort () != 0)     // _errorArray follows
        {
            _errorArray = new short[numDocs];
            for (i = 0; i < numDocs; i++)
               _errorArray [i] = xis.readShort ();
        }

        for (i=0; i< numDocs; i++) {
            docs[i] = new Hashtable();
            for (j=0; j< fieldCount; j++) {
                // Values are laid out row-major: doc i, field j sits at i * fieldCount + j.
                String s = tempFieldArray[(i * _fieldNames.length + j)];
                // Null values are stored as empty strings because a Hashtable does not accept null
                // values.
                if (s == null) {
                    s = "";
                }
                docs[i].put(_fieldNames[j], s);
            }
        }

    }
}

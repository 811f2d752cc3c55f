package com.seltenix.services.search.xmit;

import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;

/**
  <B>Xmit Class:</B> K2CollectionInfo
  <p>
  Container class for information about a collection. This object
  encapsulates general information about a collection including the
  collection name, the collection state, field information and the repositories
  that make up the collection.
  </P>
  @see K2CollectionGetInfoOut
  @see com.seltenix.security.k2.K2Repository
 */
public class K2CollectionInfo
    implements
        Xmitable
{

    public  String        _collName;    // collection name
    public  String        _description; // collection description
    public  short         _state; //eQueryReady, eAdminOnly, eOffline, eNotCreated
    public  short         _docAccess;   // read-only, etc
    public  short         _streamFile;  // stream or file based
    public  short         _serviceType; // stream service or file service

    public  String [ ]    _fieldNames;
    public  short  [ ]    _fieldTypes;
    public  K2Repository[ ] _repositories;


    public K2CollectionInfo()
    {}

    /**
     * This is a no-op, so the object is receive-only and sending it writes nothing.
     */
    public void sendViaXmit (final XmitOutputStream xos)
	    throws IOException,
               StreamException
    {}

    public void receiveViaXmit (final XmitInputStream xis)
	    throws IOException,
               StreamException
    {
        int index;

        _collName     = xis.readString();
        _description  = xis.readString();
        _state        = xis.readShort();
        _docAccess    = xis.readShort();
        _streamFile   = xis.readShort();
        _serviceType  = xis.readShort();

        // Field types and names arrive interleaved as a type/name pair per field, and both arrays
        // end up with the same length.
        int len = xis.readInt();
        ArrayList types = new ArrayList();
        ArrayList names = new ArrayList();
        for (index = 0; index < len; index++) {
            // Shorts are boxed into a list and then unboxed into a primitive array once the loop
            // ends.
            types.add(Short.valueOf(xis.readShort()));
            names.add(xis.readString());
        }
        _fieldNames = (String[]) names.toArray(new String[names.size()]);
        _fieldTypes = new short[types.size()];
        for (index = 0; index < _fieldTypes.length; index++) {
            _fieldTypes[index] = ((Short) types.get(index)).shortValue();
        }

        // The repository count is a short, unlike the field count above, which is an int.
        len = xis.readShort();
        _repositories = new K2Repository[len];
        for (index = 0; index < len; index++) {
            _repositories[index] = new K2Repository();
            // Each repository decodes itself, so the stream position afterwards depends on the
            // K2Repository layout.
            xis.readObject(_repositories[index]);
        }
    }
}

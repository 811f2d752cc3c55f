/*
 * Builds the docReadBatch request body: search handle, a fixed true flag, locale and character
 * map, the result window, doc-id details, field names, ticket, date format, an optional highlight
 * block and passage limits. Callers fill the public fields and call setCharSet before the
 * transport invokes sendViaXmit.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.Ticket;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.K2FieldHighlightArg;

import java.io.IOException;

/**
  <B>Xmit Class:</B> K2DocReadBatchArg
  <p>
  Container class containing the collection information to perform a docReadBatch operation.
  </P>
 */
public class K2DocReadBatchArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
    implements
        Internationalizable
{
    public String   _searchHandle;
    private short  _fieldReadFlag;
    private String  _locale;
    private String  _charMap;
    public long    _searchBase;
    public long    _searchRange;
    private int [] _docIdArray;
    private K2DocIdDetails  _k2DocIdDetails = new K2DocIdDetails();
    public String   _fieldNames[ ];
    public Ticket   _ticket;
    public K2FieldHighlightArg _hl;
    public int     _pbsMaxPsgCount;
    public int     _pbsMaxPsgBytes;
    public String  _dateOutputFormat;
    
  //
  //  Create a docReadBatch object for the RPC API
  //
  public K2DocReadBatchArg () {
      // Nothing in this class sets the flag to true, so the details contribute only a false flag
      // to the stream.
      _k2DocIdDetails._exists = false;
      
  }
      
  
  // Implement the Internationalizable interface.
  
  public void setCharSet(String charSet)
  {
      // The stored map is written immediately after the locale in sendViaXmit.
      _charMap = charSet;
  }
  
  public String getCharSet()
  {
      return _charMap;
  }

  
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeString (_searchHandle);
        xos.writeBoolean(true);
        xos.writeString(_locale);
        xos.writeString(_charMap);
        // The window start and size are written as unsigned ints.
        xos.writeUInt (_searchBase);
        xos.writeUInt (_searchRange);
        // Two zero ints always follow the window.
        xos.writeInt (0);
        xos.writeInt (0);

	    _k2DocIdDetails.sendViaXmit(xos);

	    xos.writeArray(_fieldNames);

	    // The cast requires the ticket to implement Xmitable at runtime, otherwise
	    // ClassCastException is thrown.
	    xos.writeObject((Xmitable)_ticket);

        xos.writeString(_dateOutputFormat);

        // A presence flag comes before the highlight object so the receiver knows whether one
        // follows; a null highlight writes only false.
        if (_hl != null)
        {
          xos.writeBoolean(true);
          xos.writeObject(_hl);
        }
        else xos.writeBoolean(false);

        // The passage limits are always the last two values of the request.
        xos.writeInt(_pbsMaxPsgCount);
        xos.writeInt(_pbsMaxPsgBytes);
    }

    public String getMethod ()
    {
        return "535";
    }

    public short getTicketSpec ()
    {
        return 0;
    }

}

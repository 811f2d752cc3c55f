/*
 * Reads a search summary: time, hit, processed and merged counts, an error code and message, then
 * optional sort data and doc-id details, then per-collection errors. The optional sections are
 * chosen by the flags on the K2SearchGetInfoArg returned by getRPCArg, so the request that
 * produced this reply must be attached before receiveViaXmit runs, and both sections are skipped
 * when the merged count is zero.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.k2.K2StructWire;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
  <B>Xmit Class:</B> K2SearchGetInfoOut
  <p>
  Contains the final results of a search and IR engine credits consumed.
  </p>
  This object also contains collection specific errors that may have occured
  during a collection operation.
  </P>
  @see K2SearchGetInfoArg
 */
public class K2SearchGetInfoOut
    extends RPCOut
{
    public int   _searchTime;
    public int   _numHit;
    public int   _numProc;
                 
    private int         _numMerged;
    private short       _errorCode;
    private String      _errorMessage;
    private int         [] _scoreArray;
    private short          _errorCollCount;
    private String      [] [] _square;
    private short       [] _errorCollCodes;
    private String      [] _errorCollNames;
    private K2DocIdDetails _docIdDetails;

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        _searchTime = xis.readInt();
        _numHit = xis.readInt();
        _numProc = xis.readInt();
        _numMerged = xis.readInt();
        _errorCode = xis.readShort();
        _errorMessage = xis.readString();

        // The reply has no markers for the optional sections, so the reader relies on the
        // request's flags; reading a section the server did not send would misalign every later
        // field.
        K2SearchGetInfoArg arg = (K2SearchGetInfoArg)getRPCArg();

        boolean getSortFields = arg._getSortFields;
        boolean getDocIds     = arg._getDocIds;

        if (getSortFields && _numMerged != 0) {
            // received struct: contents and score
            _square = K2StructWire.readSquare(xis, xis.getCharSet());

            // One score int follows the square per merged result; with _numMerged 3, three ints
            // are read and _scoreArray has length 3.
            ArrayList scores = new ArrayList();
            for(int i=0; i<_numMerged; i++){
                scores.add(Integer.valueOf(xis.readInt()));
            }
            _scoreArray = new int[scores.size()];
            for(int i=0; i<_scoreArray.length; i++){
                _scoreArray[i] = ((Integer) scores.get(i)).intValue();
            }
        }

        if (getDocIds && _numMerged != 0) {
            _docIdDetails = new K2DocIdDetails();
            _docIdDetails.receiveViaXmit(xis);
        }

        // The collection error section is a short count, then all codes, then all names, not
        // interleaved; a count of 0 returns early and leaves both arrays null.
        short count = xis.readShort();
        if ( count == 0 )
        {
            return;
        }

        _errorCollCodes = new short[count];
        int i;
        for (i = 0; i < count; i++) {
            _errorCollCodes[i] = xis.readShort();
        }
        _errorCollNames = new String[count];
        for (i = 0; i < count; i++) {
            _errorCollNames[i] = xis.readString();
        }
    }
}

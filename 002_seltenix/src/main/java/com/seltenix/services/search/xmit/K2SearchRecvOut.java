package com.seltenix.services.search.xmit;

import com.seltenix.k2.K2StructWire;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2SearchRecvOut
    <p>
    One page of results of K2SearchRecvArg ("514"), in the layout of the legacy 514 reply
    (k2/K2Search.receive): start, page size, search time, hits, documents processed, error code
    and message, the field square when the page is not empty, then the per-collection errors (all
    codes, then all names).
    </p>
    @see K2SearchRecvArg
 */
public class K2SearchRecvOut
    extends RPCOut
{
    public int _docStart;
    public int _docPage;
    public int _searchTime;
    public int _numHit;
    public int _numProc;
    public short _errorCode;
    public String _errorMessage;
    public String[][] _square;
    public short[] _errorCollCodes;
    public String[] _errorCollNames;

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        _docStart = xis.readInt();
        _docPage = xis.readInt();
        _searchTime = xis.readInt();
        _numHit = xis.readInt();
        _numProc = xis.readInt();
        _errorCode = xis.readShort();
        _errorMessage = xis.readString();
        // The square is present only when the page size is positive. An empty page leaves _square
        // null.
        if (_docPage > 0)
            _square = K2StructWire.readSquare(xis, xis.getCharSet());
        // All codes come before all names, so code i pairs with name i. A zero count gives two
        // empty arrays.
        short count = xis.readShort();
        // A negative count throws NegativeArraySizeException here.
        _errorCollCodes = new short[count];
        for (int i = 0; i < count; i++)
            _errorCollCodes[i] = xis.readShort();
        _errorCollNames = new String[count];
        for (int i = 0; i < count; i++)
            _errorCollNames[i] = xis.readString();
    }
}

/*
 * Builds the request for a recommendation's results: sendViaXmit writes the sort-fields flag, then
 * the document-ID flag, then the handle, under method "772". Both flags default to false and the
 * handle defaults to null until their setters run.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2RecommendGetInfoArg
	extends
	RPCArg
{

private boolean _wantSortFields = false;
private boolean _wantDocIDs = false;
private String _recoHandle = null;

public K2RecommendGetInfoArg() {
    super();
}

public short getTicketSpec() {
    return 0;
}

public void setRecoHandle(String recoHandle) {
    _recoHandle = recoHandle;
}

public void setWantSortFields(boolean wantSortFields) {
    _wantSortFields = wantSortFields;
}
public void setWantDocIDs(boolean wantDocIDs) {
    _wantDocIDs = wantDocIDs;
}

public void sendViaXmit(XmitOutputStream stream)
    throws
	IOException,
	StreamException
{
    stream.writeBoolean(_wantSortFields);
    stream.writeBoolean(_wantDocIDs);
    stream.writeString(_recoHandle);
}

public String getMethod() {
    return "772";
}

}

package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing request to free doc resource memory associated with a given DocEval operation
 */
public class DocResultFreeRequest extends Request {
  
  
  private long mDocResId;

  public DocResultFreeRequest () { 
    // Fixed request ID for freeing the result memory of a single document evaluation.
    this.requestID = 0x048d;  
  }

    public void setDocResId (long l) {
      mDocResId = l;
    }

  public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {
    // Unlike most requests here, the char set is not the first field and no user record is sent.
    os.writeUInt(mDocResId);
    os.writeString(getPrfAlias());
    os.writeString(getCharSet());
    os.writeString(getServerAlias());
            
  }

}

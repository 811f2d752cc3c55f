package com.seltenix.xmit;

import java.io.IOException;
import java.util.Vector;

/**
 *  Simple parameter list.
 *
 *   after construction, add params using the "addParameter()" method, then
 *   finally, invoke via the XmitInvoker client side, or by the
 *   skel & dispatchImpl server side...
 */

public class XmitParamList implements Xmitable {
  
  private Vector parameters;
  
  public XmitParamList() {
    parameters = new Vector();
  }
  /**
   *  Send items via QTP by invoking their sendViaXmit() method.
   */
  public void addParameter(Xmitable item) {
// A null item becomes an empty string, so the number of parameters stays fixed and later positions
// do not shift.
if (item != null) {
  parameters.addElement(item);
} else {
  parameters.addElement(""); //NOI18N
}
  }

  /**
   *  Send Strings as QTP DATA items.
   */
  public void addParameter(String s){
    if (s != null) {
      parameters.addElement(s);      
    } else {
      parameters.addElement(""); //NOI18N
    }
  }

  /**
   *  Send int via QTP as a "DATA:"
   */
  public void addParameter(int i) {
    // Numbers and other primitives are sent as their decimal text, for example 42 becomes the
    // string "42".
    addParameter(new String(i+""));        //NOI18N
  }

  /**
   *  Sends short as a QTP "DATA:"
   */
  public void addParameter(short s) {
    addParameter(new String(s+""));        //NOI18N
  }

  public void addParameter(boolean b) {
    addParameter(new String(b+""));        //NOI18N
  }

  public void addParameter(double d) {
    addParameter(new String(d+""));        //NOI18N
  }
  
  public void addParameter(char c){
    addParameter (new String(c+""));
  }
  
  /**
   *  Sends byte as a QTP "DATA:"
   */
  public void addParameter(byte c){
    addParameter (new String (c+""));     //NOI18N
  }

  /**
   *  Sends the specified array of bytes as its length followed by each byte.
   *
   *@param  bytes  The new parameter value
   */
  public void addParameter(byte[] bytes) {
    // Arrays go out as a length and then one entry per element; a null array is sent as length 0,
    // the same as an empty one.
    if (bytes != null){
      int length = bytes.length;
      addParameter(length);
      for (int i=0; i<length; i++) {
        // Each byte is sent as signed decimal text, for example (byte)0xFF goes out as "-1".
        addParameter(bytes[i]);
      }
    } else {
      addParameter(0);
    }
  }
  
  /**
   *  Sends the specified array of xmiteables as its length followed by each element.
   *
   *@param  params  The new parameter value
   */
  public void addParameter(Xmitable[] params){
    if (params != null){
      int length = params.length;
      addParameter(length);
      for (int i=0; i<length; i++) {
        // Null elements still take a slot, as an empty string, so the count sent always matches
        // the entries that follow.
        addParameter(params[i]);
      }
    } else {
      addParameter(0);
    }
  }

  /**
   *  Send the given String array as its length followed by "DATA:" elements
   *
   *@param  s  The new parameter value
   */
  public void addParameter(String[] s){
    if (s != null) {
      int length = s.length;
      addParameter(length);
      for (int i=0; i<length; i++) {
        addParameter(s[i]);
      }
    } else {
      addParameter(0);
    }
  }
  
  /**
   *  Returns the parameters in the order they were added (Xmitables and Strings).
   */
  public Vector getParameters() {
    return parameters;
  }

  /**
   *  Writes all parameters to the stream in the order they were added.
   *
   *@param  out              the stream to write to
   */
  public void sendViaXmit(XmitOutputStream out)
           throws IOException, StreamException
  {
    // send em
    for (int i = 0, l = parameters.size(); i<l; i++) {
      // Only Xmitable objects and Strings are ever stored, so whatever is not Xmitable is a
      // String.
      Object o = parameters.elementAt(i);
      if (o instanceof Xmitable) {
        ((Xmitable)o).sendViaXmit(out);
      } else {
        out.writeString((String)o);
      }
    }
  }
  
  /**
   *  Doesn't do anything...
   */
  public void receiveViaXmit(XmitInputStream in)
           throws IOException, StreamException
  {
    
  }
}

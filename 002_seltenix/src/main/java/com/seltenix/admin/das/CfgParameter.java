/*
 * Holds one configuration value together with its description and recommended value, and moves the
 * three strings over an xmit stream. Sending and receiving both use the order value, description,
 * recommend, so a parameter that one side writes reads back into the same fields.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//==============================================================================
// This class provides access to the configuration information.
//==============================================================================
public class CfgParameter implements Xmitable
{
  public String value;

  public String description;

  public String recommend;


  /**
   * CfgKey needs this constructor: it creates an empty parameter and then fills it from the stream
   * through readObject.
   */
  public CfgParameter()
  {
  }

  public CfgParameter( String v, String d, String r )
  {
    value = v;
    description = d;
    recommend = r;
  }

  public void sendViaXmit(XmitOutputStream xout)
    throws IOException, StreamException                    
  {
    xout.writeString( value );
    xout.writeString( description );
    xout.writeString( recommend );
  }

  public void receiveViaXmit(XmitInputStream xin)
    throws IOException, StreamException                    
  {
    value = xin.readString();
    description = xin.readString();
    recommend = xin.readString();
  }
}

/*
 * Moves external authentication settings, two shorts followed by three strings, over an xmit
 * stream in identical order in both directions.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/*
    External authentication data sent across xmit.
*/
public class LoginExtAuthInfo implements Xmitable, ServiceConstants
{
    /**
     * Starts at 0, so a default instance, such as the one K2TicketServiceInfo substitutes for
     * null, sends 0 here.
     */
    public short  enableExtAuthAgt = 0;
    
    public short  clientValMethod;

    public String extAuthKeyName;

    public String extAuthKeyValue;   

    public String extAuthAppDefined;

    /**
     * The no-argument constructor lets readers build an empty instance before filling it from the
     * stream.
     */
    public LoginExtAuthInfo()
    {
    }

	public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException
	{
		xos.writeShort(enableExtAuthAgt); 
		xos.writeShort(clientValMethod);  
		xos.writeString(extAuthKeyName); 
		xos.writeString(extAuthKeyValue); 
		xos.writeString(extAuthAppDefined); 	
	}

	public void receiveViaXmit(XmitInputStream xis)
      throws IOException, StreamException
	{
		enableExtAuthAgt = xis.readShort();
		clientValMethod  = xis.readShort();
		extAuthKeyName   = xis.readString();
		extAuthKeyValue  = xis.readString();
		extAuthAppDefined = xis.readString();
	}

}   // LoginExtAuthInfo

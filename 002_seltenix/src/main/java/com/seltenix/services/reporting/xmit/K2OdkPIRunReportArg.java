package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Properties;

/**
 * <B>Xmit Class:</B> K2OdkPIRunReportArg <br>
 * <p>
 * Asks the server to run the report named by methodName with the given arguments (period,
 * dates, collections...). The code gives no layout or number: the name, then the arguments as
 * properties; 1007 is the next free number after the PI calls (1000-1006).
 * </p>
 */
public class K2OdkPIRunReportArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{
    public String methodName;
    public Properties args;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeString(methodName);
        // The arguments follow the name, and the server reads them by position.
        xos.writeProperties(args);
    }

    public String getMethod()
    {
        return "1007";
    }

    public short getTicketSpec()
    {
        // Sends the caller's ticket, as the push requests do.
        return 1;
    }
}

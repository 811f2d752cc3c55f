package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * <B>Xmit Class:</B> K2OdkPIReportTokenString <br>
 * <p>
 * A report token of type K2OdkPIReportTokenType_String: one string.
 * </p>
 */
public class K2OdkPIReportTokenString
    extends
        K2OdkPIReportToken
{
    public String string;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        // Writes only the string. The type tag that precedes it is written by the section.
        xos.writeString(string);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        string = xis.readString();
    }
}

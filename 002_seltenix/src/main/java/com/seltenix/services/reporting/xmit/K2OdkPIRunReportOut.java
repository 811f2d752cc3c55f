package com.seltenix.services.reporting.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Properties;

/**
 * <B>Xmit Class:</B> K2OdkPIRunReportOut <br>
 * <p>
 * A generated report. Order on the wire (not given by the code; the order of the fields of
 * ReportImpl): method name, title, generated on, duration, column names, column types (one
 * K2OdkPIReportTokenType per column), section count and sections, totals, then the arguments as
 * a count and name/value pairs.
 * </p>
 */
public class K2OdkPIRunReportOut
    extends RPCOut
{
    public String methodName;
    public String reportTitle;
    public String generatedOn;
    public String duration;
    public String[] colNames;
    public int[] typeArray;
    public K2OdkPIRunReportSectionOut[] sections;
    public String[] totals;
    public Properties args;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        methodName = xis.readString();
        reportTitle = xis.readString();
        generatedOn = xis.readString();
        duration = xis.readString();
        colNames = xis.readStringArray();
        typeArray = xis.readIntArray();
        // Each section reads its own fields from the stream in turn, so this layout must stay in
        // step with K2OdkPIRunReportSectionOut.
        sections = new K2OdkPIRunReportSectionOut[xis.readInt()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new K2OdkPIRunReportSectionOut();
            sections[i].receiveViaXmit(xis);
        }
        totals = xis.readStringArray();
        // Always a fresh Properties, so a zero count leaves args empty rather than null.
        args = new Properties();
        int n = xis.readInt();
        for (int i = 0; i < n; i++) {
            // The name is read first and the second readString is the value. A repeated name keeps
            // its last value.
            String name = xis.readString();
            args.setProperty(name, xis.readString());
        }
    }
}

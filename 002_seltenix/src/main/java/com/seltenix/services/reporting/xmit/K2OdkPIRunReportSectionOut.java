/*
 * Writes and reads one report section in this order: name, description, row count, token count,
 * each token tagged with its type and followed by its fields, then totals. sendViaXmit and
 * receiveViaXmit must keep the same order.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * <B>Xmit Class:</B> K2OdkPIRunReportSectionOut <br>
 * <p>
 * One report section: name, description, row count, the tokens row by row (a count, then each
 * token as its K2OdkPIReportTokenType followed by its fields), then the totals.
 * </p>
 */
public class K2OdkPIRunReportSectionOut
    implements
        Xmitable
{
    public String name;
    public String description;
    public int rowCount;
    public K2OdkPIReportToken[] values;
    public String[] totals;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeString(name);
        xos.writeString(description);
        xos.writeInt(rowCount);
        xos.writeInt(values.length);
        for (int i = 0; i < values.length; i++) {
            // Any token that is not a table is tagged as a string, so each tag matches the class
            // the reader builds.
            xos.writeInt(values[i] instanceof K2OdkPIReportTokenTable
                ? K2OdkPIReportToken.K2OdkPIReportTokenType_Table
                : K2OdkPIReportToken.K2OdkPIReportTokenType_String);
            values[i].sendViaXmit(xos);
        }
        xos.writeArray(totals);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        name = xis.readString();
        description = xis.readString();
        rowCount = xis.readInt();
        // The count read here sizes the array; zero reads no tokens and goes straight to the
        // totals.
        values = new K2OdkPIReportToken[xis.readInt()];
        for (int i = 0; i < values.length; i++) {
            // Any tag other than the table type builds a string token, which then reads its own
            // fields.
            if (xis.readInt() == K2OdkPIReportToken.K2OdkPIReportTokenType_Table)
                values[i] = new K2OdkPIReportTokenTable();
            else
                values[i] = new K2OdkPIReportTokenString();
            values[i].receiveViaXmit(xis);
        }
        totals = xis.readStringArray();
    }
}

package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * <B>Xmit Class:</B> K2OdkPIReportTokenTable <br>
 * <p>
 * A report token of type K2OdkPIReportTokenType_Table: column names, row count, the values row
 * by row (rowCount times the column count), then the totals.
 * </p>
 */
public class K2OdkPIReportTokenTable
    extends
        K2OdkPIReportToken
{
    public String[] colNames;
    public int rowCount;
    public String[] values;
    public String[] totals;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeArray(colNames);
        // Nothing here checks that values holds rowCount times colNames.length entries; 3 columns
        // and 2 rows make 6. Send and receive must keep the same order.
        xos.writeInt(rowCount);
        xos.writeArray(values);
        xos.writeArray(totals);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        colNames = xis.readStringArray();
        rowCount = xis.readInt();
        values = xis.readStringArray();
        totals = xis.readStringArray();
    }
}

package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The answer to a license update (DAS.updateLicenseInfo): the update state and,
 * when details were asked for, a text describing the update.
 */
public class LicenseUpdateInfo
    implements Xmitable
{
    //
    // Xmit methods
    //

    public void sendViaXmit(XmitOutputStream os) throws IOException, StreamException
    {
        // The write order must match the read order in receiveViaXmit.
        os.writeShort  ( m_state );
        // The state goes as a short before the details string; receiveViaXmit reads them in that
        // order.
        os.writeString ( m_details );
    }

    public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException
    {
        // This class shows no accessors; its fields are only filled here.
        m_state   = is.readShort();
        m_details = is.readString();
    }

    //
    // private members
    //
    private short  m_state;
    private String m_details;
}

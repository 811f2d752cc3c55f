package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * One license entry as the license module reports it. The stream order is the
 * alias, the description, the type, the license state, the install state and the
 * information text.
 */
public class LicenseInfo
    implements Xmitable
{
    //
    // Worker methods
    //

    public String getAlias() { return m_alias; }

    public String getDescription() { return m_description; }

    // one of LicenseHelper.LICENCETYPE_*
    public short getType() { return m_type; }

    // one of LicenseHelper.LICENCESTATE_*, passed on as the server sends it
    public short getLicenseState() { return m_licenseState; }

    // one of LicenseHelper.INSTALLSTATE_*
    public int getInstallState() { return m_installState; }

    /**
     * No setters exist: the fields stay null or zero until receiveViaXmit fills them.
     */
    public String getInfo() { return m_info; }

    //
    // Xmit methods
    //

    public void sendViaXmit(XmitOutputStream os) throws IOException, StreamException
    {
        // The write order must match the read order in receiveViaXmit.
        os.writeString ( m_alias );
        os.writeString ( m_description );
        os.writeShort  ( m_type );
        os.writeShort  ( m_licenseState );
        // The install state goes as an int while type and license state go as shorts. Changing any
        // width or order breaks the exchange with the other side.
        os.writeInt    ( m_installState );
        os.writeString ( m_info );
    }

    public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException
    {
        // Reads mirror sendViaXmit field for field; a mismatch shifts every later value.
        m_alias        = is.readString();
        m_description  = is.readString();
        m_type         = is.readShort();
        m_licenseState = is.readShort();
        m_installState = is.readInt();
        m_info         = is.readString();
    }

    //
    // private members
    //
    private String m_alias;
    private String m_description;
    private short  m_type;
    private short  m_licenseState;
    private int    m_installState;
    private String m_info;
}

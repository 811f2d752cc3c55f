/*
 * Bundles a host license key and organisation name with three LicenseInfo lists, the full list and
 * two difference lists, and moves them across an Xmit stream. sendViaXmit writes two strings and
 * then three objects, and receiveViaXmit reads them in that order, creating each list empty before
 * readObject fills it. The private fields are set only by receiveViaXmit, so before a receive all
 * three lists are null and both count methods return 0.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class LicenseKeyInfo
    implements Xmitable
{   
    //
    // Worker methods
    //

    // getHostLicenseKey
    public String   
    getHostLicenseKey() {  return m_hostLicenseKey; }


    // getHostOrgName
    public String   
    getHostOrgName() { return m_hostOrgName; }


    // getLicenseArray
    public LicenseInfoArray
    getLicenseArray ()
    {
        return m_licenseArray;
    }
    
    // getLicenseInfoCount
    public int 
    getLicenseInfoCount
        (
        )
    {
        if ( m_licenseArray == null )
            return ( 0 );

        return ( m_licenseArray.getCount() );
    }

    // getDiffHostLicenseArray
    public LicenseInfoArray
    getDiffHostLicenseArray ()
    {
        return m_diffHostLicenseArray;
    }

    // getDiffInputLicenseArray
    public LicenseInfoArray
    getDiffInputLicenseArray ()
    {
        return m_diffInputLicenseArray;
    }

    // getDiffLicenseInfoCount
    public int 
    getDiffLicenseInfoCount
        (
        )
    {
        // Counts only the host difference list. The input difference list has no count method and
        // must be sized through getDiffInputLicenseArray().getCount(), which throws
        // NullPointerException if that list is still null.
        if ( m_diffHostLicenseArray == null )
            return ( 0 );

        return ( m_diffHostLicenseArray.getCount() );
    }
    
    //    
    // Xmit methods
    //
    
    public void sendViaXmit(XmitOutputStream os) throws IOException, StreamException
    {
        // Each field is read back purely by position, so any change to this order needs the same
        // change in receiveViaXmit.
        os.writeString  ( m_hostLicenseKey );
        os.writeString  ( m_hostOrgName );
        os.writeObject  ( m_licenseArray );
        os.writeObject  ( m_diffHostLicenseArray );
        os.writeObject  ( m_diffInputLicenseArray );
    }

    public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException
    {
        m_hostLicenseKey        = is.readString();
        m_hostOrgName           = is.readString();
        m_licenseArray          = new LicenseInfoArray();
        is.readObject ( m_licenseArray );
        m_diffHostLicenseArray  = new LicenseInfoArray();
        is.readObject ( m_diffHostLicenseArray );
        m_diffInputLicenseArray = new LicenseInfoArray();
        is.readObject ( m_diffInputLicenseArray );
    }
    
    //
    // private members
    //
    private String            m_hostLicenseKey;
    private String            m_hostOrgName;
    private LicenseInfoArray  m_licenseArray;
    private LicenseInfoArray  m_diffHostLicenseArray;
    private LicenseInfoArray  m_diffInputLicenseArray;
}

/*
 * Builds a workspace set-info request and writes it to an XmitOutputStream as the handle, an
 * option bitmask, the charset, then an entry count followed by each application-data entry as
 * name, byte length and raw bytes.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.WorkSpaceAppData;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Enumeration;

public class K2ODKWSSetInfoArg extends K2ODKWSArg implements Internationalizable
{
    public String _wsHandle ;
    public String _charSet ;
    public boolean _replaceAll ;
    public WorkSpaceAppData _prop ;

    public void setCharSet( String charSet )
    {
        _charSet = charSet ;
    }

    public String getCharSet()
    {
        return _charSet ;
    }

    public void sendViaXmit( XmitOutputStream stream )
    throws IOException, StreamException
    {
        stream.writeUTFString( _wsHandle ) ;

        // The mask starts at zero, and only the replace-all bit can be set, so a false _replaceAll
        // writes 0.
        long optionFlags = 0x00000000 ;

        if ( _replaceAll )
        {
            optionFlags |= K2OdkWSSetInfoOpt_ReplaceAll ;
        }

        stream.writeUInt( optionFlags ) ;
        stream.writeString( _charSet ) ;

        if ( _prop != null )
        {
            // The count comes from getNumAppData while the loop writes one entry per enumerated
            // name, so the count matches the entries written only when those two agree.
            stream.writeInt( _prop.getNumAppData() ) ;

            Enumeration propertyKeys = _prop.getAppDataNames() ;

            while ( propertyKeys.hasMoreElements() )
            {
                String nextPropertyKey = ( String )propertyKeys.nextElement() ;
                byte[] propertyValue = _prop.getByteAppData( nextPropertyKey ) ;

                stream.writeString( nextPropertyKey ) ;
                stream.writeInt( propertyValue.length );
                stream.write( propertyValue ) ;
            }
        }

        else
        {
            // With no _prop a count of 0 is still written, so the field is always present.
            stream.writeInt( 0 ) ;
        }
    }

    public String getMethod()
    {
        return "46" ;
    }

    public static final short K2OdkWSSetInfoOpt_ReplaceAll       = 0x00000001  ;
}

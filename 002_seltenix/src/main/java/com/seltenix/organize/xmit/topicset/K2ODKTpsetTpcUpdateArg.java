/*
 * Holds the fields of a topic-set topic update and writes them, in a fixed order, to an
 * XmitOutputStream; getMethod supplies the method code, and the charset accessors read and write
 * the same _charMap field.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetTpcUpdateArg extends K2ODKTpsetArg implements Internationalizable
{
    public String _tpsetHandle ;
    public String _topicName ;
    public String _queryText ;
    public String _parser ;
    public String _author ;
    public String _date ;
    public String _annotation ;
    public String _charMap ;

    public void sendViaXmit( XmitOutputStream stream ) throws IOException, StreamException
    {
        // The write order is not the declaration order: the handle goes first via writeUTFString,
        // and _charMap is written right after _topicName, ahead of the query and the rest.
        stream.writeUTFString( _tpsetHandle ) ;
        stream.writeString( _topicName ) ;
        stream.writeString( _charMap ) ;
        stream.writeString( _queryText ) ;
        stream.writeString( _parser ) ;
        stream.writeString( _author ) ;
        stream.writeString( _date ) ;
        stream.writeString( _annotation ) ;
    }

    public String getMethod()
    {
        return "64" ;
    }

    public void setCharSet( String charSet )
    {
        _charMap = charSet ;
    }

    public String getCharSet()
    {
        return _charMap ;
    }
}

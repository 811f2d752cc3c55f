/*
 * The request argument that submits one document to a collection handle, method id 78. sendViaXmit
 * writes the handle, the charset, the flags, the submit size as an unsigned short and the key. It
 * then writes the plain metadata, the multi-value zone metadata and a counted list of content
 * parts. Each part is a File, a String sent as its UTF-8 bytes, or a byte array.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.MultiValuePropertyXmitter;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * K2IdxCollSubmitDocArg.
 *
 */
public class K2IdxCollSubmitDocArg extends K2PushSvcArg
{
    public String _collHandle;
    public String _key;
    public long _flags;
    public Properties _meta;
    public MultiValueProperties _zoneMeta;
    public Vector _content;
    public int _submitSize;
    public boolean _containsFilePath = false ;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        out.writeUTFString(_collHandle);
        out.writeString(getCharSet());
        out.writeUInt(_flags);
        out.writeUShort(_submitSize);
        out.writeString(_key);
    
        out.writeProperties(_meta);
        MultiValuePropertyXmitter.sendProperties(out,_zoneMeta);

        // A null or an empty _content both send a count of 0 and no type table.
        if (_content==null || _content.size()==0) {
            out.writeInt(0);
        } else {
            int size = _content.size();
            out.writeInt(size);
            // type records 1 for each String part and 0 for File or byte-array parts. The table is
            // written after all the parts, and only when _containsFilePath is true. For example,
            // [File, String] sends the types 0, then 1.
            short[] type = new short[size];
            Object obj;
            for ( int i = 0; i < size; i++) {
                obj = _content.elementAt(i);  // value could be a File, String or byte[]
                type[i] = 0;
                if (obj instanceof File) {
                    out.writeFile((File)obj);
                } else if (obj instanceof String) {
                    out.writeArray(((String)obj).getBytes("UTF8"));
                    type[i] = 1;
                } else {
                    out.writeArray((byte[])obj);
                };
            } 
            if (_containsFilePath) {
                for (int i=0 ; i < size; i++) {
                    out.writeShort(type[i]);
                }
            }
        }; // if
    }; // send

    public String getMethod() {
        return "78";
    };
}

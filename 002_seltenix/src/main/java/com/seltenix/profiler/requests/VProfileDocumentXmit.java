/*
 * Serializes a profiler document source for the server. The constructor picks a source-type code
 * from the document's runtime class. sendViaXmit then writes a common header, the fields for that
 * type, and a common trailer of metadata and serial id. Because the header's type code and the
 * body both come from mType, they always agree. Receiving is not supported.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileBufferDocument;
import com.seltenix.profiler.VProfileCollectionDocument;
import com.seltenix.profiler.VProfileDocument;
import com.seltenix.profiler.VProfileGatewayDocument;
import com.seltenix.profiler.VProfileMetaData;
import com.seltenix.profiler.VProfileTreeDocument;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Enumeration;

/** 
 *
 * This class handles the sending of document source information
 * via the xmit subsystem
 *
 */
public class VProfileDocumentXmit implements Internationalizable
{
    /**
     * The document to serialize. Its runtime class decides mType and which cast the send methods
     * apply.
     */
    private VProfileDocument mDocument;
    
    /**
     * The character set to be used for strings during serialization
     * and deserialization via xmit.
     */

    private String mCharSet;
    /**
     * Source-type code from VProfileDocumentType, fixed in the constructor.
     */
    private short mType;
    public VProfileDocumentXmit(VProfileDocument document)
    {
        this.mDocument = document;
        // Classes are tested in the order buffer, tree, collection, gateway, and the first match
        // wins. Any other class, or a null document, gets the invalid type, and sendViaXmit then
        // throws.
        if (mDocument instanceof VProfileBufferDocument) 
            mType = VProfileDocumentType.VDocSourceType_Buffer;
        else if (mDocument instanceof VProfileTreeDocument) 
            mType = VProfileDocumentType.VDocSourceType_Tree;
        else if (mDocument instanceof VProfileCollectionDocument) 
            mType = VProfileDocumentType.VDocSourceType_Collection;
        else if (mDocument instanceof VProfileGatewayDocument) 
            mType = VProfileDocumentType.VDocSourceType_Gateway;
        else mType = VProfileDocumentType.VDocSourceType_Invalid;
    }

    /**
     * This method sets the character set to be used for serializing and
     * deserializing strings sent via xmit.
     *
     * @param charSet The character set to be used.
     */
        
    public void setCharSet(String charSet)
    {
        mCharSet = charSet;
    }

    /**
     * This method retrieves the character set to be used for serializing
     * and deserializing strings sent via xmit.
     */

    public String getCharSet()
    {
        return mCharSet;
    }

    /**
     * Send this object via xmit.
     *
     * @param xmitStream The stream this object is written to.
     */
    public void sendViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // The header is written before the type check. For an invalid type, the short 1 and type 0
        // are already on the stream when the StreamException is thrown.
        sendViaXmitPreprocessing(xmitStream);
        
        if (mType == VProfileDocumentType.VDocSourceType_Buffer)
        {
            sendViaXmitBuffer(xmitStream);
        }
        else if (mType == VProfileDocumentType.VDocSourceType_Tree) 
        {
            sendViaXmitTree(xmitStream);
        }
        else if (mType == VProfileDocumentType.VDocSourceType_Collection) 
        {
            sendViaXmitCollection(xmitStream);
        }
        else if (mType == VProfileDocumentType.VDocSourceType_Gateway) 
        {
            sendViaXmitGateway(xmitStream);
        }
        else
        {
            throw new StreamException("Error: Invalid document type " + mType + 
                                      ".  Don't know how to xmit");
        }
        // The metadata trailer follows the body of every valid type.
        sendViaXmitPostprocessing(xmitStream);
    }
    
    public void receiveViaXmit(XmitInputStream xmitStream)
        throws IOException, StreamException
    {
        // Documents only travel to the server, so reading one always fails.
        throw new java.io.IOException("Error: arguments cannot be received");
    }
    
    protected void sendViaXmitPreprocessing(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // A constant short 1 opens every document header, followed by the type code, for example 3
        // for a buffer document.
        xmitStream.writeShort((short)1);
        xmitStream.writeShort(mType);
    }

    protected void sendViaXmitPostprocessing(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // The count is cast to short and written ahead of the entries. Each entry is a name, a
        // string value and an int value.
        xmitStream.writeShort((short)mDocument.getMetaDataCount());
        Enumeration metaData = mDocument.getMetaData();
        while (metaData.hasMoreElements()) 
        {
            VProfileMetaData meta = (VProfileMetaData)metaData.nextElement();
            xmitStream.writeString(meta.getName());
            xmitStream.writeString(meta.getStrValue());
            xmitStream.writeInt(meta.getIntValue());
        }
        // The serial id closes the document record.
        xmitStream.writeUInt(mDocument.getSerialId());
    }

    public void sendViaXmitBuffer(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // Each typed send method is public and casts mDocument, so calling one directly for a
        // document of another type throws ClassCastException.
        VProfileBufferDocument doc = (VProfileBufferDocument)mDocument;
        xmitStream.writeString(doc.getText());
        // The length is String.length, the count of UTF-16 chars rather than encoded bytes; for
        // example, "abc" gives 3. If getText returns null, this call throws NullPointerException
        // unless writeString has already failed.
        xmitStream.writeInt(doc.getText().length());
    }
    
    public void sendViaXmitGateway(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        VProfileGatewayDocument doc = (VProfileGatewayDocument)mDocument;
        xmitStream.writeString(doc.getGatewayDocKey());
        // Offset and then length within the gateway document, each as a signed int.
        xmitStream.writeInt(doc.getGatewayDocOffset());
        xmitStream.writeInt(doc.getGatewayDocLength());
    }
    
    public void sendViaXmitTree(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        VProfileTreeDocument doc = (VProfileTreeDocument)mDocument;
        xmitStream.writeString(doc.getTreeName());
        xmitStream.writeString(doc.getTreeDocKey());
    }
    
    public void sendViaXmitCollection(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        VProfileCollectionDocument doc = (VProfileCollectionDocument)mDocument;
        xmitStream.writeString(doc.getCollectionName());
        xmitStream.writeString(doc.getVdkDocKey());
    }

}

/*
 * Groups a host alias with one SpiderIndexerConfig and one SpiderControllerConfig. The constructor
 * creates both nested objects, so neither is null on a new instance. sendViaXmit writes the
 * indexer and then the controller through writeObject. receiveViaXmit reads a host alias string
 * first and then fills new indexer and controller objects in that order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// SpiderInfo class
//===============================================
public class SpiderInfo implements Xmitable
{
    public String hostAlias;
    public SpiderIndexerConfig indexer;
    public SpiderControllerConfig controller;

    /**
     * Creating both parts up front lets sendViaXmit pass them to writeObject without a null check.
     */
    public SpiderInfo()
    {
        indexer = new SpiderIndexerConfig();
        controller = new SpiderControllerConfig();
    }

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The indexer is written before the controller. receiveViaXmit reads them in that same
        // order.
        out.writeObject(indexer);
        out.writeObject(controller);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // Read before the two nested objects, so this string must come first in the stream.
        hostAlias = in.readString();

        // read indexer info
        indexer = new SpiderIndexerConfig();
        in.readObject(indexer);

        // read controller info
        controller = new SpiderControllerConfig();
        in.readObject(controller);
    }
}

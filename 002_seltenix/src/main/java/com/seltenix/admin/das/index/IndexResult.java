/*
 * Reads the outcome of an index operation from an xmit stream: a leading string that is discarded,
 * an IndexArray, then one AdminException per index in the same order. getErrorCount, getIndexArray
 * and getAdminErrors expose the result, and sending is logged and refused.
 */
package com.seltenix.admin.das.index;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.AdminExceptions;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.NotActiveException;

public class IndexResult implements Xmitable {

    IndexArray errorIndexArray;
    AdminExceptions errorCodes;

    public short getErrorCount()
    {
        // Returns 0 until receiveViaXmit has run.
        return (this.errorIndexArray == null ? (short)0 : (short)this.errorIndexArray.getCount());
    }

    public IndexArray getIndexArray() 
    {
        return this.errorIndexArray;
    }

    public AdminExceptions getAdminErrors(){
        return this.errorCodes;
    }

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException 
    {
        NotActiveException e =new NotActiveException("Send via xmit not supported.");
        AdminLogger.logError(e);
        throw e;
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException
    {
        // leading string is read and discarded
        is.readString();
        this.errorIndexArray = new IndexArray();
        is.readObject(errorIndexArray);
        this.errorCodes = new AdminExceptions();
        // The number of exceptions read equals the number of indexes just received, so position i
        // in errorCodes goes with position i in errorIndexArray.
        for(int i=0;i<this.errorIndexArray.getCount();i++)
        {
            AdminException e = new AdminException ((short)0, "Success");
            is.readObject(e);
            this.errorCodes.addElement(e);
        }
    }
}

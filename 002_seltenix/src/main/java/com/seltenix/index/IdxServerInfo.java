package com.seltenix.index;

import com.seltenix.com.CEnumVariant;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * IdxServerInfo holds the server information
 * returned for a job.
 */
public class IdxServerInfo extends CEnumVariant implements Xmitable
{

    /**
     * When set, IndexerInfo uses the short per-job layout for every element.
     */
    String   jobName;
    String   msg;
    
    /**
     * The internal field used to store the count.
     */
    public int count = 0;

    /**
     * The constructor.
     */
    IdxServerInfo() {
    }

    /**
     * The constructor.
     */
    IdxServerInfo(String jobName) {
        this.jobName = jobName;
    }

    String getJobName() {
        return jobName;
    }

    String getReturnMessage(){
        return msg;
    }
    
    /**
     * Gets the number of elements in this object.
     */
    public int getCount() {
        return size();
    }

    /**
     * Sends this object via the specified output stream.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException {
    }

    /**
     * Gets this object via the specified input stream.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
    }
}

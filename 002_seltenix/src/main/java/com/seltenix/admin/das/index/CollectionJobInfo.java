package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class has all the collection properties.
 *  The data members of the class are the objects of other classes and they bind the appropriate configurations with it.
 * @see CollectionJobCriteria
 * @see CollectionJobNetSetting
 * @see CollectionJobProp
 * @see CollectionJobRuleArray
 * @see CollectionJobSsoModuleArray 
 */
public class CollectionJobInfo
    implements Xmitable
{
	/**
	 * This attribute is used to check if the form authentication is required or not
	 */
    public static final short SEARCHVIEW_REQUIRED = 0;
    
    /**
     * This attribute is used to check if the form authentication is optional or not
     */
    public static final short SEARCHVIEW_OPTIONAL = 1;
    public CollectionJobProp jobProp;
    public CollectionJobDocRouter docRouter;
    public CollectionJobNetSetting netSetting;
    public CollectionJobCriteria criteria;
    public CollectionJobFormsAuthArray formAuthArray;
    public CollectionJobSsoModuleArray ssoModuleArray;

    /**
     * Every part is created up front so a fresh instance can be sent without null members.
     */
    public CollectionJobInfo()
    {
        jobProp = new CollectionJobProp();
        docRouter = new CollectionJobDocRouter();
        netSetting = new CollectionJobNetSetting();
        criteria = new CollectionJobCriteria();
        formAuthArray = new CollectionJobFormsAuthArray();
        ssoModuleArray = new CollectionJobSsoModuleArray();
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        // The parts follow in a fixed order: properties, router, network, criteria, form logins,
        // then SSO modules; the reader expects that same order.
        xos.writeShort((short)1);
        xos.writeObject(jobProp);
        xos.writeObject(docRouter);
        xos.writeObject(netSetting);
        xos.writeObject(criteria);
        xos.writeObject(formAuthArray);
        xos.writeObject(ssoModuleArray);
    }
/**
 * This is a overridden method of the interface Xmitable and this method reads all the contained objects from the stream.
 */
    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        // On a zero marker no part is replaced and the existing parts stay in place.
        short isObject = xis.readShort();
        if(isObject == 0)
            return;
        jobProp = new CollectionJobProp();
        xis.readObject(jobProp);
        docRouter = new CollectionJobDocRouter();
        xis.readObject(docRouter);
        netSetting = new CollectionJobNetSetting();
        xis.readObject(netSetting);
        criteria = new CollectionJobCriteria();
        xis.readObject(criteria);
        // The form-login list is replaced with a new, empty list before reading, because its read
        // appends to the existing elements.
        formAuthArray = new CollectionJobFormsAuthArray();
        xis.readObject(formAuthArray);
        ssoModuleArray = new CollectionJobSsoModuleArray();
        xis.readObject(ssoModuleArray);
    }

}

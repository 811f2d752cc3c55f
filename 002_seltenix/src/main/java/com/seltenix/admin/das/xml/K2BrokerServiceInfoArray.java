/*
 * Holds broker service records in a Vector and moves them as a group over an xmit stream.
 * sendViaXmit copies the elements into a typed array and passes it to writeArray. receiveViaXmit
 * reads a short count and then one record per entry.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class K2BrokerServiceInfoArray extends Vector implements Xmitable {

	public K2BrokerServiceInfoArray() {  }

	/**
	 * Adds the given records in array order; a null array throws NullPointerException.
	 */
	public K2BrokerServiceInfoArray(K2BrokerServiceInfo[] broker_arry) {
		for(int i=0; i < broker_arry.length; i++) {
			K2BrokerServiceInfo broker_info = (K2BrokerServiceInfo)broker_arry[i];
			this.addElement(broker_info);
		}
	}

	public int getCount() {  return this.size();  }
	public K2BrokerServiceInfo at(int index) {  return(K2BrokerServiceInfo)this.elementAt(index);  }

	public K2BrokerServiceInfo getNewService() {
		return new K2BrokerServiceInfo();
	}

	public void addService(K2BrokerServiceInfo service) {
		this.addElement(service);
	}
	
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		K2BrokerServiceInfo[] broker_arry = null;
		if (this != null) {
			broker_arry = new K2BrokerServiceInfo[this.size()];
			this.copyInto((Object[]) broker_arry);
		}
		xos.writeArray((Object[]) broker_arry);
	}

	/**
	 * Appends to any elements already held rather than replacing them. A count of 0 or less adds
	 * nothing, and a count of 3 reads three records.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		short size = xis.readShort();
	
		for ( int i = 0; i < size; i++) {
			K2BrokerServiceInfo broker_info = new K2BrokerServiceInfo();
			xis.readObject(broker_info);
			this.addElement(broker_info);
		}
	}
}

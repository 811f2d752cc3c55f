/*
 * Holds server service records in a Vector and moves them as a group over an xmit stream.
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

public class K2ServerServiceInfoArray extends Vector implements Xmitable {

	public K2ServerServiceInfoArray() {  }

	/**
	 * Adds the given records in array order; a null array throws NullPointerException.
	 */
	public K2ServerServiceInfoArray(K2ServerServiceInfo[] server_arry) {
		for(int i=0; i < server_arry.length; i++) {
			K2ServerServiceInfo server_info = (K2ServerServiceInfo)server_arry[i];
			this.addElement(server_info);
		}
	}

	public int getCount()                       {  return this.size();  }
	public K2ServerServiceInfo at(int index)           {  return(K2ServerServiceInfo)this.elementAt(index);  }

	public K2ServerServiceInfo getNewService() { 
		return new K2ServerServiceInfo();
	}

	public void addService(K2ServerServiceInfo service) { 
		this.addElement(service);
	}
	
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		K2ServerServiceInfo[] server_arry = null;
		if (this != null) {
			server_arry = new K2ServerServiceInfo[this.size()];
			this.copyInto((Object[]) server_arry);
		}
		xos.writeArray((Object[]) server_arry);
	}

	/**
	 * Appends to any elements already held rather than replacing them. A count of 0 or less adds
	 * nothing, and a count of 2 reads two records, each into a new object.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		short size = xis.readShort();
	
		for ( int i = 0; i < size; i++) {
			K2ServerServiceInfo server_info = new K2ServerServiceInfo();
			xis.readObject(server_info);
			this.addElement(server_info);
		}
	}
}

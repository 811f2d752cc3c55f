/*
 * Holds ticket service records in a Vector and moves them as a group over an xmit stream.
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

public class K2TicketServiceInfoArray extends Vector implements Xmitable {

	public K2TicketServiceInfoArray() {  }
	
	/**
	 * Adds the given records in array order; a null array throws NullPointerException.
	 */
	public K2TicketServiceInfoArray(K2TicketServiceInfo[] ticket_arry) {
		for(int i=0; i < ticket_arry.length; i++) {
			K2TicketServiceInfo ticket_info = (K2TicketServiceInfo)ticket_arry[i];
			this.addElement(ticket_info);
		}
	}

	public int getCount()                        {  return this.size();  }
	public K2TicketServiceInfo at(int index)            {  return(K2TicketServiceInfo)this.elementAt(index); }

	public K2TicketServiceInfo getNewService() { 
		return new K2TicketServiceInfo();
	}
	public void addService(K2TicketServiceInfo service) { 
		this.addElement(service);
	}

	

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		K2TicketServiceInfo[] ticket_arry = null;
		if (this != null) {
			ticket_arry = new K2TicketServiceInfo[this.size()];
			this.copyInto((Object[]) ticket_arry);
		}
		xos.writeArray((Object[]) ticket_arry);
	}

	/**
	 * Appends to any elements already held rather than replacing them. A count of 0 or less adds
	 * nothing, and a count of 4 reads four records, each into a new object.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		short size = xis.readShort();
		
		for ( int i = 0; i < size; i++) {
			K2TicketServiceInfo ticket_info = new K2TicketServiceInfo();
			xis.readObject(ticket_info);

			this.addElement(ticket_info);
		}
	}
}

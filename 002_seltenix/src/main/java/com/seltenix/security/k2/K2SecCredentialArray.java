package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
* A K2SEC object. K2SecCredentialArray is a vector of K2SecCredential elements.
* Its corresponding C structure is def using linked list.
* 
*/
public class K2SecCredentialArray extends Vector implements Xmitable
{

	/**
	* Constructor for the K2SecCredentialArray object
	*/
	public K2SecCredentialArray()
	{

		super();
	}

	/**
	* Constructor for the K2SecCredentialArray object
	*/
	K2SecCredentialArray(K2SecCredential _CredentialArray[])
	{

		super();
		int i = 0;
		for(i = 0; i < _CredentialArray.length; i++)
		{
			addElement(_CredentialArray[i]);
		}
	}


	/**
	* Gets the count attribute of the K2SecCredentialArray object
	*
	* @return The count value
	*/
	public int getCount()
	{

		return size();
	}

	/**
	* Gets the K2SecCredential attribute of the K2SecCredentialArray object
	*
	* @param index  position of the element
	* @return       The K2SecCredential value
	*/
	public K2SecCredential at(int index)
	{

		return (K2SecCredential) elementAt(index);
	}

	public void sendViaXmit(XmitOutputStream os)
								throws
									IOException,
									StreamException
	{

		// Sends all credentials as one array. receiveViaXmit reads a short count followed by that
		// many credentials.
		K2SecCredential elems[] = null;

		if(this != null)
		{
			elems = new K2SecCredential[size()];
			copyInto(elems);
		}
		os.writeArray(elems);
	}

	/**
	 * Appends to any existing elements. Each credential is read through its own receiveViaXmit.
	 */
	public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException {

		int i;
		short count;

		// I'll make this assumption about arrays: if a ref is written,
		// the array has at least one element.  If it's null, it's null.
		count = is.readShort();

		for(i = 0; i < count; i++)
		{

			// Created empty. readObject fills in every field from the stream.
			K2SecCredential Credential = new K2SecCredential();
			is.readObject(Credential);
			addElement(Credential);
		}
	}

}

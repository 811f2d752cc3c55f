package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * A K2SEC object. K2_Credentials is a vector of K2_Credential elements. This
 * class implemented as a vector of K2_Credential to make it easier to use this
 * class in VJK Objects. Its corresponding C structure is def using linked list
 * and that is not efficient for VJK implementation.
 *
 */
public class K2Credentials extends Vector implements Xmitable
{

	/**
	 * Constructor for the K2Credentials object
	 */
	public K2Credentials()
	{

		super();
	}

	/**
	 * Constructor for the K2Credentials object
	 */
	public K2Credentials(K2Credential _CredentialArray[])
	{

		super();
		int i = 0;
		for (i = 0; i < _CredentialArray.length; i++)
		{
			addElement(_CredentialArray[i]);
		}
	}

	/**
	 * Gets the count attribute of the K2Credentials object
	 *
	 * @return The count value
	 */
	public int getCount()
	{

		return size();
	}

	/**
	 * Gets the K2Credential attribute of the K2Credentials object
	 *
	 * @param index position of the element
	 * @return The K2Credential value
	 */
	public K2Credential at(int index)
	{

		return (K2Credential) elementAt(index);
	}

	/**
	 * Sends all elements as one array. receiveViaXmit reads this back as a short count followed by
	 * that many credentials.
	 */
	public void sendViaXmit(XmitOutputStream os)
		throws IOException, StreamException
	{

		K2Credential elems[] = null;

		if (this != null)
		{
			elems = new K2Credential[size()];
			copyInto(elems);
		}
		os.writeArray(elems);
	}

	/**
	 * Appends to any existing elements. Callers in this package always pass a new, empty instance.
	 */
	public void receiveViaXmit(XmitInputStream is)
		throws IOException, StreamException
	{

		int i;
		short count;

		// I'll make this assumption about arrays: if a ref is written,
		// the array has at least one element.  If it's null, it's null.
		count = is.readShort();

		for (i = 0; i < count; i++)
		{
			// Created with empty values. readObject fills in every field from the stream.
			K2Credential Credential = new K2Credential(0, null);
			is.readObject(Credential);
			addElement(Credential);
		}
	}

}

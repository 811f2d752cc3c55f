package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
* A K2SEC object. K2_RepositoryArray is a vector of K2_Repository elements.
* This class implemented as a vector of K2_Repository.
* Its corresponding C structure is def using linked list.
* 
* 
*/
public class K2RepositoryArray extends Vector implements Xmitable
{

	/**
	* Constructor for the K2RepositoryArray object
	*/
	public K2RepositoryArray()
	{

		super();
	}

	/**
	* Constructor for the K2RepositoryArray object
	*/
	K2RepositoryArray(K2Repository _RepositoryArray[])
	{

		super();
		int i = 0;
		for(i = 0; i < _RepositoryArray.length; i++)
		{
			addElement(_RepositoryArray[i]);
		}
	}


	/**
	* Gets the count attribute of the K2RepositoryArray object
	*
	* @return The count value
	*/
	public int getCount()
	{

		return size();
	}

	/**
	* Gets the K2Repository attribute of the K2RepositoryArray object
	*
	* @param index  position of the element
	* @return       The K2Repository value
	*/
	public K2Repository at(int index)
	{

		return (K2Repository) elementAt(index);
	}

	/**
	 * Sends all repositories as one array. receiveViaXmit reads a short count followed by that
	 * many repositories.
	 */
	public void sendViaXmit(XmitOutputStream os)
								throws
									IOException,
									StreamException
	{

		K2Repository elems[] = null;

		if(this != null)
		{
			elems = new K2Repository[size()];
			copyInto(elems);
		}
		os.writeArray(elems);
	}


	/**
	 * Appends to any existing elements. Each repository is read through its own receiveViaXmit.
	 */
	public void receiveViaXmit(XmitInputStream is) throws
					IOException,
					StreamException
	{

		int i;
		short count;

		// I'll make this assumption about arrays: if a ref is written,
		// the array has at least one element.  If it's null, it's null.
		count = is.readShort();

		for(i = 0; i < count; i++)
		{
			// Created empty. readObject fills in every field from the stream.
			K2Repository Repository = new K2Repository();
			is.readObject(Repository);
			addElement(Repository);
		}
	}

}

package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
* A K2SEC object that maps to a C structure.
*
*/
public class K2Credential implements Serializable, Xmitable
{
	/**
	 * keyType holds one of the K2CredentialConstants key codes. For extensionKey,
	 * K2CredentialsArray overwrites minExSize with the key's encoded length plus one.
	 */
	int keyType;
	String key;
	String exKey;
	int minExSize = 0; //used to store size of key.

	/**
	 * Builds a credential with no extended key and a minExSize of 0.
	 */
	public K2Credential(int _keyType, String _key)
	{

		keyType = _keyType;
		key = _key;
		exKey = null;
		minExSize = 0;
	}

	public K2Credential(int _keyType, String _key, String _exKey, int _minExSize)
	{

		keyType = _keyType;
		key = _key;
		exKey = _exKey;
		minExSize = _minExSize;
	}

	/**
	* Gets the keyType
	*
	* @return Returns an int
	*/
	public int getKeyType()
	{

		return (keyType);
	}

	/**
	* Gets the key
	*
	* @return Returns a String
	*/
	public String getKey()
	{

		return (key);
	}

	/**
	* Gets the exKey
	*
	* @return Returns a String
	*/
	public String getExKey()
	{

		return (exKey);
	}

	/**
	* Gets the minExSize
	*
	* @return Returns an int
	*/
	public int getMinExSize()
	{

		return (minExSize);
	}

	/**
	 * Writes keyType, key, exKey and minExSize in this order. receiveViaXmit reads them in the
	 * same order, so the two must change together.
	 */
	public void sendViaXmit(XmitOutputStream os)
		throws IOException, StreamException
	{

		os.writeInt(keyType);
		os.writeString(key);
		os.writeString(exKey);
		os.writeInt(minExSize);
	}

	public void receiveViaXmit(XmitInputStream is)
		throws IOException, StreamException
	{

		keyType = is.readInt();
		key = is.readString();
		exKey = is.readString();
		minExSize = is.readInt();
	}
}

package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
* A K2SEC object.
* 
* 
*/
public class K2Repository implements Serializable, Xmitable
{

	public String type;		/* repository type */
	public String name;		/* repository short name */
	public String guid;		/* repository guid */
	public short security_module_id;   /* repository security module id */
	public int repository_id;	/* repository numeric id */
	public short credState;		/* state of default or stored credentials */
	public int[] credKeyTypes;	/* final choice from required and optional */
	public int[] optionalCredKeyTypes; /* credentials types that repository */
					  /* understands but doesn't require */
	public K2Credential[] requiredCredKeyArray;
	public K2Credential[] optionalCredKeyArray;

	/**
	* Constructor for the K2Repository object
	*/
	public K2Repository()
	{

		super();
	}

	/**
	 * A null array argument leaves the matching field null, not empty.
	 */
	public K2Repository(
				String _type,
				String _name,
				String _guid,
				short _sec_moduleId,
				int _repositoryId,
				int _credKeyArray[],
				int _optionalCredKeyTypes[],
				K2Credential _requiredCredKeyArray[],
				K2Credential _optionalCredKeyArray[])
	{

		super();
		type = _type;
		name = _name;
		guid = _guid;
		security_module_id = _sec_moduleId;
		repository_id = _repositoryId;
		if(_credKeyArray != null)
			credKeyTypes = _credKeyArray;
		if(_optionalCredKeyTypes != null)
			optionalCredKeyTypes = _optionalCredKeyTypes;
		if(_requiredCredKeyArray != null)
			 requiredCredKeyArray = _requiredCredKeyArray;
		if(_optionalCredKeyArray != null)
			optionalCredKeyArray = _optionalCredKeyArray;
	}

	/**
	* Gets the Type attribute of the K2Repository object
	*
	* @return The Type value
	*/
	public String getType()
	{

		return type;
	}


	/**
	* Gets the Name attribute of the K2Repository object
	*
	* @return The Name value
	*/
	public String getName()
	{

		return name;
	}


	/**
	* Gets the GUID attribute of the K2Repository object
	*
	* @return The GUID value
	*/
	public String getGUID()
	{

		return guid;
	}


	/**
	* Gets the SecurityModuleId attribute of the K2Repository object
	*
	* @return The SecurityModuleId value
	*/
	public short getSecurityModuleId()
	{

		return security_module_id;
	}


	/**
	* Gets the RepositoryId attribute of the K2Repository object
	*
	* @return The RepositoryId value
	*/
	public int getRepositoryId()
	{

		return repository_id;
	}


	/**
	 * Field order must match receiveViaXmit. Both credential arrays must be non-null, because the
	 * K2Credentials constructor reads their length.
	 */
	public void sendViaXmit(XmitOutputStream os)
								throws
									IOException,
									StreamException
	{

		os.writeString(type);
		os.writeString(name);
		os.writeString(guid);
		os.writeShort(security_module_id);
		os.writeInt(repository_id);
		os.writeShort(credState);
		os.writeArray(credKeyTypes);
		os.writeArray(optionalCredKeyTypes);
		os.writeObject(new K2Credentials(requiredCredKeyArray));
		os.writeObject(new K2Credentials(optionalCredKeyArray));
	}

	public void receiveViaXmit(XmitInputStream is)
								throws
									IOException,
									StreamException
	{

		type = is.readString();
		name = is.readString();
		guid = is.readString();
		security_module_id = is.readShort();
		repository_id = is.readInt();
		credState = is.readShort();
		credKeyTypes = is.readIntArray();
		optionalCredKeyTypes = is.readIntArray();

		// The credential lists are kept, so that sendViaXmit sends them back
		K2Credentials credentialArray = new K2Credentials();
		is.readObject(credentialArray);
		// Converted back to arrays, the types the constructor takes. An empty list becomes a
		// zero-length array, not null.
		requiredCredKeyArray = (K2Credential[]) credentialArray.toArray(new K2Credential[0]);
		K2Credentials optionalCredentialArray = new K2Credentials();
		is.readObject(optionalCredentialArray);
		optionalCredKeyArray = (K2Credential[]) optionalCredentialArray.toArray(new K2Credential[0]);
	}
}

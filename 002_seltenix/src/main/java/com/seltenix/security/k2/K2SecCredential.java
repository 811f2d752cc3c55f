package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
* A K2SEC object. K2SecCredential is a wrapper class for K2Credentials
* which is a vector of K2Credential elements.
* 
 */
public class K2SecCredential  
    implements Serializable,Xmitable 
    {
  	public String charSet;
	public String type;	    /* repository type */
    	public String name;	    /* repository short name */
	public String guid;	    /* repository GUID */
	public short security_module_id;  /* repository security module id */
	public int repository_id;   /* repository id */

    	K2Credentials sourceCredentials;
    	private int appDataSz = 1;//Indicates whether or not the app data is encrypted
 	
	/**
	 * Constructor for the K2SecCredential object
	 */
    	public K2SecCredential() {
    	}

	public K2SecCredential(String _type,
				String _name,
				String _guid,
				short _sec_moduleId,
				int _repositoryId,
				K2Credentials _sourceCredentials
				)
	{
		type = _type;
		name = _name;
		guid = _guid;
		security_module_id = _sec_moduleId;
		repository_id = _repositoryId;
		sourceCredentials = _sourceCredentials;
	}


   /**
	* Gets the Type attribute of the K2SecCredential object
	*
	* @return The Type value
	*/
	public String getType()
	{

		return type;
	}


	/**
	* Gets the Name attribute of the K2SecCredential object
	*
	* @return The Name value
	*/
	public String getName()
	{

		return name;
	}


	/**
	* Gets the GUID attribute of the K2SecCredential object
	*
	* @return The GUID value
	*/
	public String getGUID()
	{

		return guid;
	}


	/**
	* Gets the SecurityModuleId attribute of the K2SecCredential object
	*
	* @return The SecurityModuleId value
	*/
	public short getSecurityModuleId()
	{

		return security_module_id;
	}


	/**
	* Gets the RepositoryId attribute of the K2SecCredential object
	*
	* @return The RepositoryId value
	*/
	public int getRepositoryId()
	{

		return repository_id;
	}
    
    	public K2CredentialConstants getCredentialConstants() { 
    		return new K2CredentialConstants(); 
    	}
    
    	public  void removeAllCredentials() {
    		sourceCredentials.removeAllElements();
    	}
    
   	public void addCredential(int _keyType,String _key,String _exKey,int _minExSize) {

    		sourceCredentials.addElement(new K2Credential(_keyType,_key,_exKey,_minExSize));
   	}
   
   	public K2Credentials getCredentials() {
    		return sourceCredentials;
    	} 
    
	public void sendViaXmit(XmitOutputStream os)
								throws
									IOException,
									StreamException
	{
		
		String oldCharSet = os.getCharSet();
		// The character set's name goes in the stream's own one, as the reader expects it; the
		// rest is serialized using this credential's character set
		os.writeString(charSet);
		os.setCharSet(charSet);
		os.writeString(name);
		os.writeString(type);
		os.writeInt(repository_id);
		os.writeShort(security_module_id);
		os.writeInt(appDataSz);
        	
		if (appDataSz == 0) {
			os.writeObject(sourceCredentials);
		}else{

			//encrypt the source credentials
			K2CredentialsArray ka = new K2CredentialsArray();
			ka.addElement(sourceCredentials);
			os.writeObject(ka);
		}
		
		// Restore the previous character set
		os.setCharSet(oldCharSet);
    }

public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException {


	charSet = is.readString();
	String oldCharSet = is.getCharSet();
	is.setCharSet(charSet);
 	name = is.readString();
 	type = is.readString();
 	repository_id = is.readInt();
 	security_module_id = is.readShort();
 	appDataSz = is.readInt();
    
 	sourceCredentials = new K2Credentials();
    
 	if(appDataSz == 0) {
 		is.readObject(sourceCredentials);
 	}else{

 		K2CredentialsArray ka = new K2CredentialsArray();
		ka.count = 1;
 		is.readObject(ka);
		sourceCredentials = ka.at(0);
 	}
    
 	is.setCharSet(oldCharSet);
}


}

package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.internationalize.VerityCharMap;

import cryptix.provider.md.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Vector;

/**
* A K2SEC object.  K2_Credentials_Array is a vector of K2_Credentials
* elements.  This class implemented as a vector of K2_Credentials.
* Its corresponding C structure is def using linked list.
* 
* 
*/
public class K2CredentialsArray extends Vector implements Xmitable {

	/**
	 * seed is the 16-byte input to both key and IV, and digest is the MD5 of the packed plaintext.
	 * data holds the packed bytes before encryption and the ciphertext after. restoreCredentials
	 * clears all three.
	 */
	String sharedsecretkey = null;
	byte[] seed, digest, data;

	/**
	 * receiveViaXmit reads nothing while this is 0. restoreCredentials resets it to 0, so it must
	 * be set again before each receive.
	 */
	public int count;       // Number of credential sets expected when receiving.

	private boolean appDataSz;//Whether the credentials are encrypted on the wire.

	/**
	* Constructor for the K2CredentialsArray object
	*/
	public K2CredentialsArray() {

		super();
		// Encryption is on by default. Both sides must agree on this setting, because the two wire
		// layouts differ.
		appDataSz = true;
	}

/**
* Turns cred encryption on or off  
* on the app <- > k2sec sock path.
* Turn cred encryption on for better security.
* Turn cred encryption off  for better performance. 
*/

	public void enableEncryption(boolean flag){
	
		appDataSz = flag;
	}

	/**
	* Constructor for the K2CredentialsArray object
	*/
	K2CredentialsArray(K2Credentials _CredCollectionArray[]) {

		super();
		appDataSz = true;
		int i = 0;
		for (i = 0; i < _CredCollectionArray.length; i++) {
			addElement( _CredCollectionArray[i]);
		}
	}

	/**
	* Gets the count attribute of the K2CredentialsArray object
	*
	* @return The count value
	*/
	public int getCount() {

		return size();
	}

	/**
	* Gets the K2Credentials attribute of the K2CredentialsArray object
	*
	* @param index  position of the element
	* @return       The K2Credentials value
	*/
	public K2Credentials at(int index) {

		return (K2Credentials) elementAt(index);
	}

	public void sendViaXmit(XmitOutputStream os) throws
							IOException, StreamException {

		// An empty array writes nothing at all, so the receiving side must leave count at 0.
		if(getCount() > 0 ) {
			if(!appDataSz){
				K2Credentials elems[] = null;

				if (this != null) {
					elems = new K2Credentials[size()];
					copyInto(elems);
				}
				os.writeArray(elems);
				return;
			}

			try {

				// This fills seed, digest and data before any of them is written. The two ints
				// that follow equal K2Encrypt.ENCRYPT_TYPE and K2Encrypt.keyLength.
				encryptCredentials(os.getCharSet());
				os.writeInt(2);
				os.writeInt(16);
				os.writeString(sharedsecretkey);
				os.writeArray(seed);
				os.writeArray(digest);
				os.writeArray(data);
			}
			catch(Exception e) {
				// Any failure, including an unsupported charset, surfaces as a StreamException
				// that carries only the cause's text.
				throw new StreamException("Failed to encrypt credentials - " + e.toString());
			}

		}
	}

	public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException {

		int i;
		short zcount;

		if(count > 0) {
			if(!appDataSz) {
				zcount = is.readShort();

				for (i = 0; i < zcount; i++) {
					K2Credentials Credentials = new K2Credentials();

					is.readObject(Credentials);
					addElement(Credentials);
				}
				return;
			

			}
	
			try{

				is.readString();
				is.readInt();
				sharedsecretkey = is.readString();
				seed = is.readByteArray();
				digest = is.readByteArray();
				data = is.readByteArray();	
				// Needs seed, digest, data and count set. count must equal the number of sets the
				// sender packed.
				decryptCredentials(is.getCharSet());
			}
			catch(Exception e) {

				throw new StreamException("Failed to decrypt credentials - " + e.toString());	
			}
		}
	}

	/**
	* Encrypt all the credentials within this set
	*/
	public void encryptCredentials(String charcode) 
		throws Exception {

		// Pack all of the credentials into a
		// single byte[]

		serializeCredentials(charcode);

		// Generate the seed, and calculate digest
		seed = K2Encrypt.genRanSeed();

		// The digest covers the plaintext, so decryptCredentials can check it after decrypting.
		MessageDigest digestgen;

		digestgen = new MD5();
		digestgen.update(data);
		digest = digestgen.digest();

		// Encrypt the data
		data = K2Encrypt.encrypt(data, seed);
	}

	/**
	* Decrypt all the credentials within this set
	*/
	public void decryptCredentials(String charcode) 
		throws Exception {

		// Decrypt the data
		data = K2Encrypt.decrypt(data, seed);

		// Verify that the data matches the digest
		MessageDigest digestgen = new MD5();
		digestgen.update(data);
		byte[] dig = digestgen.digest();
		// A wrong seed, altered ciphertext or a different packing fails here, before any existing
		// element is removed.
		if(!MessageDigest.isEqual(dig, digest)) {
			throw new Exception("Data is invalid");
		}

		// Create Credentials
		restoreCredentials(charcode);
	}

	/**
	* Serialize the credentials into a byte array
	*/
	private void serializeCredentials(String charcode) {

		// Per set: int credential count. Per credential: int keyType, int key length, key bytes,
		// int exKey length, exKey bytes. All ints are big-endian. Example: one set holding
		// usernameKey "bob" in a single-byte charset takes 4 + 4 + 4 + 3 + 4 = 19 bytes.
		try	{

			// We're going to use a scheme that encodes
			// with length-value for each piece of data
			int sz = 0;
		
			// Lengths are measured in the same mapped charset that putString encodes with, so the
			// computed sizes match the bytes written.
			String restypeascii = VerityCharMap.mapping(charcode);
			int[][] credlen = new int[getCount()][];
			for(int side = 0; side < getCount(); side++) {
			
				// Walk the list
				K2Credentials cred = at(side);
				credlen[side] = new int[cred.getCount()];
				
				// Add a size for each credential
				sz += 4 + (cred.getCount() * (4 * 3));
				
				// Add lengths for each field
				for(int itr = 0; itr < cred.getCount(); itr++) {
				
					// Cache the credential
					K2Credential c = cred.at(itr);
					
					// Calculate min and ex size
					if(c.keyType == K2CredentialConstants.extensionKey) {
					
						// minExSize holds the key length plus one
						c.minExSize = c.key == null ? 0 : c.key.getBytes(restypeascii).length +1;
						// For extensionKey, any minExSize the caller gave is replaced here.
						// Example: a 5-byte key gives 6, and a null key gives 0.
						if(c.minExSize > 0)
							sz += (c.minExSize - 1);
						// Calculate the length of the
						// extended key
						credlen[side][itr] = c.exKey == null ? 0 : c.exKey.getBytes(restypeascii).length;
					} else {
						// Other key types pack only key. Their exKey is never written.
						credlen[side][itr] = c.key == null ? 0 : c.key.getBytes(restypeascii).length;
					}
					
					// Add the length, plus datum
					sz += (credlen[side][itr] + c.minExSize);
				}
			}
			int blk = sz % 8;	 	
			// Create the byte array
			byte[] data = new byte[sz + blk];
			int i = 0;
			
			// Now, write all the data
			for(int side = 0; side < getCount(); side++) {
				
				// Walk the list
				K2Credentials cred = at(side);
				// Each set starts with its credential count.
				putInt(data, i, cred.getCount()); 
				i += 4;

				int[] lengths = credlen[side];

				for(int itr = 0; itr < cred.getCount(); itr++) {
				
					// Cache the credential
					K2Credential c = cred.at(itr);
					
					// Set the key type and increment
					putInt(data, i, ( int)c.keyType);
					i +=4;
					// For extensionKey the length is minExSize minus one; otherwise it is the
					// cached length. Both equal the key's encoded byte length.
					int lenkey = 0;
					// Calculate min and ex size
					if(c.keyType == K2CredentialConstants.extensionKey) 
						lenkey = c.minExSize == 0 ? 0 : c.minExSize - 1;
					else
						lenkey = lengths[itr];
					
					// Write the key length
					putInt(data, i, (int)lenkey);
					i +=4; 

					// If there is data, write it
					if(lenkey > 0) {
						putString(data, i, c.key, charcode);
						// Advances by the encoded byte count, not the char count. The two differ
						// for multi-byte charsets.
						i += c.key.getBytes(restypeascii).length; 
					}
					
					// If we have an exkey, write
					// the length (if the keyType doesn't support exkey, write 0)
					int xtlenkey = c.keyType == K2CredentialConstants.extensionKey ? lengths[itr] : 0;
					// The exKey length is 0 for every key type except extensionKey.
					putInt(data, i, (int)xtlenkey);
					i +=4; 

					// If there is data for the exkey,
					// write it
					if( xtlenkey > 0) {
						putString(data, i, c.exKey, charcode);
						i += c.exKey.getBytes(restypeascii).length;  
					}
				}
			}
			
			// All done
			this.data = data;
			// Records how many sets were packed. The receiver must set the same count before
			// restoring.
			this.count = getCount();
		} catch(UnsupportedEncodingException uee) {
			// Unchecked, so sendViaXmit's generic catch turns it into a StreamException.
			throw new RuntimeException("Unsupported encoding - " + uee.getMessage());
		}
	}

	/**
	* Restore the credentials out of a byte array
	*/
	private void restoreCredentials(String charcode) {

		// Reads exactly count sets in the layout serializeCredentials writes. Bytes after the last
		// set are ignored. Existing elements are discarded first.
		int cnt = 0;

		byte[] data = this.data;

		// Clear the credentials
		removeAllElements();
	
		for(int side = 0; side < count; side++) {
		
			K2Credentials cred = new K2Credentials();

			int host = getInt(data, cnt);
			cnt += 4;

			for(int itr = 0; itr < host; itr++) {
			
				K2Credential c = new K2Credential(0, null);
				c.keyType = getInt(data, cnt);
				cnt += 4;

				// Get the key
				int ckeytype = getInt(data, cnt);
				cnt += 4;
				// A length of 0 leaves the field null, so an empty key and a null key both come
				// back as null.
				if(ckeytype > 0) {

					// Set the minimum and maximum
					// key length
					if(c.keyType == K2CredentialConstants.extensionKey) 
						c.minExSize = ckeytype + 1;
					
					// Read the key
					String blah =  new String(data, cnt,ckeytype);

					// new String here decodes with the platform default charset.
					// convertStringEncoding then applies charcode.
					c.key = VerityCharMap.convertStringEncoding(blah,charcode);
					cnt += ckeytype;
				}

				// Now, get the extended key
				int cetype = getInt(data, cnt);
				cnt += 4;
				if(cetype > 0) {

					// Set the key
					String blah =  new String(data, cnt,cetype);

					c.exKey = VerityCharMap.convertStringEncoding(blah,charcode);
					cnt += cetype;
				}

				// Now, add the credential
				cred.addElement(c);
			}

			// And, add the credentials
			addElement(cred);
		}

		// Wrap up
		seed = data = digest = null;
		this.data = null;
		// count returns to 0, so it must be set again before the next receive.
		count = 0;
	}

/******************************************************************************************
 * Utility function to write the bytes of a string, in the given encoding,
 * into a byte array at the given position.
 *******************************************************************************************/

public static void putString(byte[] data,int offset,String text, String resxcode){
	
		// The caller must have sized data to hold the encoded bytes at offset. Otherwise an
		// ArrayIndexOutOfBoundsException is thrown.
		try {

			String voffset = VerityCharMap.mapping(resxcode);
			int counter = 0;
			byte [] testknier = text.getBytes(voffset);

			for(int i=offset; i<offset+testknier.length; i++)
				data[i] = testknier[counter++];

		}
		catch(UnsupportedEncodingException uee) {

			throw new RuntimeException( "Unsupported encoding scheme - " + uee.getMessage());

		}

	}

/**
	* Utility function to read an int from a byte array
	* at the given position
	*/
	public static int getInt(byte[] arr, int pos) {

		// Big-endian. The top byte is left unmasked so its sign carries into the result. Example:
		// 00 00 01 02 gives 258, and FF FF FF FF gives -1.
		return ((arr[pos + 3] & 0xff) | ((arr[pos + 2] & 0xff) << 8) | ((arr[pos + 1] & 0xff) << 16) | (arr[pos] << 24));
	}

	public static void putInt(byte[] arr, int pos, int val) {

		// Big-endian inverse of getInt. Example: 258 is stored as 00 00 01 02.
		arr[pos] = (byte)(val >> 24);
		arr[pos + 1] = (byte)(val >> 16);
		arr[pos + 2] = (byte)(val >> 8);
		arr[pos + 3] = (byte)val;
	}
	
	public static short getShort(byte[] arr, int pos) {
	
		// Big-endian 16-bit read. The sign comes from the high byte.
		return (short)((arr[pos + 1] & 0xff) | (arr[pos] << 8));
	}
	
	public static void putShort(byte[] arr, int pos, short val) {
	
		arr[pos] = (byte)(val >> 8);
		arr[pos + 1] = (byte)val;
	}
}

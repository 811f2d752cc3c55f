package com.seltenix.xmit.encrypt;

/**
 * The Encryptable interface is to be used in conjunction
 * with Xmitable buffered stream so that data may be
 * encrypted / decrypted by the buffered stream implementation.
 */
public interface Encryptable {
    /**
     * Set the public key to use for the encryption routines.
     * This is a common starting point for the Xmitable interaction
     * sequence.
     * @param key public key to use for encryption
	 */
	public void setPublicKey(String key);
	
	/**
	 * Apply the encryption / decryption to the buffer
	 * @param buffer byte buffer to encrypt / decrypt
	 * @param index start index in buffer
	 * @param count number of bytes in buffer to encrypt / decrypt
	 */
	public void applyCryption(byte[] buffer, int index, int count);
}

package com.seltenix.xmit.encrypt;

/**
 * Encryption class for the Xmit encryption 
 * policy. The implementation is an RC4 variant 
 * using a 256 entry key state. It is suitable 
 * for both encryption and decryption purposes.
 */
public class XmitEncryption implements Encryptable {
	/**
	 * Communication command ID for passing an encryption key
	 */
	public static final short K2SetEncryptionKey_Id = 571;
	
	// RC4 Support
	private int id1;
	private int id2;
	private int x;
	private int y;
	private char[] keyData;
	private int counter;
	
	private String keyString;
	private RC4_KEY key;
	
	private EncryptionKeyMapper keyMapper;
	
	private String pendingKey;
	
	/**
	 * Runs the RC4 key schedule over key. The key must be non-empty, since SK_LOOP reads
	 * keyData[0] before comparing against the length.
	 */
	private  void setKey(char[] key)
	{
		int counter;
		int buffer[];
		
		buffer = this.key.data;
	
		/* initialize "key" */
		keyData = key;
		id1 = id2 = 0;
	
		for ( counter = 0 ; counter < 256 ; counter++ )
		{
			// Values 128..255 are stored sign-extended (200 becomes -56). Every later use masks
			// with 0xff, so this matches the unsigned permutation.
			int buffdata = (byte)(counter & 0xff);
			buffer[counter] = buffdata;
		}
	
		/* intialize "key->x" and "key->y" */
		this.key.x = this.key.y = 0;
	
		/* loop through the array for correct substitution */
	
		id2 = id1 = 0;
	
		for (counter=0; counter<256;counter+=4)
		{
			SK_LOOP(buffer, counter+0);
			SK_LOOP(buffer, counter+1);
			SK_LOOP(buffer, counter+2);
			SK_LOOP(buffer, counter+3);
		}
	}
	
	private void SK_LOOP(int[] buffer, int counter) {
		int temp = buffer[counter];
		int keyLength = keyData.length;
		
		id2 = (keyData[id1] + temp + id2) & 0xff;
		// id1 wraps over the key, so a key shorter than 256 chars is repeated.
		if (++id1 == keyLength)
			id1 = 0;
		buffer[counter] = buffer[id2];	buffer[id2] = temp;
}
	
	private void LOOP(byte[] in, byte[] out, int[] ikey, int counter) {
	    int x = this.x;
	    int y = this.y;
	    x = (x+1) & 0xff;
	    int temp1 = ikey[x];
	    y = (temp1 + y) & 0xff;
	    ikey[x] = ikey[y];
	    ikey[y] = temp1;
	    
        out[counter] = (byte)(((int)in[counter])^
      	        ((int)ikey[(temp1 + ikey[x]) & 0xff]));
	    
	    this.x = x;
	    this.y = y;
	}
	
	private void RC4_LOOP(byte[] in, byte[] out, int[] ikey) {
	    LOOP(in, out, ikey, counter);
		counter++;
	}
	
    /**
     * Apply the encryption / decryption to the buffer
     * @param in byte buffer to encrypt / decrypt
     * @param offset start index in buffer
     * @param len number of bytes in buffer to encrypt / decrypt
     */
	public void applyCryption(byte[] in, int offset, int len) {
		// Without a mapped key the buffer passes through unchanged.
		if (keyString != null) {

				byte[] out;
				int[] ikey;
		        
		    	int i;
		    	int bytes;
				// counter only indexes this call's buffers. The keystream continues through key.x,
				// key.y and key.data, so ciphering 3 then 5 bytes equals ciphering 8 at once.
				counter = 0;
		    	this.x = key.x;
		    	this.y = key.y;

		    	ikey = key.data;

		    	out = new byte[len];
				byte[] temp = out;

		    	// Get decryption bytes from in data 
		    	byte[] buffer = new byte[len];
		    	System.arraycopy(in, offset, buffer, 0, len);
		    	   
		    	// Blocks of eight, then the rest: len 21 gives 2 blocks and 5 single steps.
		    	bytes = len >> 3;
		    	i = bytes;
		    	if (i != 0)
		    	{
		    		for (;;)
		    		{
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    		}
		    	}
		    	bytes = len & 7;
		    	i = bytes;
		    	if (i != 0)
		    	{
		    		for (;;)
		    		{
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    			RC4_LOOP(buffer, out, ikey);
		    			if (--i == 0)
		    				break;
		    		}
		    	}

		    	// Stored back so the next call resumes the keystream. One instance used for both
		    	// reading and writing would share a single keystream.
		    	key.x = this.x;
		    	key.y = this.y;

		    	// Copy the result back into the caller's buffer 
		    	System.arraycopy(temp, 0, in, offset, len);

	    }
	}
	
    /**
     * Public constructor.
     */
    public XmitEncryption() {
        this(null);
    }
    
    /**
	 * Construct the XmitEncryption given the
	 * public key to use for the encryption / 
	 * decryption methods. 
	 * 
	 * @param key public key to use.
	 */
	public XmitEncryption(String key) {
	    setPublicKey(key);
	}
	
    /**
     * Set the public key; the private key used for the 
     * encryption is looked up through the key mapper.
     * @param key public key to setup encryption with
     */
	public void setPublicKey(String key) {
	    // Remembered so a mapper set later can finish the setup. A null key, a missing mapper or a
	    // null private key leaves any earlier key in force.
	    this.pendingKey = key;
	    if (key != null && keyMapper != null) {
		    char[] encrypt = keyMapper.getPrivateKey(key);
		    if (encrypt != null) {
			    // A fresh state restarts the keystream from the beginning.
			    this.key = new RC4_KEY();
			    setKey(encrypt);				

			    this.keyString = key;
		    }
	    }
	}
	
    /**
     * Setter for the mapper used to determine private keys
     * locally from public keys sent over the wire.
     * @param keyMapper mapper to use for key translation
     */
	public void setEncryptionKeyMapper(EncryptionKeyMapper keyMapper) {
	    this.keyMapper = keyMapper;
	    // Retries only while no key has been installed.
	    if (this.keyString == null && this.pendingKey != null) {
	        setPublicKey(this.pendingKey);
	    }
	}
}

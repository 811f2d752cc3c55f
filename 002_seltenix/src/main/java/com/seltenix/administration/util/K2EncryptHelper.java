package com.seltenix.administration.util;

import com.seltenix.security.k2.K2Encrypt;
import com.seltenix.xmit.internationalize.VerityCharMap;

import cryptix.provider.key.RawSecretKey;
import cryptix.util.mime.Base64InputStream;
import cryptix.util.mime.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Key;

/**
 * This can aid as an interface to interact with K2Encrypt for simple editing
 * or usage.  This helper class should not be used in server mode.
 * 
 */
public class K2EncryptHelper  
{
    /**
     * Generate a Key, based upon the provided bytes.
     */
    public static Key generateRawKey(byte[] key)
    {
        // The key bytes are used as they are; their length must be one the cipher accepts.
        return new RawSecretKey("Rijndael", key);
    }
    
        
    /**
     * Encrypts a string then translates it to Base-64.
     * 
     * The ASCII return string is the encrypted and Base-64
     * encoded value of the string readstring.
     * 
     * If readstring is null or empty, a null is returned.
     */
    public static String encryptBase64(String readstring, Key key, byte[] iv, String charSetName)
       	throws Exception
    {
        // Check if the strings exist        
        if ( readstring == null || readstring.length() <= 0 ) 
        {
            return null;
        }
        
	    // the strings to byte arrays
	    byte[] encin = null;
	    if ( charSetName != null && charSetName.length() > 0 ){
	        encin = readstring.getBytes( VerityCharMap.mapping(charSetName) );
	    }
	    else {
	        // Without a charset name the platform default encoding is used; decryptBase64 must use
	        // the same choice.
	        encin = readstring.getBytes();
	    }
	    
        // Encrypt the buffer
        byte [] encout = K2Encrypt.encrypt(encin, key, iv);

        ByteArrayOutputStream bof = null;
        
        try {
            bof = new ByteArrayOutputStream();
            Base64OutputStream b64 = new Base64OutputStream(bof);

            // encode to Base64
            b64.write(encout);
            b64.close();

            // set the return string
            String outputstr = bof.toString();
            
            // verify that we have the right amount
            int totallen = ((encout.length + 2) / 3) * 4; 
            if ( totallen > outputstr.length() ){
                throw new Exception("Size mismatch occurred while base-64 encoding encrypted data.");
            } 
        
            outputstr =  outputstr.substring(0, totallen);
            
            return outputstr;

        } 
        catch (Exception e) {
            throw new Exception(e.getMessage());
        }
        finally {
            // Close the stream
            try {
                if (bof != null) bof.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Decodes a string from Base-64 then decrypts it.
     * 
     * The return string is the Base-64 decoded and decrypted
     * value of base64string.
     * 
     * If base64string is null or empty, a null is returned.
     */
    public static String decryptBase64(String base64string, Key key, byte[] iv, String charSetName) 
        throws Exception
    {
        // Check if the strings exist
        if ( base64string == null || base64string.length() <= 0 ){
            return null;
        }
        
        ByteArrayInputStream in = null;
        Base64InputStream b64 = null;
        
        try {
            
            // Convert the Base-64 value to normal data
            byte[] bufferstr = base64string.getBytes();
            // Sized to the encoded length, which is always larger than the decoded data, so the
            // buffer has unused zero bytes at the end.
            byte[] decbuf = new byte[bufferstr.length];
            
            // read the decode value
            in = new ByteArrayInputStream(bufferstr);
            b64 = new Base64InputStream(in);
	        // Read until the whole input is decoded, counting the decoded bytes.
	        int declen = 0;
	        int n;
	        while ( declen < decbuf.length && (n = b64.read(decbuf, declen, decbuf.length - declen)) > 0 ){
	            declen += n;
	        }
            if ( iv.length > declen ){
                throw new Exception("Size mismatch occurred while base-64 decoding encrypted data.");
            }
            
	        // strip off trailing, if necessary
	        int reallen = (declen / iv.length) * iv.length;	        
	        if (reallen < decbuf.length) {
	        	byte[] redbuf = new byte[reallen];
	        	for (int i = 0; i < redbuf.length; i++) {
	        		redbuf[i] = decbuf[i];
	        	}
	        	decbuf = redbuf;
	        }
	        
        	    	
            // Then decrypt the data
            byte[] decryptstr = K2Encrypt.decrypt(decbuf, key, iv);
                
            // Convert back to a string
            String outputstr = null;
            if ( charSetName != null && charSetName.length() > 0 ){
                String verity = VerityCharMap.mapping(charSetName);
                outputstr = new String(decryptstr, verity);
            }
            else {
                outputstr = new String(decryptstr);
            }
            
            return outputstr;
        
        } 
        catch (Exception e) {
            throw new Exception(e.getMessage());
        }
        finally {
            // Close the streams
            try {
                if ( b64 != null ){
                    b64.close();
                }
                if ( in != null ){
                    in.close();
                }
            } 
            catch (IOException e) {
            }
        }
    }
}

package com.seltenix.xmit.encrypt;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The DecryptedInputStream class is an extension of InputStream for 
 * Xmitables. It provides a BufferedInputStream as well as hooks to 
 * allow decryption on the data as it is being read.
 */
public class DecryptedInputStream extends BufferedInputStream {
    /**
     * The Encryption object to apply to the data.
     */
    private Encryptable encryption;

    /**
     * Overridden read method to handle the decryption.
     */
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        // Only bytes actually delivered are decrypted. A result of -1 at end of stream, or 0 for a
        // zero-length read, skips the cipher, so its keystream advances once per byte returned.
        int result = super.read(b, off, len);
        if (encryption != null) {
            if (result > 0) {
                encryption.applyCryption(b, off, result);
            }
        }
        return result;
    }

    /**
     * Overridden single-byte read method to handle the decryption.
     */
    public synchronized int read() throws IOException {
        // The inherited single-byte read takes bytes straight from the buffer, so it is routed
        // through the array read to keep them decrypted.
        byte[] one = new byte[1];
        int result = read(one, 0, 1);
        // Masks to 0..255, so a decrypted byte of -1 returns 255 rather than end of stream.
        return result <= 0 ? -1 : one[0] & 0xff;
    }
    
    /**
     * Construct a new DecryptedInputStream.
     * @param in the InputStream to decorate
     * @param encryption the Encryption object to apply to the data
     */
    public DecryptedInputStream(InputStream in, Encryptable encryption) {
        super(in);
        this.encryption = encryption;
    }
    
    /**
     * Construct a new DecryptedInputStream.
     * @param in the InputStream to decorate
     * @param size the read buffer size
     * @param encryption the Encryption object to apply to the data
     */
    public DecryptedInputStream(InputStream in, int size, Encryptable encryption) {
        super(in, size);
        this.encryption = encryption;
    }
    
    /**
     * Set the encryption method on the fly.
     * @param encryption the encryption method to use
     */
    public void setEncrypter(Encryptable encryption) {
        // Bytes already buffered but not yet read are decrypted with the new object.
        this.encryption = encryption;
    }
}

package com.seltenix.xmit.encrypt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The EncryptedOutputStream class is an extension of OutputStream for 
 * Xmitables. It provides a BufferedOutputStream as well as hooks to 
 * allow encryption on the data as it is being written.
 */
public class EncryptedOutputStream extends BufferedOutputStream {
    /**
     * The Encryption object to apply to the data.
     */
    private Encryptable encryption;

    /**
     * Overridden write method to handle the encryption.
     */
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        // Ciphers a copy so the caller's array is left unchanged. With no encryption set, the data
        // is written as given.
        if (encryption != null) {
            byte[] data = new byte[len];
            System.arraycopy(b, off, data, 0, len);
            encryption.applyCryption(data, 0, len);
            b = data;
            off = 0;
            
        }
        super.write(b, off, len);
    }

    /**
     * Overridden single-byte write so that it also passes through the encryption.
     */
    public synchronized void write(int b) throws IOException {
        // The inherited single-byte write stores into the buffer directly, so it is routed here to
        // be encrypted too. Only the low 8 bits of b are kept.
        write(new byte[] { (byte) b }, 0, 1);
    }
    
    /**
     * Construct a new EncryptedOutputStream.
     * @param out the OuputStream to decorate.
     * @param encryption the Encryption object to apply to the data
     */
    public EncryptedOutputStream(OutputStream out, Encryptable encryption) {
        super(out);
        this.encryption = encryption;
    }
    
    /**
     * Construct a new EncryptedOutputStream.
     * @param out the OuputStream to decorate.
     * @param size the write buffer size
     * @param encryption the Encryption object to apply to the data
     */
    public EncryptedOutputStream(OutputStream out, int size, Encryptable encryption) {
        super(out, size);
        this.encryption = encryption;
    }
    
    /**
     * Accessor to retrieve the number of bytes buffered internally
     * in the BufferedOutputStream.
     */
    public int getCount() {
        // Counts bytes already encrypted but not yet flushed.
        return count;
    }
    
    /**
     * Set the encryption method on the fly.
     * @param encryption the encryption method to use
     */
    public void setEncrypter(Encryptable encryption) {
        // Bytes already buffered keep the cipher that was set when they were written.
        this.encryption = encryption;
    }
}

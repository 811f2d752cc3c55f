package com.seltenix.xmit.encrypt;

/**
 * EncryptionKeyMapper is a provider interface to map public keys,
 * used in exchange within the xmit protocol, to private keys
 * used in encryption.
 */
public interface EncryptionKeyMapper {
    /**
     * Get the private key to be used locally based on a given
     * public key used over the wire.
     * @param key public key to be mapped
     */
    public char[] getPrivateKey(String key);
}

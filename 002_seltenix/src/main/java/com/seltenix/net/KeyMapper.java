package com.seltenix.net;

import com.seltenix.xmit.encrypt.EncryptionKeyMapper;

import java.util.Hashtable;

/**
 * Key Mapper to store the key, name pairs for encryption. Key = Name|value =
 * key.
 * 
 * @see Connection
 */
public class KeyMapper extends Hashtable implements EncryptionKeyMapper {
    /**
     * Creates a KeyMapper.
     * 
     */
    KeyMapper() {
        super();
    }

    /**
     * Adds a name and a key to the hashtable.
     * 
     * @param name
     *            The name of the key
     * 
     * @param key
     *            The key value.
     */
    void addKey(String name, char[] key) {
        char[] oldKey;
        oldKey = getPrivateKey(name);

        // Adding the same value again under the same name is allowed; a different value for an
        // existing name throws RuntimeException. A null key throws NullPointerException from
        // Hashtable.put.
        if (oldKey == null || isEqual(oldKey, key)) {
            put(name, key);
        } else {
            throw new RuntimeException(
                    "key already defined with a different value");
        }
    }

    /**
     * Checks if key exists for a given name.
     * 
     * @param name
     *            The name of the key
     */
    boolean keyExists(String name) {
        if (get(name) != null)
            return true;
        else
            return false;
    }

    /**
     * Checks the hashtable for a key with this name, and returns the key if
     * there is one.
     * 
     * @param keyName
     *            The name of the key
     */
    public char[] getPrivateKey(String keyName) {
        char[] retC = null;
        retC = (char[]) get(keyName);
        return retC;
    }

    /**
     * Compares two passed arrays, and tells you if they are equal.
     * 
     * @param key1
     *            First array of chars
     * 
     * @param key2
     *            Second array of chars
     */
    public static boolean isEqual(char[] key1, char[] key2) {
        if (key1 == null && key2 == null)
            return true;
        if (key1 == null || key2 == null)
            return false;
        if (key1.length != key2.length)
            return false;

        for (int i = 0; i < key1.length; i++) {
            if (key1[i] != key2[i])
                return false;
        }
        return true;
    }
}

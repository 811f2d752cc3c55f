/*
 * Maps service ID strings to char[] keys in a Hashtable. A key can be registered once per ID, and
 * re-registered only with identical contents.
 */
package com.seltenix.vxmit;

import com.seltenix.xmit.encrypt.EncryptionKeyMapper;

import java.util.Hashtable;

/**
 *  This class associates service id's (Strings) with 
 *  char[] private keys that are used in encryption.
 *  
 *
 */

public class KeyMapper extends Hashtable implements EncryptionKeyMapper {
  
    /**
     * Re-adding an equal key does nothing, while a different key throws. A null ID, or a null key
     * for a new ID, makes Hashtable throw NullPointerException.
     */
    public void addKey(String serviceID, char[] privateKey) {
      if (keyExists(serviceID)) {
        if (!isEqual(getPrivateKey(serviceID), privateKey)) {
          throw new RuntimeException("key already defined");
        }
      } else {
        put(serviceID, privateKey);
      }
    }
    
    boolean keyExists(String serviceID) {
      Object value = get(serviceID);
      if (value != null) {
        return true;
      }
      return false;
    }

    public char[] getPrivateKey(String serviceID){
        return (char[])get(serviceID);
    }

    public int getSize() {
        return size();
    }
    /**
     * Compares by content, and two nulls match: {'a','b'} equals {'a','b'} but not {'a'}.
     */
    public static boolean isEqual(char[] array1, char[] array2){
        if ((array1==null) && (array2==null)) return true;
        if ((array1==null) || (array2==null)) return false;
        if (array1.length != array2.length) return false;
        for (int i=0; i<array1.length; i++) {
          if (array1[i] != array2[i]) return false;
        }
        return true;
    }
}

/*
 * Static helpers for the request classes. They cover Java serialization to and from byte arrays,
 * and mappings between the signed sentinels -1 and -2 and their unsigned 32-bit forms.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class VProfileUtil {

     /**
      * Unsigned 32-bit representations of -2 and -1
      */
     final static long UInt_Negative_2 = 0xFFFFFFFEL;
     final static long UInt_Negative_1 = 0xFFFFFFFFL;


    /* Converts a Serializable Object into byte Array
     * @param obj (Serializable Object)
     * @return byte Array 
     * @throws IOException
     */
    public static byte[] objectToByteArray(Serializable obj) throws IOException {
            // Uses standard Java serialization, so the array holds the stream header followed by
            // the object graph.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            new ObjectOutputStream(baos).writeObject(obj);
            return baos.toByteArray();
    }

    /* Converts a byte Array into an Object 
     * @param byte Array
     * @return Object 
     * @throws IOException
     * @throws VProfileException
     */
    public static Object byteArrayToObject(byte[] baObj) throws VProfileException, IOException {
        // Only ClassNotFoundException is rewrapped, as code -2458. Stream and format errors from
        // ObjectInputStream pass out as IOException.
        try{
            ByteArrayInputStream bais = new ByteArrayInputStream(baObj);
            return  new ObjectInputStream(bais).readObject();
        }catch(ClassNotFoundException exc){
            throw new VProfileException((short) -2458, exc.getMessage());
        }
    }
  
    /**
     * Maps 0 to -2 and otherwise widens the value unchanged, so 0 gives -2 and 7 gives 7.
     */
    public static long checkIfZero(int value){
		if(value == 0){
			return -2L;
		}
		return value;
	}

	public static long checkIfZero(long value){
		if(value == 0){
			return -2L;
		}
		return value;
	}

    /**
     * Only -1 and -2 change, to 4294967295 and 4294967294, and every other value passes through,
     * including other negatives. convertUIntToLong undoes exactly these two cases.
     */
    public static long convertLongToUInt(long value){
        if(value == -1){
           return UInt_Negative_1;
        } 
        if(value == -2){
           return UInt_Negative_2;
        }
        return value;
    }

    public static long convertUIntToLong(long value){
        if(value == UInt_Negative_1){
           return -1;
        } 
        if(value == UInt_Negative_2){
           return -2;
        }
        return value;
    }

}

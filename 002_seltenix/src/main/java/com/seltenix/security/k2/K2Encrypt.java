package com.seltenix.security.k2;

import cryptix.provider.Cryptix;
import cryptix.provider.key.RawSecretKey;
import cryptix.provider.md.MD5;

import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;

import xjava.security.Cipher;
import xjava.security.FeedbackCipher;

/**
 * Class to handle encryption and decryption of credential data.
 * Cipher specific initialization is isolated here. If one has to replace
 * the K2Encrypt using cryptix with something else, it should be
 * relatively straight forward.
 *
 */

public class K2Encrypt {

	/**
	 * These equal the literal 16 and 2 that K2CredentialsArray writes as its header ints.
	 */
	public static final int keyLength = 16;
	public static final int ENCRYPT_TYPE = 2;

	static {
		// Runs when the class loads. A failure aborts class initialization, so every later use of
		// K2Encrypt fails as well.
		try {
			Initialize();
		} catch(Exception e) {
			// Fatal error
			throw new RuntimeException(e.getMessage());
		}
	}

	private static final int K2SecEncryptType_None = 0;
	private static final int K2SecEncryptType_DES = 1;
	private static final int K2SecEncryptType_AES = 2; // default enc
	private static final int K2SecEncryptType_RC4 = 3;
	private static final int K2SecEncryptType_3DES = 4;

	public static final String ALGORITHM_NAME = "Rijndael"; 

	private static final int K2ENCRYPT_SEEDSIZE = 16;
	private static final String ENCRYPTION_MODE = "CBC";
	private static final String ENCRYPTION_PADDING = "OneAndZeroes";
	/**
	 * Rijndael with a 16-byte key and block, so the 16-byte seed also serves as the CBC
	 * initialization vector.
	 */
	private static final String ENCRYPTION_ALGORITHM = "Rijndael/CBC/OneAndZeroes";

	/**
	 * This defines the binary data used to derive keys
	 * from the seed (placeholder values).
	 */
	private final static byte[][] g_Key_Data = {
		{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00},
		{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00},
		{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}};


	/**
	 * Initializes this class
	 *
	 * @exception Exception  Any error
	 */
	public static synchronized void Initialize() throws Exception {

		// Synchronized and checked, so the provider is added only once, however often this is
		// called.
		if(Security.getProvider("Cryptix") == null)
			Security.addProvider(new Cryptix());
	}


	/**
	 * This method creates a random seed byte array which may
	 * be passed to getKey. It creates a secure random so that
	 * the results are not predictable.
	 *
	 */
	public static byte[] genRanSeed() {

		// A new random seed per call. It travels with the ciphertext and determines both the key
		// and the IV.
		SecureRandom rnd = new SecureRandom();

		byte[] ret = new byte[K2ENCRYPT_SEEDSIZE];
		rnd.nextBytes(ret);
		return ret;
	}
	/**
	 * This method creates a secret key using the specified seed.
	 * The same seed always generates the same key.
	 *
     	 */
	public static Key genKey(byte[] vSecondEntropy) throws Exception {

		// Key = MD5(seed, g_Key_Data[0]). MD5 yields 16 bytes, equal to K2ENCRYPT_SEEDSIZE, so the
		// loop below does not run. It would append digests over g_Key_Data[1] and [2] only for a
		// digest shorter than 16 bytes.
		byte[] vRawMD5;

		try {
			MessageDigest dMD5 = new MD5();
			vRawMD5 = new byte[K2ENCRYPT_SEEDSIZE];
			dMD5.reset();
			dMD5.update(vSecondEntropy);
			dMD5.update(g_Key_Data[0]);
			byte[] vDigest = dMD5.digest();
			int dwLength = Math.min(vDigest.length, K2ENCRYPT_SEEDSIZE );
			System.arraycopy(vDigest, 0, vRawMD5, 0, dwLength);

			byte i = 1;
			int l = vDigest.length;
			// Fill the rest of the key from further digests
			while(i < 3 && l < K2ENCRYPT_SEEDSIZE)
			{
				dMD5.reset();
				dMD5.update(vSecondEntropy);
				dMD5.update(g_Key_Data[i]);
				vDigest = dMD5.digest();
				dwLength = Math.min(vDigest.length, K2ENCRYPT_SEEDSIZE - l );
				System.arraycopy(vDigest, 0, vRawMD5, l, dwLength);
				i++;
				l += vDigest.length;
			}

			Key	aesKey = new RawSecretKey(ALGORITHM_NAME,vRawMD5);
			return aesKey;

		} catch(Exception e) {
			// The cause is dropped, and only this message reaches the caller.
			throw new Exception("Error initializing encryption algorithm");
		}
	}

	/**
	 * This method encrypts specified data with the given seed. Note
	 * that the seed may be passed on to interested
	 * parties freely, it is more or less random data.
	 */
	public static byte[] encrypt(byte[] vData, byte[] seed)
		throws Exception {

		return encrypt(vData, genKey(seed), seed);
	}


	/**
	 * This method encrypts specified data using the givenKey and seed
	 */
	public static byte[] encrypt(byte[] vData, Key key, byte[] seed)
		throws Exception {

		// A new cipher for each call, so no state carries between messages. The seed is the IV and
		// must be 16 bytes.
		Cipher alg = Cipher.getInstance(
		ENCRYPTION_ALGORITHM, "Cryptix");
		((FeedbackCipher)alg).setInitializationVector(seed);
		alg.initEncrypt(key);

		return alg.crypt(vData);

	}

	/**
	 * This method decrypts specified data with the given seed. Note
	 * that the seed may be passed on to interested
	 * parties freely, it is more or less random data.
	 */
	public static byte[] decrypt(byte[] vData, byte[] seed)
		throws Exception {

		// Must receive the seed the encrypting side used, since it fixes both the key and the IV.
		return decrypt(vData, genKey(seed), seed);
	}


	/**
	 * This method decrypts specified data using the givenKey and seed
	 */
	public static byte[] decrypt(byte[] vData, Key key, byte[] seed)
		throws Exception {

		Cipher alg = Cipher.getInstance(
		ENCRYPTION_ALGORITHM, "Cryptix");
		((FeedbackCipher)alg).setInitializationVector(seed);
		alg.initDecrypt(key);

		return alg.crypt(vData);
	}
}

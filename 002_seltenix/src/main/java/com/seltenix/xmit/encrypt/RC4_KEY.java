/*
 * Holds the RC4 permutation table and the two stream indices that XmitEncryption loads before each
 * applyCryption call and stores back afterwards.
 */
package com.seltenix.xmit.encrypt;

// ========================================================================
//   RC4 key state
// ========================================================================

class RC4_KEY {
    static final int RC4_MAX_KEY_LEN = 256;

    int x;
    int y;

    /**
     * Sized to RC4_MAX_KEY_LEN because every index into it is masked to 0..255.
     */
    int[] data = new int[RC4_MAX_KEY_LEN];
}

// Stand-in for the HSM client library.
package com.cavium.cfm2;

import com.cavium.key.CaviumAESKey;

public class Util {

    /**
     * Only marks the key destroyed.
     */
    public static void deleteKey(CaviumAESKey key) throws CFM2Exception {
        if (key.isDestroyed()) {
            throw new CFM2Exception("Key is already deleted.");
        }
        key.destroy();
    }
}

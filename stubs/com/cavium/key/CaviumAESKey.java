// Stand-in for the HSM client library.
package com.cavium.key;

import javax.crypto.spec.SecretKeySpec;

/**
 * Key bytes stay in memory.
 */
public class CaviumAESKey extends SecretKeySpec {

    private boolean deleted;

    public CaviumAESKey(byte[] material) {
        super(material, "AES");
    }

    @Override
    public void destroy() {
        deleted = true;
    }

    @Override
    public boolean isDestroyed() {
        return deleted;
    }
}

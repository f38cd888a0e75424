// Stand-in for the HSM client library.
package com.cavium.provider;

import java.io.IOException;
import java.security.Provider;

public class CaviumProvider extends Provider {

    public CaviumProvider() throws IOException {
        // Registers AES only, unlike the HSM provider.
        super("Cavium", "1.0", "Stand-in for the HSM client library");
        put("KeyGenerator.AES", AESKeyGenerator.class.getName());
        put("Cipher.AES", AESCipher.class.getName());
    }
}

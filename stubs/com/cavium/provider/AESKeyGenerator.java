// Stand-in for the HSM client library.
package com.cavium.provider;

import com.cavium.cfm2.LoginManager;
import com.cavium.key.CaviumAESKey;

import java.security.*;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.*;

public class AESKeyGenerator extends KeyGeneratorSpi {

    private final KeyGenerator generator;

    public AESKeyGenerator() throws GeneralSecurityException {
        generator = KeyGenerator.getInstance("AES", "SunJCE");
    }

    @Override
    protected void engineInit(SecureRandom random) {
        generator.init(random);
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        generator.init(params, random);
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        generator.init(keysize, random);
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (LoginManager.getInstance().getSessionid() == 0) {
            throw new ProviderException("Not logged in.");
        }
        // The key is generated in software by SunJCE and held in memory, not created on the HSM.
        return new CaviumAESKey(generator.generateKey().getEncoded());
    }
}

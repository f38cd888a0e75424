/*
 * A JUnit test that registers the Cavium provider, logs in through LoginManager, generates a
 * 256-bit AES key with that provider, encrypts one fixed UTF-8 message, then deletes the key and
 * logs out. Every catch logs the error and rethrows it as RuntimeException, so any checked failure
 * fails the test. Cleanup sits in the finally block, which deletes the key before logging out.
 */
import com.cavium.cfm2.CFM2Exception;
import com.cavium.cfm2.LoginManager;
import com.cavium.cfm2.Util;
import com.cavium.key.CaviumAESKey;
import com.cavium.provider.CaviumProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class TestBasicFunctionality {

    private static final Logger logger = LogManager.getLogger("TestBasicFunctionality");

    @Test
    public void testBasicFunctions() {
        try {
            logger.debug("Adding provider.");
            // The provider must be registered before the getInstance calls below that name
            // "Cavium"; otherwise they throw NoSuchProviderException.
            Security.addProvider(new CaviumProvider());
        } catch (IOException e) {
            logger.error("Failed to add provider with error message {}", e.getMessage());
            throw new RuntimeException(e);
        }

        // Null marks that no key exists yet, so the finally block skips deletion when key
        // generation fails.
        CaviumAESKey encryptionKey = null;

        LoginManager lm = LoginManager.getInstance();
        try {
            logger.debug("Logging in.");
            lm.login();
            // A zero app id or session id is treated as a failed login even when login() throws
            // nothing.
            Assert.assertNotEquals(lm.getAppid(), 0L);
            Assert.assertNotEquals(lm.getSessionid(), 0L);
        } catch (CFM2Exception e) {
            logger.error("Failed to login with environment variables with error message {}", e.getMessage());
            throw new RuntimeException(e);
        }

        try {
            try {
                logger.debug("Generating AES Key with key size 256.");
                KeyGenerator symKeyGen = KeyGenerator.getInstance("AES", "Cavium");
                symKeyGen.init(256);
                // The cast expects the Cavium key generator to return a CaviumAESKey, the type
                // that Util.deleteKey takes in the cleanup.
                encryptionKey = (CaviumAESKey) symKeyGen.generateKey();
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                logger.error("Failed to generate AES key with error message {}", e.getMessage());
                throw new RuntimeException(e);
            }

            logger.debug("Encrypting with AES Key.");
            try {
                // Plain "AES" names no mode or padding, so the provider's defaults apply.
                Cipher cipher = Cipher.getInstance("AES", "Cavium");
                // The message is 32 bytes in UTF-8, exactly two AES blocks.
                String message = "This is a sample Plain Message!!";
                //initialize cipher object with symmetric key for encryption
                cipher.init(Cipher.ENCRYPT_MODE, encryptionKey);
                //encrypt the given message
                cipher.doFinal(message.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException e) {
                logger.error("Failed to get AES instance with error message {}", e.getMessage());
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                logger.error("Failed to init cipher with error message {}", e.getMessage());
                throw new RuntimeException(e);
            } catch (BadPaddingException e) {
                logger.error("Failed to encrypt message with error message {}", e.getMessage());
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException | IllegalBlockSizeException e) {
                logger.error("Failed to base64 encode encrypted message with error message {}", e.getMessage());
                throw new RuntimeException(e);
            }
        } finally {
            // Runs after a failed step too, so the key and the session are not left open.
            if (encryptionKey != null) {
                try {
                    logger.debug("Deleting AES Key.");
                    // The key is deleted while the session is still open, before the logout below.
                    Util.deleteKey(encryptionKey);
                } catch (CFM2Exception e) {
                    logger.error("Failed to delete AES key with error message {}", e.getMessage());
                    throw new RuntimeException(e);
                }
            }

            try {
                logger.debug("Logging out.");
                lm.logout();
            } catch (CFM2Exception e) {
                logger.error("Failed to logout with error message {}", e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }
}

/*
 * Drives the keystore method channel of a started MainActivity through its Flutter engine, the way
 * Dart would, and checks the replies. Setup installs the AndroidKeyStoreProvider and then builds
 * the activity. Each test sends encrypt and decrypt calls over one channel name and compares the
 * reply values or error codes.
 */
package com.dorsarex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeystoreChannelTest {
    private FlutterEngine engine;

    @Before
    public void start() {
        // Runs before the activity is built, so any keystore work done while the activity is set
        // up already sees the provider.
        AndroidKeyStoreProvider.install();
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    }

    /**
     * Every call goes to the same channel name. The returned Reply carries either a value or an
     * error code.
     */
    private FlutterEngine.Reply call(String method, Map<String, Object> arguments) {
        return engine.callFromDart("com.dorsarex.pro/keystore", method, arguments);
    }

    @Test
    public void startedActivityAnswersKeystoreSupport() {
        assertEquals(Boolean.TRUE, call("isKeystoreSupported", Map.of()).value);
    }

    @Test
    public void encryptedTextsDecryptUnderTheirAlias() {
        String first = (String) call("encryptString", Map.of("plaintext", "Grüße, Ciphera")).value;
        String second = (String) call("encryptString", Map.of("plaintext", "another text")).value;
        // Encrypted under the explicit alias chat_1, so decrypting it later has to pass that same
        // alias.
        String given = (String) call("encryptString", Map.of("plaintext", "chat key", "alias", "chat_1")).value;
        assertNotEquals("Grüße, Ciphera", first);
        assertEquals("Grüße, Ciphera", call("decryptString", Map.of("ciphertext", first)).value);
        assertEquals("another text", call("decryptString", Map.of("ciphertext", second)).value);
        assertEquals("chat key", call("decryptString", Map.of("ciphertext", given, "alias", "chat_1")).value);
        // Encrypting with no arguments yields a ciphertext that decrypts to the empty string, so a
        // missing plaintext is handled as empty text.
        assertEquals("", call("decryptString", Map.of("ciphertext", call("encryptString", Map.of()).value)).value);
    }

    @Test
    public void foreignCiphertextsFailToDecrypt() {
        String sealed = (String) call("encryptString", Map.of("plaintext", "secret", "alias", "chat_1")).value;
        // Uses the alias chat_2 once before decrypting under it, so the failure below comes from a
        // key mismatch and not only from an alias that was never used.
        call("encryptString", Map.of("plaintext", "x", "alias", "chat_2"));
        FlutterEngine.Reply otherAlias = call("decryptString", Map.of("ciphertext", sealed, "alias", "chat_2"));
        // A Base64 text this channel never produced. It must be rejected with the same error code
        // as the wrong-alias case.
        FlutterEngine.Reply notOurs = call("decryptString", Map.of("ciphertext", "bm90IG91cnMgYXQgYWxsLCBzb3JyeQ=="));
        assertEquals("KEYSTORE_DECRYPT_ERROR", otherAlias.errorCode);
        assertEquals("KEYSTORE_DECRYPT_ERROR", notOurs.errorCode);
    }
}

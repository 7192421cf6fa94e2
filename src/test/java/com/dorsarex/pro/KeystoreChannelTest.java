package com.dorsarex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import a4.c_2;

import j4.l_2;

import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeystoreChannelTest {
    private c_2 engine;

    @Before
    public void start() {
        AndroidKeyStoreProvider.install();
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    }

    private l_2 call(String method, Map<String, Object> arguments) {
        return engine.c("com.dorsarex.pro/keystore", method, arguments);
    }

    @Test
    public void startedActivityAnswersKeystoreSupport() {
        assertEquals(Boolean.TRUE, call("isKeystoreSupported", Map.of()).b);
    }

    @Test
    public void encryptedTextsDecryptUnderTheirAlias() {
        String first = (String) call("encryptString", Map.of("plaintext", "Grüße, Ciphera")).b;
        String second = (String) call("encryptString", Map.of("plaintext", "another text")).b;
        String given = (String) call("encryptString", Map.of("plaintext", "chat key", "alias", "chat_1")).b;
        assertNotEquals("Grüße, Ciphera", first);
        assertEquals("Grüße, Ciphera", call("decryptString", Map.of("ciphertext", first)).b);
        assertEquals("another text", call("decryptString", Map.of("ciphertext", second)).b);
        assertEquals("chat key", call("decryptString", Map.of("ciphertext", given, "alias", "chat_1")).b);
        assertEquals("", call("decryptString", Map.of("ciphertext", call("encryptString", Map.of()).b)).b);
    }

    @Test
    public void foreignCiphertextsFailToDecrypt() {
        String sealed = (String) call("encryptString", Map.of("plaintext", "secret", "alias", "chat_1")).b;
        call("encryptString", Map.of("plaintext", "x", "alias", "chat_2"));
        l_2 otherAlias = call("decryptString", Map.of("ciphertext", sealed, "alias", "chat_2"));
        l_2 notOurs = call("decryptString", Map.of("ciphertext", "bm90IG91cnMgYXQgYWxsLCBzb3JyeQ=="));
        assertEquals("KEYSTORE_DECRYPT_ERROR", otherAlias.c);
        assertEquals("KEYSTORE_DECRYPT_ERROR", notOurs.c);
    }
}

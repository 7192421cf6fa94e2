package com.dorsarex.pro;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host's part. It installs the device key store, starts MainActivity under
 * Robolectric, sends a few calls as the Dart side would and prints each channel, method and reply.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        AndroidKeyStoreProvider.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        send(engine, "com.dorsarex.pro/keystore", "isKeystoreSupported", Map.of());
        String sealed = (String) send(engine, "com.dorsarex.pro/keystore", "encryptString", Map.of("plaintext", "hello"));
        send(engine, "com.dorsarex.pro/keystore", "decryptString", Map.of("ciphertext", sealed));
        send(engine, "com.dorsarex.pro/battery", "getDeviceBrand", Map.of());
        send(engine, "com.dorsarex.pro/alarms", "canScheduleExactAlarms", Map.of());
        send(engine, "com.dorsarex.pro/window", "setSecureFlag", Map.of("enabled", true));
        send(engine, "com.dorsarex.pro/audio", "isPlaying", Map.of());
    }

    private static Object send(FlutterEngine engine, String channel, String method, Map<String, Object> arguments) {
        FlutterEngine.Reply reply = engine.callFromDart(channel, method, arguments);
        System.out.println(channel + " " + method + " -> " + reply);
        return reply.value;
    }
}

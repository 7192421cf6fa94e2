/*
 * Hosts the Flutter UI and owns the media objects its channel handlers create.
 * configureFlutterEngine binds six channels under com.dorsarex.pro/ to PlatformCallHandler, each
 * with its index as kind, and binds the audio channel to AudioChannelHandler. The public fields
 * hold the player, recorder, ringtones, timers and vibrators that those handlers start, and the
 * stop and cancel methods release them and null them, so a second call does nothing. encrypt and
 * decrypt seal strings with an AES-GCM key from AndroidKeyStore that is made on first use. A
 * screen-off receiver lives from onCreate to onDestroy.
 */
package com.dorsarex.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;

import app.audio.AudioChannelHandler;

import com.valsaza.webrtc.audio.Api28Calls;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import platform.handlers.PlatformCallHandler;
import platform.handlers.RingtonePlaybackRunnable;

// The start: hosts the Flutter UI and registers the platform channels that it calls
public final class MainActivity extends FlutterActivity {
    /** True between onResume and onPause. */
    public static boolean active;

    public String keyAlias = "ciphera_master_key";
    public MethodChannel channel;
    public MediaPlayer player;
    public File playbackFile;
    public MediaRecorder recorder;
    public File recordingFile;
    public Ringtone ringtone;
    public Timer ringtoneTimer;
    public Vibrator ringtoneVibrator;
    public Ringtone alarmRingtone;
    public Timer alarmTimer;
    public Vibrator alarmVibrator;

    /**
     * Posts kind 0 to the UI thread; RingtoneRepeatTask uses kinds 1 and 2, so screen-off work
     * stays apart from ringtone restarts.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new RingtonePlaybackRunnable(MainActivity.this, 0));
        }
    };

    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        String[] names = {"keystore", "notifications", "alarms", "location", "battery", "window"};
        for (int kind = 0; kind < names.length; kind++) {
            // The loop index becomes the handler's kind, so the order of names decides what each
            // channel does; reordering the array would swap channel behaviour.
            new MethodChannel(engine, "com.dorsarex.pro/" + names[kind]).setMethodCallHandler(new PlatformCallHandler(this, kind));
        }
        channel = new MethodChannel(engine, "com.dorsarex.pro/audio");
        channel.setMethodCallHandler(new AudioChannelHandler(this, engine));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver is held only while the
        // activity exists.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    public void stopAudio() {
        if (player != null) {
            player.stop();
            player.release();
        }
        if (playbackFile != null) {
            playbackFile.delete();
        }
        player = null;
        playbackFile = null;
    }

    public void cancelRecording() {
        if (recorder != null) {
            // The catch lets release and file deletion still run when stop throws.
            try {
                recorder.stop();
            } catch (Exception e) {
                // Nothing was recorded yet.
            }
            recorder.release();
        }
        if (recordingFile != null) {
            recordingFile.delete();
        }
        recorder = null;
        recordingFile = null;
    }

    /**
     * Cancelling the Timer also discards its scheduled tasks, so no repeat task restarts the
     * ringtone after this.
     */
    public void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
        }
        if (ringtoneTimer != null) {
            ringtoneTimer.cancel();
        }
        if (ringtoneVibrator != null) {
            ringtoneVibrator.cancel();
        }
        ringtone = null;
        ringtoneTimer = null;
        ringtoneVibrator = null;
    }

    /**
     * Touches only this activity's alarm fields; the ringtone and vibrator that
     * CipheraAlarmReceiver keeps in static fields are cleared by AlarmPlayback.stop.
     */
    public void stopAlarmRingtone() {
        if (alarmRingtone != null) {
            alarmRingtone.stop();
        }
        if (alarmTimer != null) {
            alarmTimer.cancel();
        }
        if (alarmVibrator != null) {
            alarmVibrator.cancel();
        }
        alarmRingtone = null;
        alarmTimer = null;
        alarmVibrator = null;
    }

    /** AES-GCM under the key kept as alias in AndroidKeyStore; Base64 of IV then ciphertext. */
    public String encrypt(String alias, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(alias));
        // The provider picks a fresh random IV on each init; decrypt expects it to be 12 bytes
        // long and at the front of the output.
        byte[] iv = cipher.getIV();
        // doFinal appends the 16-byte GCM tag, so the output is 12 + text + 16 bytes; "hello"
        // gives 33 bytes, which is 44 Base64 characters.
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String alias, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV and 128 is the tag length in bits; a changed input or a
        // different key makes doFinal throw AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    /** The 256-bit key under alias, made on first use; StrongBox is asked first where there is one. */
    private SecretKey key(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded before use, even though there is no stream to read
        // from.
        keyStore.load(null);
        // An existing key is reused, so text sealed in an earlier run can still be opened.
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256);
        // From API 28 a StrongBox key is tried first; if the device has no StrongBox, the flag is
        // cleared and the same spec is used again below.
        if (Build.VERSION.SDK_INT >= 28) {
            Api28Calls.setStrongBoxBacked(builder);
            try {
                generator.init(builder.build());
                return generator.generateKey();
            } catch (StrongBoxUnavailableException e) {
                Api28Calls.clearStrongBoxBacked(builder);
            }
        }
        generator.init(builder.build());
        return generator.generateKey();
    }
}

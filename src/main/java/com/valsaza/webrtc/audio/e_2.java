package com.valsaza.webrtc.audio;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;
import android.media.Ringtone;
import android.security.keystore.KeyGenParameterSpec;

/** Static wrappers around platform calls from newer API levels. */
public abstract class e_2 {
    public static void A(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(false);
    }

    /**
     * The arguments reach the constructor in reverse order: label first, icon 0 for none, colour
     * last.
     */
    public static ActivityManager.TaskDescription b(int primaryColor, String label) {
        return new ActivityManager.TaskDescription(label, 0, primaryColor);
    }

    public static void p(ImageDecoder decoder) {
        // A software allocation keeps the decoded pixels in ordinary memory.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void r(Ringtone ringtone) {
        // The ringtone repeats until it is stopped.
        ringtone.setLooping(true);
    }

    public static void s(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(true);
    }
}

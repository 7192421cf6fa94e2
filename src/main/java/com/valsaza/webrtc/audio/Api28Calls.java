/*
 * Each method makes one fixed platform call with preset arguments on the object passed in; none
 * keeps state.
 */
package com.valsaza.webrtc.audio;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;
import android.media.Ringtone;
import android.security.keystore.KeyGenParameterSpec;

/** Static wrappers around platform calls from newer API levels. */
public abstract class Api28Calls {
    public static void clearStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(false);
    }

    public static ActivityManager.TaskDescription newTaskDescription(int primaryColor, String label) {
        // Arguments are reordered to label, icon resource 0 and primary color.
        return new ActivityManager.TaskDescription(label, 0, primaryColor);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * The alarm receiver calls this so the alarm sound repeats until stopped.
     */
    public static void setLooping(Ringtone ringtone) {
        ringtone.setLooping(true);
    }

    public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(true);
    }
}

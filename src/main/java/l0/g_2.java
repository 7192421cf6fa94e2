/*
 * Each method passes its arguments straight to a single platform constructor or AudioManager call
 * and keeps no state.
 */
package l0;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.metrics.NetworkEvent;

/** Static wrappers around platform calls from API 31. */
public abstract class g_2 {
    public static NetworkEvent.Builder l() {
        return new NetworkEvent.Builder();
    }

    /**
     * The device must be one of those the manager lists as available for communication.
     */
    public static void t(AudioManager audioManager, AudioDeviceInfo device) {
        audioManager.setCommunicationDevice(device);
    }

    /**
     * The MediaRecorder constructor that takes a Context exists only from API 31.
     */
    public static MediaRecorder i(Context context) {
        return new MediaRecorder(context);
    }
}

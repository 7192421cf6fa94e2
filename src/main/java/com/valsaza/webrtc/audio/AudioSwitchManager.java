/*
 * Picks an output for call audio from the devices that the AudioManager reports as available for
 * communication. start enters communication mode and routes over the whole preference list; the
 * two other route calls narrow the list to the speaker alone or to everything but the speaker;
 * stop clears the chosen device and returns to normal mode. Every routing reports all available
 * devices, plus the chosen one or null, to the listener.
 */
package com.valsaza.webrtc.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import devices.OutputDevice;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/** Manages the call's audio output: communication mode and the device it is routed to. */
public final class AudioSwitchManager {
    private static final String TAG = "AudioSwitchManager";

    // Device types in order of preference; the speaker is last.
    private static final int[] ORDER = {
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_USB_HEADSET,
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
    };

    public final AudioManager audioManager;
    /** Told the available devices and the selected one after each routing. */
    public final Function2 deviceChangeListener = new c_2(0);

    public AudioSwitchManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void start(AudioSwitchManager manager) {
        manager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        route(manager, 0, ORDER.length);
    }

    public static void stop(AudioSwitchManager manager) {
        manager.audioManager.clearCommunicationDevice();
        manager.audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public static void routeToSpeaker(AudioSwitchManager manager) {
        // The range [5, 6) holds only the speaker; without one, nothing is set and the previous
        // communication device stays.
        route(manager, ORDER.length - 1, ORDER.length);
    }

    public static void routeToPreferred(AudioSwitchManager manager) {
        // Leaves out the speaker; if only a speaker is available, nothing is routed and null is
        // reported.
        route(manager, 0, ORDER.length - 1);
    }

    // Routes to the available device whose type comes first in ORDER[from..to), then reports.
    private static void route(AudioSwitchManager manager, int from, int to) {
        List<AudioDeviceInfo> available = manager.audioManager.getAvailableCommunicationDevices();
        List<OutputDevice> devices = new ArrayList<>();
        // best starts at the range end and only shrinks, so a later device wins only with a
        // strictly preferred type; an earpiece (index 4) followed by Bluetooth SCO (index 0) picks
        // Bluetooth.
        int best = to;
        int chosen = -1;
        for (int k = 0; k < available.size(); k++) {
            AudioDeviceInfo info = available.get(k);
            // Every available device is reported, whether or not its type falls in the range.
            devices.add(new OutputDevice(String.valueOf(info.getProductName()), info.getType()));
            for (int i = from; i < best; i++) {
                if (ORDER[i] == info.getType()) {
                    best = i;
                    chosen = k;
                }
            }
        }
        if (chosen >= 0) {
            manager.audioManager.setCommunicationDevice(available.get(chosen));
        }
        manager.deviceChangeListener.invoke(devices, chosen >= 0 ? devices.get(chosen) : null);
    }

    public static Object onDevicesChanged(List<OutputDevice> devices, OutputDevice selected) {
        Log.d(TAG, "devices " + devices + ", selected " + selected);
        return null;
    }
}

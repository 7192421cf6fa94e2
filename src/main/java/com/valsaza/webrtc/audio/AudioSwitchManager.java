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

    public final AudioManager a;
    public final Function2 b = new c_2(0);

    public AudioSwitchManager(Context context) {
        this.a = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void g(AudioSwitchManager manager) {
        manager.a.setMode(AudioManager.MODE_IN_COMMUNICATION);
        h(manager, 0, ORDER.length);
    }

    public static void d(AudioSwitchManager manager) {
        manager.a.clearCommunicationDevice();
        manager.a.setMode(AudioManager.MODE_NORMAL);
    }

    public static void f(AudioSwitchManager manager) {
        h(manager, ORDER.length - 1, ORDER.length);
    }

    public static void e(AudioSwitchManager manager) {
        h(manager, 0, ORDER.length - 1);
    }

    // Routes to the available device whose type comes first in ORDER[from..to), then reports.
    private static void h(AudioSwitchManager manager, int from, int to) {
        List<AudioDeviceInfo> available = manager.a.getAvailableCommunicationDevices();
        List<OutputDevice> devices = new ArrayList<>();
        int best = to;
        int chosen = -1;
        for (int k = 0; k < available.size(); k++) {
            AudioDeviceInfo info = available.get(k);
            devices.add(new OutputDevice(String.valueOf(info.getProductName()), info.getType()));
            for (int i = from; i < best; i++) {
                if (ORDER[i] == info.getType()) {
                    best = i;
                    chosen = k;
                }
            }
        }
        if (chosen >= 0) {
            manager.a.setCommunicationDevice(available.get(chosen));
        }
        manager.b.invoke(devices, chosen >= 0 ? devices.get(chosen) : null);
    }

    public static Object c(List<OutputDevice> devices, OutputDevice selected) {
        Log.d(TAG, "devices " + devices + ", selected " + selected);
        return null;
    }
}

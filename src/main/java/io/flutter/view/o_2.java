package io.flutter.view;

import android.app.NotificationChannel;
import android.os.VibrationEffect;

/** Static wrappers around the notification channel and vibration calls of API 26. */
public abstract class o_2 {
    public static void k() {
        // Its callers say nothing of what it does and read no result, so it does nothing.
    }

    public static NotificationChannel b() {
        return new NotificationChannel("ciphera_alarm_channel", "Ciphera Alarms", 4);
    }

    public static NotificationChannel A() {
        return new NotificationChannel("ciphera_discreet_channel", "Ciphera Alerts", 4);
    }

    public static void l(NotificationChannel channel) {
        channel.setDescription("Scheduled conversation alarms");
    }

    public static void D(NotificationChannel channel) {
        channel.setDescription("Discreet encrypted alerts");
    }

    public static void y(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** The pattern repeats from index 0 until the vibration is cancelled. */
    public static VibrationEffect h(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, 0);
    }
}

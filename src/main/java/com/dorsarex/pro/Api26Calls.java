package com.dorsarex.pro;

import android.app.NotificationChannel;
import android.os.VibrationEffect;

/** Static wrappers around the notification channel and vibration calls of API 26. */
public abstract class Api26Calls {
    public static void k() {
        // Its callers say nothing of what it does and read no result, so it does nothing.
    }

    public static NotificationChannel newAlarmChannel() {
        return new NotificationChannel("ciphera_alarm_channel", "Ciphera Alarms", 4);
    }

    public static NotificationChannel newDiscreetChannel() {
        return new NotificationChannel("ciphera_discreet_channel", "Ciphera Alerts", 4);
    }

    public static void setAlarmChannelDescription(NotificationChannel channel) {
        channel.setDescription("Scheduled conversation alarms");
    }

    public static void setDiscreetChannelDescription(NotificationChannel channel) {
        channel.setDescription("Discreet encrypted alerts");
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** The pattern repeats from index 0 until the vibration is cancelled. */
    public static VibrationEffect createRepeatingWaveform(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, 0);
    }
}

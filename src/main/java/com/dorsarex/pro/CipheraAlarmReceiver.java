/*
 * Handles two kinds of broadcast: a dismiss action that stops alarm playback and removes the alarm
 * notification, and any other action, which raises a conversation alarm. For an alarm, it takes a
 * short wake lock, reads the target username and note extras with fallbacks, and picks the default
 * alarm sound, falling back to the default ringtone. On API 26 and later it also registers a
 * notification channel with that sound. It then starts the ringtone and vibration, keeps them in
 * the static fields, and posts notification 9999. That notification's DISMISS action sends the
 * dismiss broadcast back to this receiver, while a tap or OPEN CHAT opens MainActivity.
 */
package com.dorsarex.pro;

import alarm.AlarmPlayback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.valsaza.webrtc.audio.Api28Calls;

import kotlin.jvm.internal.Intrinsics;

import notification.NotificationAction;
import notification.NotificationBuilder;

public final class CipheraAlarmReceiver extends BroadcastReceiver {
    /**
     * Last ringtone started by an alarm, set only after play() returns; if an earlier step throws,
     * it keeps its previous value.
     */
    public static Ringtone alarmRingtone;
    /**
     * Vibrator used by the last alarm whose playback setup completed; may be null when no vibrator
     * service is found.
     */
    public static Vibrator alarmVibrator;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Dismiss broadcasts come from the DISMISS action built below; they cancel 9999, the same
        // id posted at the end, and return without raising a new alarm.
        if (Intrinsics.areEqual(intent.getAction(), "com.ciphera.action.DISMISS_ALARM")) {
            AlarmPlayback.stop();
            Object systemService = context.getSystemService("notification");
            ((NotificationManager) systemService).cancel(9999);
            return;
        }
        try {
            Object powerService = context.getSystemService("power");
            PowerManager powerManager = powerService instanceof PowerManager ? (PowerManager) powerService : null;
            // Level 1 is a partial wake lock, which keeps the CPU running while the screen may
            // stay off.
            PowerManager.WakeLock newWakeLock = powerManager != null ? powerManager.newWakeLock(1, "Ciphera:AlarmWakeLock") : null;
            if (newWakeLock != null) {
                // The 15-second timeout releases the lock on its own, since nothing here releases
                // it; any failure is swallowed so the alarm still proceeds without it.
                newWakeLock.acquire(15000L);
            }
        } catch (Exception e) {
        }
        String targetUsername = intent.getStringExtra("targetUsername");
        if (targetUsername == null) {
            targetUsername = "Contact";
        }
        String note = intent.getStringExtra("note");
        if (note == null) {
            note = "Time for your scheduled conversation.";
        }
        Object notificationService = context.getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) notificationService;
        Uri defaultUri = RingtoneManager.getDefaultUri(4);
        // Type 4 is the default alarm sound; when the device has none, type 1, the default
        // ringtone, is used for both the channel and playback.
        Uri alarmSoundUri = defaultUri == null ? RingtoneManager.getDefaultUri(1) : defaultUri;
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Calls.k();
            NotificationChannel channel = Api26Calls.newAlarmChannel();
            Api26Calls.setAlarmChannelDescription(channel);
            Api26Calls.enableVibration(channel);
            // No delay, then 1 s on, 0.5 s off, 1 s on, 0.5 s off, 1 s on.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000, 500, 1000});
            // Usage 4 is alarm and content type 4 is sonification, the same attributes given to
            // the ringtone below.
            channel.setSound(alarmSoundUri, new AudioAttributes.Builder().setUsage(4).setContentType(4).build());
            notificationManager.createNotificationChannel(channel);
        }
        // Any failure while starting sound or vibration is swallowed, so the notification below is
        // still posted.
        try {
            // The same call the dismiss path makes runs before a new ringtone is started.
            AlarmPlayback.stop();
            Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), alarmSoundUri);
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setContentType(4).build());
            if (Build.VERSION.SDK_INT >= 28) {
                // Ringtone looping exists only from API 28; on older releases the sound plays
                // once.
                Api28Calls.setLooping(ringtone);
            }
            ringtone.play();
            alarmRingtone = ringtone;
            Vibrator vibrator = null;
            if (Build.VERSION.SDK_INT >= 31) {
                Object vibratorManagerService = context.getSystemService("vibrator_manager");
                VibratorManager vibratorManager = vibratorManagerService instanceof VibratorManager ? (VibratorManager) vibratorManagerService : null;
                if (vibratorManager != null) {
                    vibrator = vibratorManager.getDefaultVibrator();
                }
            } else {
                Object vibratorService = context.getSystemService("vibrator");
                if (vibratorService instanceof Vibrator) {
                    vibrator = (Vibrator) vibratorService;
                }
            }
            if (Build.VERSION.SDK_INT >= 26) {
                if (vibrator != null) {
                    // Start at once, 1 s on, 0.5 s off, 1 s on, 0.5 s off.
                    vibrator.vibrate(Api26Calls.createRepeatingWaveform(new long[]{0, 1000, 500, 1000, 500}));
                }
            } else if (vibrator != null) {
                // Repeat index 0 restarts the pattern from its first entry until vibration is
                // cancelled.
                vibrator.vibrate(new long[]{0, 1000, 500, 1000, 500}, 0);
            }
            alarmVibrator = vibrator;
        } catch (Exception e) {
        }
        Intent openChatIntent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        openChatIntent.setFlags(335544320);
        openChatIntent.putExtra("opened_from_alarm", true);
        openChatIntent.putExtra("targetUsername", targetUsername);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent activity = PendingIntent.getActivity(context, 1001, openChatIntent, 201326592);
        Intent dismissIntent = new Intent(context, CipheraAlarmReceiver.class);
        dismissIntent.setAction("com.ciphera.action.DISMISS_ALARM");
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1002, dismissIntent, 201326592);
        NotificationBuilder builder = new NotificationBuilder(context, "ciphera_alarm_channel");
        builder.notification.icon = R.drawable.ic_stat_ciphera;
        builder.title = NotificationBuilder.limitLength("Ciphera Alarm: @".concat(targetUsername));
        builder.text = NotificationBuilder.limitLength(note);
        builder.priority = 2;
        builder.category = "alarm";
        builder.visibility = 1;
        builder.contentIntent = activity;
        builder.addFlag(16);
        builder.actions.add(new NotificationAction(android.R.drawable.ic_menu_close_clear_cancel, "DISMISS", broadcast));
        builder.actions.add(new NotificationAction(android.R.drawable.ic_menu_send, "OPEN CHAT", activity));
        builder.addFlag(2);
        Notification notification = builder.build();
        // Every alarm posts under id 9999, so a new alarm replaces the previous notification
        // instead of adding a second one.
        notificationManager.notify(9999, notification);
    }
}

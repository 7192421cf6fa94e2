/*
 * Checks the app's notification, alarm, audio and boot paths under Robolectric, reading results
 * from shadow system services. Each test starts MainActivity and either sends method-channel calls
 * through its Flutter engine or sends broadcasts to the app's receivers. It then idles the main
 * looper so queued work finishes before the assertions run. The shadow notification and alarm
 * managers and the default vibrator are fetched from the application for each test instance.
 * Shared preferences seed the state that the boot receiver reads.
 */
package com.dorsarex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsAlarmsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows rather than the real managers, so tests can look up posted notifications by id and
     * inspect or fire scheduled alarms directly.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    /**
     * Tests check this vibrator's shadow for its vibrating and cancelled states.
     */
    private final Vibrator vibrator = app.getSystemService(VibratorManager.class).getDefaultVibrator();
    private MainActivity activity;
    private FlutterEngine engine;

    @Before
    public void start() {
        // Every media source reports a 1000 ms duration and no preparation delay, so a ringtone
        // can prepare and reach the playing state in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The alarm stream gets volume 5 before the activity starts, so anything reading that
        // stream sees a nonzero level.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
    }

    /**
     * All channels share the com.dorsarex.pro/ prefix, and only the suffix changes per call.
     */
    private FlutterEngine.Reply call(String channel, String method, Map<String, Object> arguments) {
        return engine.callFromDart("com.dorsarex.pro/" + channel, method, arguments);
    }

    @Test
    public void discreetNotificationIsShownThenCancelled() {
        assertEquals(true, call("notifications", "showDiscreetNotification", Map.of("title", "Hi", "content", "Body")).value);
        // The discreet notification is expected under id 5001. Posting again under the same id
        // replaces it, which the second title check relies on.
        Notification shown = notifications.getNotification(5001);
        assertEquals("ciphera_discreet_channel", shown.getChannelId());
        assertEquals("Hi", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With no title or content, the notification is reposted under the same id with the
        // default title Ciphera.
        call("notifications", "showDiscreetNotification", Map.of());
        assertEquals("Ciphera", notifications.getNotification(5001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(true, call("notifications", "cancelNotifications", Map.of()).value);
        assertEquals(0, notifications.size());
    }

    @Test
    public void alarmIsScheduledThenCancelled() {
        long at = System.currentTimeMillis() + 60_000;
        // Exact alarms are allowed on the shadow before the channel is asked, so its answer
        // reflects this setting.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertEquals(true, call("alarms", "canScheduleExactAlarms", Map.of()).value);
        assertEquals(true, call("alarms", "scheduleAlarm", Map.of("id", "r1", "targetUsername", "bob", "epochMs", at, "note", "Call")).value);
        // Epoch 1000 ms lies in the past. The call still answers true, yet the size check of one
        // shows that nothing was scheduled for r2.
        assertEquals(true, call("alarms", "scheduleAlarm", Map.of("id", "r2", "epochMs", 1000L)).value);
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at, alarm.triggerAtTime);
        // The PendingIntent's saved intent shows what will be delivered: the trigger action, the
        // receiver class and the extras passed in.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.ciphera.action.ALARM_TRIGGER", intent.getAction());
        assertEquals(CipheraAlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob", intent.getStringExtra("targetUsername"));
        assertEquals("Call", intent.getStringExtra("note"));
        // Cancelling r1 empties the list, so cancel by id must rebuild a PendingIntent that
        // AlarmManager treats as equal to the scheduled one.
        assertEquals(true, call("alarms", "cancelAlarm", Map.of("id", "r1")).value);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The exact-alarm settings screen is requested for this package through a package: data
        // URI.
        call("alarms", "openExactAlarmSettings", Map.of());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
        assertEquals("package:com.dorsarex.pro", settings.getDataString());
    }

    @Test
    public void alarmBroadcastRingsUntilDismissed() {
        call("alarms", "scheduleAlarm", Map.of("id", "r1", "targetUsername", "bob", "epochMs", System.currentTimeMillis() + 1000, "note", "Call"));
        // Firing the alarm and then idling the main looper delivers the broadcast to the receiver
        // and runs whatever it posts.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The ringtone is held in a static field of the receiver, so the dismiss path can reach
        // the same player.
        assertTrue(CipheraAlarmReceiver.alarmRingtone.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        Notification alarm = notifications.getNotification(9999);
        assertEquals("ciphera_alarm_channel", alarm.getChannelId());
        assertEquals("Ciphera Alarm: @bob", alarm.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Call", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("DISMISS", alarm.actions[0].title.toString());
        assertEquals("OPEN CHAT", alarm.actions[1].title.toString());

        // Sending the first action's saved intent stands in for pressing DISMISS. Afterwards the
        // static ringtone is cleared, the vibration is cancelled and notification 9999 is gone.
        app.sendBroadcast(shadowOf(alarm.actions[0].actionIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CipheraAlarmReceiver.alarmRingtone);
        assertTrue(shadowOf(vibrator).isCancelled());
        assertNull(notifications.getNotification(9999));
    }

    @Test
    public void stopAlarmStopsBothAlarmSounds() {
        // A trigger broadcast without extras falls back to the name Contact in the title.
        app.sendBroadcast(new Intent(app, CipheraAlarmReceiver.class).setAction("com.ciphera.action.ALARM_TRIGGER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ciphera Alarm: @Contact", notifications.getNotification(9999).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Starts a second ringtone, held by the activity, so the next call has to stop both the
        // activity's ringtone and the receiver's.
        call("audio", "startAlarmRingtone", Map.of());
        assertEquals(true, call("alarms", "stopAlarm", Map.of()).value);
        assertNull(activity.alarmRingtone);
        assertNull(CipheraAlarmReceiver.alarmRingtone);
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void bootRestoresServiceAndPendingReminders() {
        long future = System.currentTimeMillis() + 60_000;
        // The JSON list holds five entries: a future reminder, a fired one, a past one, one
        // without an id, and one stored as a JSON string nested inside the array. Only two become
        // alarms, and the second carries eve from the nested string. A registered username is also
        // present, and the boot broadcast then starts the push service.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.ghost_registered_username", "alice")
                .putString("flutter.ciphera_conversation_reminders_json", "[{\"id\":\"a\",\"scheduledEpochMs\":" + future
                        + "},{\"id\":\"b\",\"scheduledEpochMs\":" + future + ",\"isFired\":true},"
                        + "{\"id\":\"c\",\"scheduledEpochMs\":1000},{\"scheduledEpochMs\":" + future + "},"
                        + "\"{\\\"id\\\":\\\"e\\\",\\\"targetUsername\\\":\\\"eve\\\",\\\"scheduledEpochMs\\\":" + future + "}\"]")
                .commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CipheraPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<ScheduledAlarm> restored = alarms.getScheduledAlarms();
        assertEquals(2, restored.size());
        assertEquals("eve", shadowOf(restored.get(1).operation).getSavedIntent().getStringExtra("targetUsername"));
    }

    @Test
    public void bootReadsTheStringSetAndHonoursSettings() {
        long future = System.currentTimeMillis() + 60_000;
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.ghost_registered_username", "alice")
                .putBoolean("flutter.ciphera_notifications_enabled", false)
                .putStringSet("flutter.ciphera_conversation_reminders", Set.of("{\"id\":\"s\",\"scheduledEpochMs\":" + future + "}", "not json"))
                .commit();
        // An intent with a non-boot action schedules nothing, so the receiver filters on the
        // action.
        new CipheraBootReceiver().onReceive(app, new Intent(Intent.ACTION_MAIN));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // QUICKBOOT_POWERON counts as a boot. With notifications disabled no service starts, yet
        // the reminder from the string set is still scheduled and the not json entry adds no
        // alarm.
        new CipheraBootReceiver().onReceive(app, new Intent("android.intent.action.QUICKBOOT_POWERON"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void pushServiceRunsInTheForeground() {
        CipheraPushService service = Robolectric.buildService(CipheraPushService.class).create().get();
        // Even with a null intent, onStartCommand returns START_STICKY and puts the service in the
        // foreground with an ongoing notification.
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 1));
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertNotNull(ongoing);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}

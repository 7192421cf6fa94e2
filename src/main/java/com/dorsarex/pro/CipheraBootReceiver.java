/*
 * On boot, quick-boot power-on or package replacement, restarts the push service and re-schedules
 * saved conversation reminders; other actions are ignored. Reminders are read from Flutter shared
 * preferences, either as a JSON array string or, when that is absent or empty, as a string set
 * holding one JSON object per entry. Each reminder with a non-empty id, not yet fired and due in
 * the future, is scheduled as an alarm that broadcasts ALARM_TRIGGER to CipheraAlarmReceiver with
 * its username and note. Every failure is logged and swallowed, and a final log reports how many
 * alarms were scheduled.
 */
package com.dorsarex.pro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import startup.ServiceStarter;

public final class CipheraBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            Log.i("CipheraBootReceiver", "Received " + intent.getAction() + ", restoring Ciphera services and alarms...");
            SharedPreferences sharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", 0);
            // Flutter's shared_preferences plugin stores values in the FlutterSharedPreferences
            // file under keys prefixed with "flutter.".
            String string = sharedPreferences.getString("flutter.ghost_registered_username", "");
            if (string == null) {
                string = "";
            }
            // The push service starts only when notifications are enabled (true when the key is
            // unset) and a registered username is non-empty.
            if (sharedPreferences.getBoolean("flutter.ciphera_notifications_enabled", true) && string.length() > 0) {
                int i = CipheraPushService.defaultFlags;
                ServiceStarter.startPushService(context);
            }
            int restoredCount = 0;
            try {
                SharedPreferences reminderPreferences = context.getSharedPreferences("FlutterSharedPreferences", 0);
                String remindersJson = reminderPreferences.getString("flutter.ciphera_conversation_reminders_json", null);
                // Time is read once, so every reminder is compared with the same instant; one due
                // exactly now fails the strict check below and is skipped.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList reminders = new ArrayList();
                if (remindersJson == null || remindersJson.length() == 0) {
                    // Without a JSON array, read reminders from the string set.
                    Set<String> stringSet = reminderPreferences.getStringSet("flutter.ciphera_conversation_reminders", null);
                    if (stringSet != null) {
                        Iterator<String> it = stringSet.iterator();
                        while (it.hasNext()) {
                            try {
                                // A malformed set entry is skipped on its own and the rest are
                                // still read.
                                reminders.add(new JSONObject(it.next()));
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    try {
                        // An unparsable string item throws to the catch below, which drops it and
                        // every later item but keeps those already added; items that are neither
                        // objects nor strings are ignored.
                        JSONArray remindersArray = new JSONArray(remindersJson);
                        int length = remindersArray.length();
                        for (int index = 0; index < length; index++) {
                            Object item = remindersArray.opt(index);
                            if (item instanceof JSONObject) {
                                reminders.add(item);
                            } else if (item instanceof String) {
                                reminders.add(new JSONObject((String) item));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("CipheraBootReceiver", "Error parsing reminders JSON array: " + e.getMessage());
                    }
                }
                if (reminders.isEmpty()) {
                    Log.d("CipheraBootReceiver", "No saved reminders to reschedule on boot.");
                } else {
                    Object systemService = context.getSystemService("alarm");
                    AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
                    if (alarmManager == null) {
                        Log.e("CipheraBootReceiver", "AlarmManager service unavailable");
                    } else {
                        // Before API 31 exact alarms are always allowed; on 31 and later without
                        // that permission, the inexact call below is used and the alarm may fire
                        // late.
                        boolean canScheduleExactAlarms = Build.VERSION.SDK_INT >= 31 ? alarmManager.canScheduleExactAlarms() : true;
                        Iterator reminderIterator = reminders.iterator();
                        while (reminderIterator.hasNext()) {
                            JSONObject reminder = (JSONObject) reminderIterator.next();
                            String reminderId = reminder.optString("id", "");
                            String targetUsername = reminder.optString("targetUsername", "Contact");
                            // A missing time reads as 0 and a missing id as empty, and either
                            // makes the check below skip the reminder.
                            long optLong = reminder.optLong("scheduledEpochMs", 0L);
                            String note = reminder.optString("note", "Time for your scheduled conversation.");
                            if (!reminder.optBoolean("isFired", false) && optLong > currentTimeMillis && reminderId.length() != 0) {
                                Intent alarmIntent = new Intent(context, CipheraAlarmReceiver.class);
                                alarmIntent.setAction("com.ciphera.action.ALARM_TRIGGER");
                                alarmIntent.putExtra("targetUsername", targetUsername);
                                alarmIntent.putExtra("note", note);
                                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                                PendingIntent broadcast = PendingIntent.getBroadcast(context, reminderId.hashCode(), alarmIntent, 201326592);
                                if (canScheduleExactAlarms) {
                                    // Type 0 is RTC_WAKEUP: the time is wall-clock milliseconds
                                    // and the alarm wakes the device, including in idle mode.
                                    alarmManager.setExactAndAllowWhileIdle(0, optLong, broadcast);
                                } else {
                                    alarmManager.setAndAllowWhileIdle(0, optLong, broadcast);
                                }
                                // If an exception stops the loop, the count keeps the alarms
                                // scheduled before it and the final log still runs.
                                restoredCount++;
                                Log.d("CipheraBootReceiver", "Restored boot alarm for @" + targetUsername + " at " + optLong + " (id: " + reminderId + ")");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("CipheraBootReceiver", "Failed to reschedule saved reminders on boot: " + e.getMessage(), e);
            }
            Log.i("CipheraBootReceiver", "Boot restoration completed. Active alarms rescheduled: " + restoredCount);
        }
    }
}

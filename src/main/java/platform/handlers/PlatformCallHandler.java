/*
 * Routes Flutter method-channel calls to Android services. The int kind, fixed at construction,
 * picks one method set: keystore string encryption (0), a discreet notification (1), alarms (2),
 * current location (3), battery and vendor autostart settings (4), and window flags for any other
 * value. Each branch matches call.method and answers an unknown name with notImplemented. Most
 * failures come back as success(false) or success(null), not as errors; the two keystore methods
 * instead report a coded error. Window-flag changes are handed to WindowFlagRunnable, which runs
 * on the UI thread and sends the reply from there.
 */
package platform.handlers;

import alarm.AlarmPlayback;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.dorsarex.pro.Api26Calls;
import com.dorsarex.pro.CipheraAlarmReceiver;
import com.dorsarex.pro.MainActivity;
import com.dorsarex.pro.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import notification.NotificationBuilder;

// Handles the method calls of the platform channels; kind selects which channel this instance serves.
public final class PlatformCallHandler implements MethodChannel.MethodCallHandler {
    /**
     * Selects the switch branch in onMethodCall, so one instance serves one channel. The values 0
     * to 4 each have their own branch, and any other value falls to the window-flag branch.
     */
    public final int kind;
    /**
     * Supplies the system services, the keystore helpers, the alarm-stop call, the UI thread and
     * the package name used by every branch.
     */
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Dispatches first by kind and then by method name. In kinds 0 and 2 the name is matched on
     * hashCode first and then with equals. A name whose hash matches but whose text differs
     * therefore breaks out to notImplemented, the same as an unknown name.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                String method = call.method;
                switch (method.hashCode()) {
                    case -963845918:
                        // Answers true without touching the keystore.
                        if (method.equals("isKeystoreSupported")) {
                            result.success(Boolean.TRUE);
                            return;
                        }
                        break;
                    case -661299498:
                        if (method.equals("encryptString")) {
                            try {
                                String plaintext = (String) call.argument("plaintext");
                                // A missing plaintext encrypts the empty string instead of
                                // failing. A missing alias falls back to the activity's keyAlias,
                                // so every caller that omits alias uses that one default key.
                                String text = plaintext != null ? plaintext : "";
                                String alias = (String) call.argument("alias");
                                String encrypted = mainActivity.encrypt(alias == null ? mainActivity.keyAlias : alias,
                                        text);
                                result.success(encrypted);
                                return;
                            } catch (Exception e) {
                                // Keystore failures reach Dart as a coded error carrying the
                                // exception message, which may be null. This differs from the
                                // other channels, which report false or null.
                                e.printStackTrace();
                                String message = e.getMessage();
                                result.error("KEYSTORE_ENCRYPT_ERROR", message, null);
                                return;
                            }
                        }
                        break;
                    case -1529640962:
                        if (method.equals("decryptString")) {
                            try {
                                String ciphertext = (String) call.argument("ciphertext");
                                // Uses the same defaults as encryptString: an empty ciphertext
                                // when it is missing, and the activity's keyAlias when alias is
                                // missing.
                                String text = ciphertext != null ? ciphertext : "";
                                String alias = (String) call.argument("alias");
                                String decrypted = mainActivity.decrypt(alias == null ? mainActivity.keyAlias : alias,
                                        text);
                                result.success(decrypted);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                String message = e.getMessage();
                                result.error("KEYSTORE_DECRYPT_ERROR", message, null);
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Reached when no hash case matched, or when a hash matched but equals did not.
                result.notImplemented();
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                String method = call.method;
                if (method.equals("showDiscreetNotification")) {
                    try {
                        String title = (String) call.argument("title");
                        // A missing title or content falls back to the fixed text below, so a call
                        // with no arguments still posts a notification.
                        if (title == null) {
                            title = "Ciphera";
                        }
                        String content = (String) call.argument("content");
                        if (content == null) {
                            content = "New Encrypted Alert";
                        }
                        NotificationManager notificationManager =
                                (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Notification channels exist only from API 26. Creating a channel that
                        // already exists leaves it in place, so repeating this step on every call
                        // does not duplicate it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Api26Calls.k();
                            NotificationChannel channel = Api26Calls.newDiscreetChannel();
                            Api26Calls.setDiscreetChannelDescription(channel);
                            Api26Calls.enableVibration(channel);
                            notificationManager.createNotificationChannel(channel);
                        }
                        Intent intent = new Intent(mainActivity, MainActivity.class);
                        intent.setFlags(335544320);
                        // The fixed request code 5001 with FLAG_UPDATE_CURRENT means every call
                        // reuses one PendingIntent and updates it in place. FLAG_IMMUTABLE is
                        // required for PendingIntents from API 31.
                        PendingIntent contentIntent = PendingIntent.getActivity(mainActivity, 5001, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationBuilder builder = new NotificationBuilder(mainActivity, "ciphera_discreet_channel");
                        builder.notification.icon = R.drawable.ic_stat_ciphera;
                        builder.title = NotificationBuilder.limitLength(title);
                        builder.text = NotificationBuilder.limitLength(content);
                        builder.priority = 1;
                        builder.visibility = 0;
                        builder.contentIntent = contentIntent;
                        builder.addFlag(16);
                        Notification notification = builder.build();
                        // The fixed id 5001 makes a new notification replace the previous one
                        // instead of stacking. cancelNotifications removes it by this same id.
                        notificationManager.notify(5001, notification);
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        // Any exception, including one from the notification manager, is reported
                        // as false rather than as an error.
                        result.success(Boolean.FALSE);
                    }
                } else if (method.equals("cancelNotifications")) {
                    NotificationManager notificationManager =
                            (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Only 5001 is posted in this handler, but both 5001 and 5002 are cancelled.
                    // Cancelling an id with nothing posted has no effect.
                    notificationManager.cancel(5001);
                    notificationManager.cancel(5002);
                    result.success(Boolean.TRUE);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                String method = call.method;
                switch (method.hashCode()) {
                    case -1599580169:
                        if (method.equals("cancelAlarm")) {
                            try {
                                String idArgument = (String) call.argument("id");
                                // A missing id becomes "", whose hashCode is 0.
                                String id = idArgument != null ? idArgument : "";
                                AlarmManager alarmManager =
                                        (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
                                Intent intent = new Intent(mainActivity, CipheraAlarmReceiver.class);
                                intent.setAction("com.ciphera.action.ALARM_TRIGGER");
                                // To cancel, the code rebuilds a PendingIntent equal to the
                                // scheduled one: the same receiver, the same action and the same
                                // request code, id.hashCode(). Extras are not part of Intent
                                // equality, so the note and targetUsername need not be resent. For
                                // example, scheduleAlarm and cancelAlarm with id "a1" both use
                                // "a1".hashCode() and match.
                                alarmManager.cancel(PendingIntent.getBroadcast(mainActivity, id.hashCode(), intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                                result.success(Boolean.TRUE);
                                return;
                            } catch (Exception e) {
                                result.success(Boolean.FALSE);
                                return;
                            }
                        }
                        break;
                    case 827196186:
                        if (method.equals("canScheduleExactAlarms")) {
                            AlarmManager alarmManager =
                                    (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
                            Boolean canSchedule = Build.VERSION.SDK_INT >= 31
                                    ? alarmManager.canScheduleExactAlarms() : true;
                            result.success(canSchedule);
                            return;
                        }
                        break;
                    case 1602171759:
                        if (method.equals("stopAlarm")) {
                            // The activity's playback is stopped first, then AlarmPlayback.stop() runs. The
                            // result is always true.
                            mainActivity.stopAlarmRingtone();
                            AlarmPlayback.stop();
                            result.success(Boolean.TRUE);
                            return;
                        }
                        break;
                    case 1649868282:
                        if (method.equals("scheduleAlarm")) {
                            try {
                                String idArgument = (String) call.argument("id");
                                String id = idArgument != null ? idArgument : "";
                                String targetUsername = (String) call.argument("targetUsername");
                                if (targetUsername == null) {
                                    targetUsername = "Contact";
                                }
                                // Dart integers may arrive as Integer or Long, so the value is
                                // read as a Number and converted with longValue. A missing epochMs
                                // becomes 0. That time is never in the future, so nothing is
                                // scheduled, yet the call still returns true.
                                Number epochArgument = (Number) call.argument("epochMs");
                                long epochMs;
                                if (epochArgument != null) {
                                    epochMs = epochArgument.longValue();
                                } else {
                                    epochMs = 0L;
                                }
                                String note = (String) call.argument("note");
                                if (note == null) {
                                    note = "Time for your scheduled conversation.";
                                }
                                // Alarms in the past are silently skipped
                                if (epochMs > System.currentTimeMillis()) {
                                    AlarmManager alarmManager =
                                            (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
                                    Intent intent = new Intent(mainActivity, CipheraAlarmReceiver.class);
                                    intent.setAction("com.ciphera.action.ALARM_TRIGGER");
                                    intent.putExtra("targetUsername", targetUsername);
                                    intent.putExtra("note", note);
                                    // Scheduling the same id again with FLAG_UPDATE_CURRENT
                                    // replaces the earlier alarm and its extras instead of adding
                                    // a second one. Two ids whose hashCode values are equal also
                                    // share one slot.
                                    PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, id.hashCode(),
                                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    // Uses an exact alarm when exact alarms are permitted.
                                    // Otherwise it uses setAndAllowWhileIdle, which the system may
                                    // deliver later than epochMs. Both variants can fire while the
                                    // device is idle.
                                    if (Build.VERSION.SDK_INT >= 31 ? alarmManager.canScheduleExactAlarms() : true) {
                                        alarmManager.setExactAndAllowWhileIdle(0, epochMs, broadcast);
                                    } else {
                                        alarmManager.setAndAllowWhileIdle(0, epochMs, broadcast);
                                    }
                                }
                                // True means only that no exception was thrown, and this includes
                                // a past time that was skipped.
                                result.success(Boolean.TRUE);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                result.success(Boolean.FALSE);
                                return;
                            }
                        }
                        break;
                    case 1889163455:
                        if (method.equals("openExactAlarmSettings")) {
                            // Below API 31 no permission screen exists, so the method returns true
                            // without opening anything.
                            if (Build.VERSION.SDK_INT >= 31) {
                                try {
                                    Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                                    // The package: URI opens the screen for this app's own entry.
                                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                                    mainActivity.startActivity(intent);
                                    result.success(Boolean.TRUE);
                                    return;
                                } catch (Exception e) {
                                    result.success(Boolean.FALSE);
                                    return;
                                }
                            }
                            result.success(Boolean.TRUE);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            case 3: {
                // Sizes both four-entry result maps built below.
                int capacity = MapsKt.mapCapacity(4);
                MainActivity mainActivity = this.activity;
                if (call.method.equals("getCurrentLocation")) {
                    Location location;
                    String displayCountry;
                    try {
                        boolean coarseGranted =
                                ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                        boolean fineGranted =
                                ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") == 0;
                        if (!coarseGranted && !fineGranted) {
                            // When neither permission is granted the reply is null. This is
                            // distinct from the map with null coordinates that is returned when a
                            // permission is granted but no fix is known.
                            result.success(null);
                            return;
                        }
                        LocationManager locationManager =
                                (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
                        // Only enabled providers are listed. An empty list leaves location null.
                        List<String> allProviders = locationManager.getProviders(true);
                        Iterator<String> it = allProviders.iterator();
                        location = null;
                        // Pick the most accurate last known location over all enabled providers
                        while (it.hasNext()) {
                            String provider = it.next();
                            try {
                                Location lastKnown = locationManager.getLastKnownLocation(provider);
                                if (lastKnown == null) {
                                    continue;
                                }
                                // A lower getAccuracy value, a smaller radius, is better, and a
                                // tie keeps the earlier provider. For example, gps at 12 then
                                // network at 30 keeps gps, while network at 8 would replace it.
                                if (location != null && !(lastKnown.getAccuracy() < location.getAccuracy())) {
                                    continue;
                                }
                                location = lastKnown;
                            } catch (SecurityException e) {
                                // Provider not readable with the granted permissions
                            }
                        }
                        // The default locale's country is the fallback. The geocoded country
                        // replaces it later only when that country is non-empty.
                        displayCountry = Locale.getDefault().getDisplayCountry();
                        if (displayCountry == null) {
                            displayCountry = "Global";
                        }
                        // No provider had a fix, so the reply keeps the country and sets latitude,
                        // longitude and city to null.
                        if (location == null) {
                            Pair[] pairs = {new Pair("latitude", null), new Pair("longitude", null),
                                    new Pair("country", displayCountry), new Pair("city", null)};
                            Map<Object, Object> map = new LinkedHashMap<>(capacity);
                            for (int i = 0; i < 4; i++) {
                                Pair pair = pairs[i];
                                map.put(pair.getFirst(), pair.getSecond());
                            }
                            result.success(map);
                            return;
                        }
                    } catch (Exception e) {
                        // Any failure before a fix is chosen yields null, not the partial map.
                        result.success(null);
                        return;
                    }
                    String city;
                    try {
                        // A geocoder failure only drops the city and keeps the fallback country.
                        // The coordinates are still returned by the next block.
                        Geocoder geocoder = new Geocoder(mainActivity, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
                                location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            String countryName = address.getCountryName();
                            if (countryName != null && countryName.length() != 0) {
                                displayCountry = address.getCountryName();
                            }
                            // The city falls back from locality to sub-admin area to admin area.
                            // If all three are null, city stays null.
                            city = address.getLocality();
                            if (city == null) {
                                city = address.getSubAdminArea();
                                if (city == null) {
                                    city = address.getAdminArea();
                                }
                            }
                        } else {
                            city = null;
                        }
                    } catch (Exception e) {
                        city = null;
                    }
                    try {
                        Pair[] pairs = new Pair[4];
                        Double latitude = location.getLatitude();
                        pairs[0] = new Pair("latitude", latitude);
                        Double longitude = location.getLongitude();
                        pairs[1] = new Pair("longitude", longitude);
                        pairs[2] = new Pair("country", displayCountry);
                        pairs[3] = new Pair("city", city);
                        // LinkedHashMap keeps the keys in the order latitude, longitude, country,
                        // city, and the coordinates are boxed as Double.
                        Map<Object, Object> map = new LinkedHashMap<>(capacity);
                        for (int i = 0; i < 4; i++) {
                            Pair pair = pairs[i];
                            map.put(pair.getFirst(), pair.getSecond());
                        }
                        result.success(map);
                        return;
                    } catch (Exception e) {
                        result.success(null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                String method = call.method;
                if (method.equals("isBatteryOptimizationIgnored")) {
                    try {
                        Object systemService = mainActivity.getSystemService(Context.POWER_SERVICE);
                        PowerManager powerManager = null;
                        // A null or unexpected service object leaves powerManager null, which
                        // reports false instead of throwing.
                        if (systemService instanceof PowerManager) {
                            powerManager = (PowerManager) systemService;
                        }
                        Boolean ignored = powerManager != null
                                ? powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName())
                                : false;
                        result.success(ignored);
                    } catch (Exception e) {
                        result.success(Boolean.FALSE);
                    }
                } else if (method.equals("requestIgnoreBatteryOptimization")) {
                    try {
                        // Opens the per-app exemption request. If no activity handles it,
                        // startActivity throws and the catch opens the general list instead.
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                        mainActivity.startActivity(intent);
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        // Fall back to the general battery optimization list
                        try {
                            mainActivity.startActivity(
                                    new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                            result.success(Boolean.TRUE);
                        } catch (Exception e2) {
                            // Reports false only when neither screen could be opened.
                            result.success(Boolean.FALSE);
                        }
                    }
                } else if (method.equals("getDeviceBrand")) {
                    String manufacturer = Build.MANUFACTURER;
                    // A null Build.MANUFACTURER is reported as "Unknown".
                    String brand = manufacturer == null ? "Unknown" : manufacturer;
                    result.success(brand);
                } else if (method.equals("openAutostartSettings")) {
                    String manufacturer = Build.MANUFACTURER;
                    // Lowercasing with Locale.ROOT keeps the matching independent of the device
                    // language. Because the text is already lowercased, the contains calls below
                    // pass ignoreCase false.
                    String lowerCase = (manufacturer != null ? manufacturer : "").toLowerCase(Locale.ROOT);
                    // Vendor specific autostart / battery screens, tried in order
                    List<Intent> candidates = new ArrayList<>();
                    // The manufacturer families are checked in a fixed order, and the first match
                    // decides the candidate screens. A name that matches none of them leaves the
                    // list empty.
                    if (!StringsKt.contains(lowerCase, "xiaomi", false) && !StringsKt.contains(lowerCase, "redmi", false)
                            && !StringsKt.contains(lowerCase, "poco", false)) {
                        if (StringsKt.contains(lowerCase, "samsung", false)) {
                            Intent intent = new Intent()
                                    .setComponent(new ComponentName("com.samsung.android.lool",
                                            "com.samsung.android.sm.battery.ui.BatteryActivity"));
                            candidates.add(intent);
                            Intent intent2 = new Intent()
                                    .setComponent(new ComponentName("com.samsung.android.sm",
                                            "com.samsung.android.sm.ui.battery.BatteryActivity"));
                            candidates.add(intent2);
                        } else if (StringsKt.contains(lowerCase, "oneplus", false)) {
                            Intent intent = new Intent()
                                    .setComponent(new ComponentName("com.oneplus.security",
                                            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                            candidates.add(intent);
                        } else if (!StringsKt.contains(lowerCase, "oppo", false) && !StringsKt.contains(lowerCase, "realme", false)) {
                            if (!StringsKt.contains(lowerCase, "vivo", false) && !StringsKt.contains(lowerCase, "iqoo", false)) {
                                if (StringsKt.contains(lowerCase, "huawei", false) || StringsKt.contains(lowerCase, "honor", false)) {
                                    Intent intent = new Intent()
                                            .setComponent(new ComponentName("com.huawei.systemmanager",
                                                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                                    candidates.add(intent);
                                    Intent intent2 = new Intent()
                                            .setComponent(new ComponentName("com.huawei.systemmanager",
                                                    "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                                    candidates.add(intent2);
                                }
                            } else {
                                Intent intent = new Intent()
                                        .setComponent(new ComponentName("com.iqoo.secure",
                                                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                                candidates.add(intent);
                                Intent intent2 = new Intent()
                                        .setComponent(new ComponentName("com.vivo.permissionmanager",
                                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                                candidates.add(intent2);
                            }
                        } else {
                            Intent intent = new Intent()
                                    .setComponent(new ComponentName("com.coloros.safecenter",
                                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                            candidates.add(intent);
                            Intent intent2 = new Intent()
                                    .setComponent(new ComponentName("com.oppo.safe",
                                            "com.oppo.safe.permission.startup.StartupAppListActivity"));
                            candidates.add(intent2);
                        }
                    } else {
                        Intent intent = new Intent()
                                .setComponent(new ComponentName("com.miui.securitycenter",
                                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                        candidates.add(intent);
                    }
                    boolean started = false;
                    // Tries the candidates in order. An exception, such as the screen not
                    // existing, moves on to the next one, and the first successful start leaves
                    // the loop through the break.
                    for (Intent candidate : candidates) {
                        try {
                            candidate.addFlags(0x1000_0000);
                            mainActivity.startActivity(candidate);
                            started = true;
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    }
                    // Stays true when a vendor screen started or when the app-details fallback
                    // opens.
                    boolean opened = true;
                    if (!started) {
                        // No vendor screen available: open the app details instead
                        try {
                            // Opens this app's details screen. The same fallback runs when the
                            // candidate list is empty.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                            intent.addFlags(0x1000_0000);
                            mainActivity.startActivity(intent);
                        } catch (Exception e) {
                            opened = false;
                        }
                    }
                    // False only when no vendor screen and no app-details screen could be opened.
                    result.success(Boolean.valueOf(opened));
                } else {
                    result.notImplemented();
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                String method = call.method;
                if (method.equals("setSecureFlag")) {
                    Boolean enabledArgument = (Boolean) call.argument("enabled");
                    // A missing enabled argument is treated as true.
                    boolean enabled = enabledArgument != null ? enabledArgument.booleanValue() : true;
                    // Window flags are changed on the UI thread. The runnable replies to result
                    // after making the change, so the Dart call completes only then.
                    mainActivity.runOnUiThread(new WindowFlagRunnable(enabled, mainActivity, result, 0));
                } else if (method.equals("setKeepScreenOn")) {
                    Boolean enabledArgument = (Boolean) call.argument("enabled");
                    boolean enabled = enabledArgument != null ? enabledArgument.booleanValue() : true;
                    // Same path as setSecureFlag, with runnable kind 1 for the keep-screen-on
                    // flag.
                    mainActivity.runOnUiThread(new WindowFlagRunnable(enabled, mainActivity, result, 1));
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}

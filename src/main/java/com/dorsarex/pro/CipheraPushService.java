package com.dorsarex.pro;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import notification.NotificationBuilder;

// Keeps the app running in the foreground with an ongoing notification
public final class CipheraPushService extends Service {
    /** What onStartCommand answers: START_STICKY, so the system starts the service again. */
    public static int defaultFlags = START_STICKY;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(Api26Calls.newDiscreetChannel());
        }
        NotificationBuilder builder = new NotificationBuilder(this, "ciphera_discreet_channel");
        builder.notification.icon = R.drawable.ic_stat_ciphera;
        builder.title = "Ciphera";
        builder.text = "Secure connection active";
        // 2 is FLAG_ONGOING_EVENT.
        builder.addFlag(2);
        startForeground(5002, builder.build());
        return defaultFlags;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

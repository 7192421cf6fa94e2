package startup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorsarex.pro.CipheraPushService;

// Starts the push service; from API 26 as a foreground service
public final class ServiceStarter {
    public static void startPushService(Context context) {
        Intent intent = new Intent(context, CipheraPushService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

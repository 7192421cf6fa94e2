/*
 * Each field is checked for null on its own and both are then cleared, so stopping works with
 * either one missing and a repeat call does nothing.
 */
package alarm;

import com.dorsarex.pro.CipheraAlarmReceiver;

// Stops the alarm sound and vibration that CipheraAlarmReceiver started
public final class AlarmPlayback {
    public static void stop() {
        if (CipheraAlarmReceiver.alarmRingtone != null) {
            CipheraAlarmReceiver.alarmRingtone.stop();
        }
        if (CipheraAlarmReceiver.alarmVibrator != null) {
            CipheraAlarmReceiver.alarmVibrator.cancel();
        }
        CipheraAlarmReceiver.alarmRingtone = null;
        CipheraAlarmReceiver.alarmVibrator = null;
    }
}

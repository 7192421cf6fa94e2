/*
 * Reads the activity's fields when it runs rather than when it is created, so it acts on whatever
 * channel or ringtone is current at that moment. If the needed field is null, the run does
 * nothing.
 */
package platform.handlers;

import android.media.Ringtone;

import com.dorsarex.pro.MainActivity;

import io.flutter.plugin.common.MethodChannel;

// kind 0 notifies the channel that the screen went off; kinds 1 and 2 restart a ringtone that has stopped
public final class RingtonePlaybackRunnable implements Runnable {
    /**
     * Any value other than 0 and 1 takes the alarm-ringtone branch.
     */
    public final int kind;
    public final MainActivity activity;

    public RingtonePlaybackRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null channel drops the notice. It is invoked with a null callback, so no reply
                // from Dart is awaited.
                MethodChannel channel = this.activity.channel;
                if (channel != null) {
                    channel.invokeMethod("onScreenOff", null, null);
                }
                break;
            case 1:
                MainActivity mainActivity = this.activity;
                Ringtone ringtone = mainActivity.ringtone;
                // Only a ringtone that is set and not playing is restarted. The field is read
                // again before play, so a ringtone cleared in the meantime is not played.
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone = mainActivity.ringtone;
                    if (ringtone != null) {
                        ringtone.play();
                    }
                }
                break;
            default:
                Ringtone alarmRingtone = this.activity.alarmRingtone;
                // Same rule as kind 1, applied to the alarm ringtone.
                if (alarmRingtone != null && !alarmRingtone.isPlaying()) {
                    alarmRingtone = this.activity.alarmRingtone;
                    if (alarmRingtone != null) {
                        alarmRingtone.play();
                    }
                }
        }
    }
}

package platform.handlers;

import com.dorsarex.pro.MainActivity;

import java.util.TimerTask;

// Restarts a ringtone that stopped, on the UI thread; kind 0 is the ringtone, kind 1 the alarm ringtone
public final class RingtoneRepeatTask extends TimerTask {
    public final MainActivity activity;
    public final int kind;

    public RingtoneRepeatTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new RingtonePlaybackRunnable(activity, kind + 1));
    }
}

package platform.handlers;

import app.audio.o0_2;

import android.media.MediaPlayer;

import com.dorsarex.pro.MainActivity;

import a4.c_2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;
    public final c_2 callback;

    public PlaybackCompletionListener(MainActivity activity, c_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer _mediaPlayer) {
        MainActivity mainActivity = this.activity;
        c_2 callback = this.callback;
        mainActivity.stopAudio();
        // The activity's completion step runs first, on the thread that delivered the completion.
        // The follow-up work with the callback is then posted to the UI thread.
        mainActivity.runOnUiThread(new o0_2(22, callback, mainActivity));
    }
}

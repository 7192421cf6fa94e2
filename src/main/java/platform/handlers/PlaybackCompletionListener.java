package platform.handlers;

import app.audio.o0_2;

import android.media.MediaPlayer;

import com.dorsarex.pro.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;
    public final FlutterEngine engine;

    public PlaybackCompletionListener(MainActivity activity, FlutterEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopAudio();
        // The activity's completion step runs first, on the thread that delivered the completion.
        // The notice to the Dart side is then posted to the UI thread.
        activity.runOnUiThread(new o0_2(22, engine, activity));
    }
}

package app.audio;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import l0.h_2;

/** Runnable posted to another thread; kind selects the work and how target and argument are read. */
public final class o0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public o0_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // 17 to 21: (metrics listener, report) hands the report to the listener's PlaybackSession.
            case 17:
                ((h_2) this.target).playbackSession.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                return;
            case 18:
                ((h_2) this.target).playbackSession.reportNetworkEvent((NetworkEvent) this.argument);
                return;
            case 19:
                ((h_2) this.target).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) this.argument);
                return;
            case 20:
                ((h_2) this.target).playbackSession.reportTrackChangeEvent((TrackChangeEvent) this.argument);
                return;
            case 21:
                ((h_2) this.target).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) this.argument);
                return;
            default:
                // 22: (engine, activity) tells the Dart side that the playback completed.
                new MethodChannel((FlutterEngine) this.target, "com.dorsarex.pro/audio").invokeMethod("onPlaybackComplete", null, null);
        }
    }
}

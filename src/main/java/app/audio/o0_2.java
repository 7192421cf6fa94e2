package app.audio;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import l0.h_2;

/** Runnable posted to another thread; kind selects the work and how j and k are read. */
public final class o0_2 implements Runnable {
    public final int j;
    public final Object k;
    public final Object l;

    public o0_2(int kind, Object obj, Object obj2) {
        this.j = kind;
        this.k = obj;
        this.l = obj2;
    }

    @Override
    public final void run() {
        switch (this.j) {
            // 17 to 21: (metrics listener, report) hands the report to the listener's PlaybackSession.
            case 17:
                ((h_2) this.k).d.reportPlaybackMetrics((PlaybackMetrics) this.l);
                return;
            case 18:
                ((h_2) this.k).d.reportNetworkEvent((NetworkEvent) this.l);
                return;
            case 19:
                ((h_2) this.k).d.reportPlaybackErrorEvent((PlaybackErrorEvent) this.l);
                return;
            case 20:
                ((h_2) this.k).d.reportTrackChangeEvent((TrackChangeEvent) this.l);
                return;
            case 21:
                ((h_2) this.k).d.reportPlaybackStateEvent((PlaybackStateEvent) this.l);
                return;
            default:
                // 22: (engine, activity) tells the Dart side that the playback completed.
                new MethodChannel((FlutterEngine) this.k, "com.dorsarex.pro/audio").invokeMethod("onPlaybackComplete", null, null);
        }
    }
}

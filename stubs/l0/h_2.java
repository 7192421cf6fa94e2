// Stand-in for the media player library's media-metrics listener: reports playback to a platform PlaybackSession.
package l0;

import android.content.Context;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;

import app.audio.h0_2;
import app.audio.o0_2;
import app.audio.v1_2;

import com.valsaza.webrtc.audio.a_2;

import java.util.concurrent.Executor;

public final class h_2 {
    public final Context a;
    /** Runs the reports. */
    public final Executor b;
    public final e_2 c;
    public final PlaybackSession playbackSession;
    /** When the listener was made, on the elapsedRealtime clock. */
    public final long e;
    /** Id of the session whose metrics k holds. */
    public String openSessionId;
    /** Metrics of the current session, null when none is open. */
    public PlaybackMetrics.Builder k;
    /** Reason of the last position discontinuity. */
    public int l;
    /** Last reported playback state. */
    public int m;
    /** Last reported network type. */
    public int n;
    /** Error not yet reported. */
    public d0.j0_2 o;
    /** Formats waiting for their session to be current: video, audio, text. */
    public v1_2 p;
    public v1_2 q;
    public v1_2 r;
    /** Reported formats: video, audio, text. */
    public d0.p_2 s;
    public d0.p_2 t;
    public d0.p_2 u;
    /** Seeking. */
    public boolean v;
    /** Data type of the load that failed: 4 a manifest. */
    public int w;
    /** Playback has failed. */
    public boolean x;
    /** Audio underruns in the current session. */
    public int A;
    /** Something was reported. */
    public boolean B;

    public h_2(Context context, Executor executor) {
        this.a = context;
        this.b = executor;
        this.c = new e_2(this);
        this.playbackSession = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
        this.e = SystemClock.elapsedRealtime();
    }

    /** Whether the update belongs to the current session. */
    public boolean a(v1_2 update) {
        return update != null && update.m.equals(c.f);
    }

    /** Puts the period's duration on the open metrics. */
    public void c(d0.t0_2 timeline, h0_2 periodId) {
        int period = periodId == null ? -1 : timeline.c(periodId.a);
        if (period != -1) {
            k.setMediaDurationMillis(timeline.b[period]);
        }
    }

    /** The session became current: opens its metrics, reporting those of the one before. */
    public void onSessionActive(l0.a_2 eventTime, String sessionId) {
        if (openSessionId != null) {
            d(eventTime, openSessionId);
        }
        openSessionId = sessionId;
        k = new PlaybackMetrics.Builder();
        c(eventTime.b, eventTime.d);
    }

    /** The session is finished: reports its metrics when they are the open ones. */
    public void d(l0.a_2 eventTime, String sessionId) {
        if (k == null || !sessionId.equals(openSessionId)) {
            return;
        }
        PlaybackMetrics metrics = k.setAudioUnderrunCount(A).build();
        b.execute(new o0_2(17, this, metrics));
        k = null;
        openSessionId = null;
        A = 0;
    }

    /** Reports a track change of type 0 audio, 1 video or 2 text; a null format turns the track off. */
    public void e(int type, long time, d0.p_2 format, int reason) {
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(type).setTimeSinceCreatedMillis(time - e);
        if (format == null) {
            a_2.n(builder);
        } else {
            a_2.z(builder);
            // Selection reasons 1 initial, 2 manual and 3 adaptive are the metrics' 2, 3 and 4.
            a_2.A(builder, reason >= 1 && reason <= 3 ? reason + 1 : reason == 0 ? 0 : 1);
            if (format.l != null) {
                a_2.D(builder, format.l);
            }
            if (format.n != null) {
                builder.setSampleMimeType(format.n);
            }
            if (format.v != -1) {
                builder.setHeight(format.v);
            }
            if (format.w != -1) {
                a_2.o(builder, format.w);
            }
            if (format.z != -1) {
                a_2.p(builder, format.z);
            }
            if (format.d != null) {
                String[] language = format.d.split("-", 2);
                a_2.q(builder, language[0]);
                if (language.length > 1) {
                    a_2.B(builder, language[1]);
                }
            }
        }
        B = true;
        b.execute(new o0_2(20, this, builder.build()));
    }
}

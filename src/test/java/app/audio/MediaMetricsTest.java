/*
 * Robolectric tests of media metrics reporting. listener is built with an executor that records
 * every o0_2 it is given and runs it at once, so each report handed to the playback session can be
 * read back afterwards. last(kind) scans that record from the newest entry; by o0_2's cases, kind
 * 17 yields PlaybackMetrics, 18 NetworkEvent, 19 PlaybackErrorEvent, 20 TrackChangeEvent and 21
 * PlaybackStateEvent. events stores one time for each flag in collector before it passes the flags
 * to the handler, and network sets the active network that the connectivity shadow reports.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d0.a1_2;
import d0.j0_2;
import d0.p_2;
import d0.t0_2;
import d0.y0_2;
import d0.z0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import l0.h_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MediaMetricsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<o0_2> ran = new ArrayList<>();
    private final l0.c_2 collector = new l0.c_2();
    private final t0_2 timeline = new t0_2(new Object[] {"p1", "p2"}, new long[] {1000, 2000});
    private h_2 listener;

    @Before
    public void start() {
        // Tasks run on the calling thread, so every report exists as soon as the triggering call
        // returns; the cast expects each posted task to be an o0_2.
        listener = new h_2(context, r -> {
            ran.add((o0_2) r);
            r.run();
        });
    }

    private l0.a_2 at(t0_2 timeline, Object period) {
        // A null period stays null instead of being wrapped.
        return new l0.a_2(timeline, period == null ? null : new h0_2(period));
    }

    private void events(k0.d0_2 player, l0.a_2 time, int... flags) {
        for (int flag : flags) {
            // put overwrites, so the latest time given for a flag wins.
            collector.e_3.put(flag, time);
        }
        new AudioChannelHandler(collector, player).c(listener, new d0.n_2(flags));
    }

    /**
     * Returns null when no task of that kind ran, for example right after ran.clear().
     */
    private Object last(int kind) {
        for (int i = ran.size() - 1; i >= 0; i--) {
            if (ran.get(i).kind == kind) {
                return ran.get(i).argument;
            }
        }
        return null;
    }

    private void network(NetworkInfo info) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void loadedFormatsWaitByTrackType() {
        p_2 format = new p_2();
        new AudioChannelHandler(at(timeline, "p1"), new d0_2(1, 2, format)).a(listener);
        new AudioChannelHandler(at(timeline, "p1"), new d0_2(3, 0, format)).a(listener);
        new AudioChannelHandler(at(timeline, "p1"), new d0_2(0, 3, format)).a(listener);
        String session = listener.c.c(timeline, new h0_2("p1"));
        assertSame(format, listener.q.l);
        assertEquals(2, listener.q.k);
        assertSame(format, listener.r.l);
        assertEquals(session, listener.p.m);
        // A load on period p2 is expected to replace p, while the loads below, with first argument
        // 5 or with no period, leave it as it was.
        new AudioChannelHandler(at(timeline, "p2"), new d0_2(2, 0, format)).a(listener);
        v1_2 video = listener.p;
        assertEquals(listener.c.c(timeline, new h0_2("p2")), video.m);
        new AudioChannelHandler(at(timeline, "p2"), new d0_2(5, 0, new p_2())).a(listener);
        new AudioChannelHandler(at(timeline, null), new d0_2(2, 0, new p_2())).a(listener);
        assertSame(video, listener.p);
        assertEquals(session, listener.r.m);
    }

    @Test
    public void dispatcherHandsLoadToListener() {
        h0_2 period = new h0_2("p1");
        d0_2 load = new d0_2(1, 0, new p_2());
        Object[] got = new Object[3];
        // The handler is expected to call the lambda with window index, period and load, in that
        // order.
        new AudioChannelHandler(new q0_2(4, period), load).accept((r0_2) (window, id, data) -> {
            got[0] = window;
            got[1] = id;
            got[2] = data;
        });
        assertArrayEquals(new Object[] {4, period, load}, got);
    }

    @Test
    public void decoderScoresOneOnlyForItsFormat() {
        p_2 vision = new p_2();
        vision.n = "video/dolby-vision";
        vision.j = "dvhe.05.06";
        vision.v = 2160;
        AudioChannelHandler scorer = new AudioChannelHandler(context, vision);
        // The assertions expect 1 for a matching mime type or codec string at height 2160, and 0
        // for another mime type, for height 1080, or for a different codec string.
        assertEquals(1, scorer.b(new t0.n_2("video/dolby-vision", false, 2160)));
        assertEquals(1, scorer.b(new t0.n_2("video/hevc", false, 2160, "dvhe.05.06")));
        assertEquals(0, scorer.b(new t0.n_2("video/avc", false, 2160)));
        assertEquals(0, scorer.b(new t0.n_2("video/hevc", false, 1080)));
        assertEquals(0, scorer.b(new t0.n_2("video/hevc", false, 2160, "dvhe.08.09")));
    }

    @Test
    public void batchesReportToTheOpenSession() {
        // With Wi-Fi connected, the first batch is expected to report NETWORK_TYPE_WIFI.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        p_2 audio = new p_2();
        audio.z = 48000;
        k0.y0_2 info = new k0.y0_2();
        info.e = 3;
        info.l = true;
        k0.d0_2 player = new k0.d0_2(new a1_2(new z0_2(new y0_2(audio), 1, new boolean[] {true})), info);
        events(player, at(timeline, "p1"), 0);
        String first = listener.c.f;
        String second = listener.c.c(timeline, new h0_2("p2"));
        assertEquals(PlaybackStateEvent.STATE_PLAYING, ((PlaybackStateEvent) last(21)).getState());
        assertEquals(NetworkEvent.NETWORK_TYPE_WIFI, ((NetworkEvent) last(18)).getNetworkType());

        ran.clear();
        listener.q = new v1_2(0, 2, audio, first);
        listener.o = new j0_2("failed", null, 1001);
        // Across both batches only two reports run: the pending error with code 20, and one
        // initial audio track change at 48000 Hz.
        events(player, at(timeline, "p1"), 1, 1011);
        events(player, at(timeline, "p1"), 1);
        assertEquals(2, ran.size());
        assertEquals(20, ((PlaybackErrorEvent) last(19)).getErrorCode());
        TrackChangeEvent change = (TrackChangeEvent) last(20);
        assertEquals(TrackChangeEvent.TRACK_STATE_ON, change.getTrackState());
        assertEquals(TrackChangeEvent.TRACK_TYPE_AUDIO, change.getTrackType());
        assertEquals(TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL, change.getTrackChangeReason());
        assertEquals(48000, change.getAudioSampleRate());
        assertSame(audio, listener.t);
        assertEquals(1, listener.A);

        // A timeline that holds only p2 ends p1's session; its metrics carry 1 underrun and 1000
        // ms, and only p2's session stays open.
        events(player, at(new t0_2(new Object[] {"p2"}, new long[] {2000}), "p2"), 0);
        assertEquals(Set.of(second), listener.c.c.keySet());
        assertEquals(second, listener.c.f);
        PlaybackMetrics metrics = (PlaybackMetrics) last(17);
        assertEquals(1, metrics.getAudioUnderrunCount());
        assertEquals(1000, metrics.getMediaDurationMillis());

        // Flag 1028 is expected to close p2's session too, leaving none open; the report carries
        // 2000 ms and no underruns.
        events(player, at(timeline, "p2"), 1028);
        assertEquals(Set.of(), listener.c.c.keySet());
        assertNull(listener.c.f);
        assertEquals(2000, ((PlaybackMetrics) last(17)).getMediaDurationMillis());
        assertEquals(0, ((PlaybackMetrics) last(17)).getAudioUnderrunCount());
    }

    /**
     * Sets the pending error, sends a flag-1 batch with an empty player, and compares the error
     * and sub-error codes of the latest error report.
     */
    private void assertClassified(int code, int subCode, j0_2 error) {
        listener.o = error;
        events(new k0.d0_2(new a1_2(), new k0.y0_2()), at(timeline, "p1"), 1);
        PlaybackErrorEvent event = (PlaybackErrorEvent) last(19);
        assertEquals(List.of(code, subCode), List.of(event.getErrorCode(), event.getSubErrorCode()));
    }

    @Test
    public void errorsAreClassifiedByCause() {
        int policy = MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY;
        // The HTTP status 404 is expected as the sub-code, the DRM error code likewise, and the -5
        // named in the codec diagnostic string becomes the sub-code.
        assertClassified(5, 404, new j0_2("http", new i0.u_2(404), 2004));
        assertClassified(25, policy, new j0_2("drm", new MediaCodec.CryptoException(policy, "policy"), 6000));
        assertClassified(15, 0, new k0.j_2(1, new IllegalStateException(), 4003, 3));
        assertClassified(13, -5, new j0_2("init", new t0.o_2("android.media.MediaCodec.error_neg_5"), 4001));
        assertClassified(20, 0, new j0_2("remote", null, 1001));
        // The active network is removed before the last case, which is expected to be classified
        // as 3.
        network(null);
        assertClassified(3, 0, new j0_2("offline", new i0.s_2(new IOException(), 1), 2001));
    }
}

// Stand-in for the media player library's player implementation: its state, read on the thread it was made on.
package k0;

import android.os.Looper;

public final class d0_2 implements d0.o0_2 {
    private final Looper a = Looper.myLooper();
    private final d0.a1_2 b;
    /** Playback info. */
    public final y0_2 g0_3;

    public d0_2(d0.a1_2 tracks, y0_2 playbackInfo) {
        this.b = tracks;
        this.g0_3 = playbackInfo;
    }

    public d0.a1_2 k() {
        G();
        return b;
    }

    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int o() {
        G();
        return g0_3.e;
    }

    /** Play when ready. */
    public boolean n() {
        G();
        return g0_3.l;
    }

    /** Checks that the player is used on the thread it was made on. */
    public void G() {
        if (Looper.myLooper() != a) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }
}

package app.audio;

import a4.c_2;

import k4.r_2;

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
            default:
                // 22: (engine, activity) tells the Dart side that the playback completed.
                new r_2((c_2) this.k, "com.dorsarex.pro/audio").a("onPlaybackComplete", null, null);
        }
    }
}

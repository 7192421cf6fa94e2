// Stand-in for the media player library's analytics event time: where in the media an event happened.
package l0;

import app.audio.h0_2;

public final class a_2 {
    public final d0.t0_2 b;
    /** The period the event belongs to; null when it belongs to none. */
    public final h0_2 d;

    public a_2(d0.t0_2 timeline, h0_2 periodId) {
        this.b = timeline;
        this.d = periodId;
    }
}

// Stand-in for the media player library's playback session: the playback of one period.
package l0;

public final class d_2 {
    public final String a;
    /** Uid of the period this session plays. */
    public final Object c;
    /** Made current at least once, so the listener opened metrics for it. */
    public boolean e;
    /** The current session. */
    public boolean f;

    public d_2(String id, Object periodUid) {
        this.a = id;
        this.c = periodUid;
    }

    /** Whether the session's period is still in the new timeline. */
    public boolean b(d0.t0_2 oldTimeline, d0.t0_2 newTimeline) {
        return newTimeline.c(c) != -1;
    }

    /** Whether the event has moved on to a later period than this session's. */
    public boolean a(a_2 eventTime) {
        if (eventTime.d == null) {
            return false;
        }
        int period = eventTime.b.c(c);
        return period != -1 && eventTime.b.c(eventTime.d.a) > period;
    }
}

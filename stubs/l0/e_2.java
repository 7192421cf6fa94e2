// Stand-in for the media player library's playback-session manager: one session per period.
package l0;

import app.audio.h0_2;

import java.util.HashMap;
import java.util.UUID;

public final class e_2 {
    public final HashMap<String, d_2> c = new HashMap<>();
    public final h_2 d;
    public d0.t0_2 e;
    /** Id of the current session, null when none. */
    public String f;

    public e_2(h_2 listener) {
        this.d = listener;
    }

    /** The id of the period's session, made when there is none. */
    public synchronized String c(d0.t0_2 timeline, h0_2 periodId) {
        for (d_2 session : c.values()) {
            if (session.c.equals(periodId.a)) {
                return session.a;
            }
        }
        d_2 session = new d_2(UUID.randomUUID().toString(), periodId.a);
        c.put(session.a, session);
        return session.a;
    }

    /** Makes the event's session, and makes it current when no session is. */
    public synchronized void e(a_2 eventTime) {
        if (eventTime.d != null) {
            c(eventTime.b, eventTime.d);
            if (f == null) {
                d(eventTime);
            }
        }
    }

    /** Makes the event's session the current one and tells the listener. */
    public synchronized void d(a_2 eventTime) {
        if (eventTime.d == null) {
            return;
        }
        d_2 session = c.get(c(eventTime.b, eventTime.d));
        if (session.a.equals(f)) {
            return;
        }
        d_2 previous = c.get(f);
        if (previous != null) {
            a(previous);
        }
        session.e = true;
        session.f = true;
        f = session.a;
        d.onSessionActive(eventTime, session.a);
    }

    /** The session is no longer the current one. */
    public synchronized void a(d_2 session) {
        session.f = false;
        f = null;
    }
}

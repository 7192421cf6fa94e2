// Stand-in for the media player library's timeline: the periods of the media, in order.
package d0;

import java.util.Arrays;

public final class t0_2 {
    public final Object[] a;
    /** Duration of each period in ms, -1 when unknown. */
    public final long[] b;

    public t0_2(Object[] periodUids, long[] durationsMs) {
        this.a = periodUids;
        this.b = durationsMs;
    }

    /** Index of the period with this uid, -1 when the timeline does not hold it. */
    public int c(Object periodUid) {
        return Arrays.asList(a).indexOf(periodUid);
    }
}

// Stand-in for the media player library's media period id: names one period of the timeline.
package app.audio;

public final class h0_2 {
    /** The period's uid, as the timeline lists it. */
    public final Object a;

    public h0_2(Object periodUid) {
        this.a = periodUid;
    }
}

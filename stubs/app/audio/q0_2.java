// Stand-in for the media player library's media-source event dispatcher: the window and period it reports for.
package app.audio;

public final class q0_2 {
    public final int a;
    public final h0_2 b;

    public q0_2(int windowIndex, h0_2 periodId) {
        this.a = windowIndex;
        this.b = periodId;
    }
}

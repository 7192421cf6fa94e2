// Stand-in for the media player library's media-source event listener.
package app.audio;

public interface r0_2 {
    /** A load of the given window and period finished with this load data. */
    void C(int windowIndex, h0_2 periodId, d0_2 loadData);
}

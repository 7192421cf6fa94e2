// Stand-in for the media player library's pending format update of the media-metrics listener.
package app.audio;

public final class v1_2 {
    /** Selection reason of the format. */
    public final int k;
    public final d0.p_2 l;
    /** Id of the session the format was loaded for. */
    public final String m;

    /** kind tells what changed (2: the format); only format changes exist, so it is not kept. */
    public v1_2(int reason, int kind, d0.p_2 format, String sessionId) {
        this.k = reason;
        this.l = format;
        this.m = sessionId;
    }
}

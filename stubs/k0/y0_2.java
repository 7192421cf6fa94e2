// Stand-in for the media player library's playback info: the player's playback state.
package k0;

public final class y0_2 {
    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int e = 1;
    /** Play when ready. */
    public boolean l;
    /** The error that stopped playback, null when none. */
    public d0.j0_2 f;
    /** Why playback is suppressed, 0 when it is not. */
    public int n;
}

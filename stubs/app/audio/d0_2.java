// Stand-in for the media player library's media load data: what a finished load carried.
package app.audio;

public final class d0_2 {
    /** Track type: 0 default, 1 audio, 2 video, 3 text. */
    public final int c;
    /** Why the track was selected: 0 unknown, 1 initial, 2 manual, 3 adaptive. */
    public final int e;
    public final d0.p_2 f;

    public d0_2(int trackType, int selectionReason, d0.p_2 format) {
        this.c = trackType;
        this.e = selectionReason;
        this.f = format;
    }
}

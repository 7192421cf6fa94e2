// Stand-in for the media player library's group of current tracks: a track group and which of it is selected.
package d0;

public final class z0_2 {
    public final int a;
    public final y0_2 b;
    /** Track type: 1 audio, 2 video, 3 text. */
    public final int c;
    public final boolean[] e;

    public z0_2(y0_2 group, int type, boolean[] selected) {
        this.a = group.d.length;
        this.b = group;
        this.c = type;
        this.e = selected;
    }
}

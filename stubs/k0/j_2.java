// Stand-in for the media player library's player exception: a playback error and where it came from.
package k0;

public final class j_2 extends d0.j0_2 {
    /** 0 source, 1 renderer, 2 unexpected. */
    public final int l;
    /** Renderer's support of the format: 0 unsupported type, 1 unsupported subtype, 2 unsupported DRM, 3 exceeds capabilities, 4 handled. */
    public final int p;

    public j_2(int type, Throwable cause, int errorCode, int formatSupport) {
        super("Player error " + errorCode, cause, errorCode);
        this.l = type;
        this.p = formatSupport;
    }
}

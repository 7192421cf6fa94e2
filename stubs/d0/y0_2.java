// Stand-in for the media player library's track group: formats of the same content.
package d0;

public final class y0_2 {
    public final p_2[] d;

    public y0_2(p_2... formats) {
        this.d = formats;
    }
}

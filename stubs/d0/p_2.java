// Stand-in for the media player library's track format: what is known of one track; null or -1 when unknown.
package d0;

public final class p_2 {
    /** Language, with its region after a '-' ("en-US"). */
    public String d;
    /** Codecs text, as the container names them ("dvhe.05.06"). */
    public String j;
    /** Container MIME type. */
    public String l;
    /** Sample MIME type. */
    public String n;
    public m r;
    public int v = -1;
    public float w = -1;
    /** Audio sample rate. */
    public int z = -1;
}

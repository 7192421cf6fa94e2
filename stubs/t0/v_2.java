// Stand-in for the media player library's decoder utilities.
package t0;

public final class v_2 {
    /** The MIME type of the codec a Dolby Vision format is layered on; null for any other format. */
    public static String c(d0.p_2 format) {
        if (!"video/dolby-vision".equals(format.n) || format.j == null) {
            return null;
        }
        if (format.j.startsWith("dvhe") || format.j.startsWith("dvh1")) {
            return "video/hevc";
        }
        if (format.j.startsWith("dvav") || format.j.startsWith("dva1")) {
            return "video/avc";
        }
        return format.j.startsWith("dav1") ? "video/av01" : null;
    }
}

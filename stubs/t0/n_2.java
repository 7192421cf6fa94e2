// Stand-in for the media player library's decoder info: a decoder's MIME type and the limits it reports.
package t0;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class n_2 {
    public final String b;
    /** Tunnelled playback supported. */
    private final boolean e;
    /** Largest frame height decoded. */
    private final int f;
    /** Codecs texts decoded; empty for any. */
    private final List<String> g;

    public n_2(String mimeType, boolean tunnelling, int maxHeight, String... codecs) {
        this.b = mimeType;
        this.e = tunnelling;
        this.f = maxHeight;
        this.g = Arrays.asList(codecs);
    }

    /** Whether the format's frames fit, with tunnelling when asked. */
    public boolean c(Context context, d0.p_2 format, boolean tunnelling) {
        return (!tunnelling || e) && format.v <= f;
    }

    /** Whether the format's codecs text is one the decoder decodes. */
    public boolean d(d0.p_2 format) {
        return format.j == null || g.isEmpty() || g.contains(format.j);
    }
}

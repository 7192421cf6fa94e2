package l0;

import android.media.metrics.PlaybackMetrics;

/** Static wrappers around media metrics builders. */
public abstract class f_2 {
    public static void m(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}

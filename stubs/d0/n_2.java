// Stand-in for the media player library's player events: the flags of the events in one batch.
package d0;

import android.util.SparseBooleanArray;

public final class n_2 {
    public final SparseBooleanArray a = new SparseBooleanArray();

    public n_2(int... flags) {
        for (int flag : flags) {
            a.put(flag, true);
        }
    }
}

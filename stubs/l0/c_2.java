// Stand-in for the media player library's analytics collector: the time of the last event of each flag.
package l0;

import android.util.SparseArray;

public final class c_2 {
    public final SparseArray<a_2> e_3 = new SparseArray<>();
}

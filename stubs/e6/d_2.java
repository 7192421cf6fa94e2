// Stand-in for Kotlin's map capacity helper and AndroidX's ContextCompat.checkSelfPermission.
package e6;

import android.content.Context;
import android.os.Process;

public final class d_2 {
    /** The capacity of a hash map that holds n entries without growing. */
    public static int v(int n) {
        return n < 3 ? n + 1 : n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** 0 when the permission is granted to this process, else -1. */
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

// Stand-in for Kotlin's closeFinally: closes a resource after a failure, keeping a close failure as
// suppressed.
package a;

import java.io.Closeable;

public final class a_2 {
    public static void i(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}

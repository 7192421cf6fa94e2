// Stand-in for the coroutine library's check that reports a value that should not be there.
package guards;

public final class StateGuard {
    public static void onUnexpectedValue() {
        throw new IllegalStateException("Unexpected value");
    }
}

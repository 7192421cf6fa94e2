// Stand-in for the media player library's metrics error info: a metrics error code and its sub-code.
package d0;

public final class g0_2 {
    public final int a;
    public final int b;

    public g0_2(int errorCode, int subErrorCode) {
        this.a = errorCode;
        this.b = subErrorCode;
    }
}

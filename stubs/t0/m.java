// Stand-in for the media player library's decoder exception: a failure with the platform's error code.
package t0;

public final class m extends Exception {
    public final int j;

    public m(int errorCode) {
        super("Decoder error " + errorCode);
        this.j = errorCode;
    }
}

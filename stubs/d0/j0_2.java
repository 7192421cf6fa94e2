// Stand-in for the media player library's playback exception: an error with the library's error code.
package d0;

public class j0_2 extends Exception {
    public final int j;

    public j0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.j = errorCode;
    }
}

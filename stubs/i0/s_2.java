// Stand-in for the media player library's HTTP data-source exception.
package i0;

import java.io.IOException;

public class s_2 extends IOException {
    /** What failed: 1 opening, 2 reading, 3 closing. */
    public final int k;

    public s_2(Throwable cause, int type) {
        super(cause);
        this.k = type;
    }
}

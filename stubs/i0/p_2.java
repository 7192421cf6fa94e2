// Stand-in for the media player library's file data-source exception.
package i0;

import java.io.IOException;

public final class p_2 extends IOException {
    public p_2(Throwable cause) {
        super(cause);
    }
}

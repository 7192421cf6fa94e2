// Stand-in for the media player library's UDP data-source exception.
package i0;

import java.io.IOException;

public final class z_2 extends IOException {
    public z_2(Throwable cause) {
        super(cause);
    }
}

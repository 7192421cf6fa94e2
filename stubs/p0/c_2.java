// Stand-in for the media player library's DRM session exception.
package p0;

import java.io.IOException;

public final class c_2 extends IOException {
    public c_2(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the media player library's HTTP response-code exception.
package i0;

import java.io.IOException;

public final class u_2 extends IOException {
    public final int l;

    public u_2(int responseCode) {
        super("Response code: " + responseCode);
        this.l = responseCode;
    }
}

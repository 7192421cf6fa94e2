// Stand-in for the media player library's invalid content-type exception.
package i0;

import java.io.IOException;

public final class t_2 extends IOException {
}

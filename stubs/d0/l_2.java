// Stand-in for the media player library's DRM scheme data: the data for one DRM scheme.
package d0;

import java.util.UUID;

public final class l_2 {
    public final UUID k;

    public l_2(UUID scheme) {
        this.k = scheme;
    }
}

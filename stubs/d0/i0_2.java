// Stand-in for the media player library's parser exception: media that could not be parsed.
package d0;

import java.io.IOException;

public class i0_2 extends IOException {
}

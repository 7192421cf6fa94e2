// Stand-in for the media player library's unsupported-DRM exception.
package p0;

public final class j_2 extends Exception {
}

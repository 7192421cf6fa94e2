// Stand-in for the media player library's audio-sink configuration exception.
package m0;

public final class r_2 extends Exception {
}

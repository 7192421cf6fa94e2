// Stand-in for the media player library's keys-expired exception.
package p0;

public final class a_2 extends Exception {
}

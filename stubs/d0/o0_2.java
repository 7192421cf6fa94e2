// Stand-in for the media player library's player interface.
package d0;

public interface o0_2 {
}

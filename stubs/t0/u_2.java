// Stand-in for the media player library's decoder scorer.
package t0;

public interface u_2 {
    int b(Object codecInfo);
}

// Stand-in for the media player library's consumer of a listener.
package g0;

public interface f_2 {
    void accept(Object listener);
}

// Stand-in for the media player library's listener event: one event handed to a listener.
package g0;

public interface k_2 {
    void a(Object listener);
}

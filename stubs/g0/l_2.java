// Stand-in for the media player library's batch event: the events of one batch handed to a listener.
package g0;

public interface l_2 {
    void c(Object listener, d0.n_2 events);
}

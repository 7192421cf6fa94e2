// Stand-in for a kind of y4.e_2 that the filter keeps.
package n5;

public interface q_2 extends y4.e_2 {
}

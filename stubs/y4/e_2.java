// Stand-in for an element type of Kotlin's library that a filter is given.
package y4;

public interface e_2 {
}

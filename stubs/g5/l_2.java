// Stand-in for Kotlin's one-argument function type.
package g5;

public interface l_2 {
    Object a(Object argument);
}

// Stand-in for Kotlin's Pair.
package u4;

public final class b_2 {
    public final Object j;
    public final Object k;

    public b_2(Object first, Object second) {
        this.j = first;
        this.k = second;
    }
}

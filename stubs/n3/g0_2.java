// Stand-in for the collections library's unmodifiable list iterator.
package n3;

import java.util.ListIterator;

public final class g0_2 {
    private final ListIterator<Object> a;

    g0_2(ListIterator<Object> iterator) {
        this.a = iterator;
    }

    public boolean hasNext() {
        return a.hasNext();
    }

    public Object next() {
        return a.next();
    }
}

// Stand-in for the collections library's immutable list.
package n3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class i0_2 {
    private final List<Object> a;

    public i0_2(Object... items) {
        // Null items are kept here, unlike the library's immutable list, which throws on them.
        this.a = Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    public g0_2 listIterator(int index) {
        return new g0_2(a.listIterator(index));
    }
}

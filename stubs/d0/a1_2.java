// Stand-in for the media player library's current tracks.
package d0;

public final class a1_2 {
    public final n3.i0_2 a;

    public a1_2(z0_2... groups) {
        this.a = new n3.i0_2(groups);
    }

    /** Whether a track of this type is selected. */
    public boolean a(int type) {
        n3.g0_2 groups = a.listIterator(0);
        while (groups.hasNext()) {
            z0_2 group = (z0_2) groups.next();
            for (int i = 0; i < group.a; i++) {
                if (group.c == type && group.e[i]) {
                    return true;
                }
            }
        }
        return false;
    }
}

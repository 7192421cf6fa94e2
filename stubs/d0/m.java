// Stand-in for the media player library's DRM init data: the schemes a track can be decrypted with.
package d0;

public final class m {
    public final l_2[] j;
    public final int m;

    public m(l_2... schemeData) {
        this.j = schemeData;
        this.m = schemeData.length;
    }
}

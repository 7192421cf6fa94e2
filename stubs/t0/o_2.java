// Stand-in for the media player library's decoder initialization exception.
package t0;

public final class o_2 extends Exception {
    /** The platform's diagnostic text, ending with its error code. */
    public final String m;

    public o_2(String diagnosticInfo) {
        super(diagnosticInfo);
        this.m = diagnosticInfo;
    }
}

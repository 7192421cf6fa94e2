// Stand-in for Flutter's MethodChannel: a named channel on the engine's messenger.
package k4;

import a4.c_2;

public final class r_2 {
    public final c_2 a;
    public final String b;

    public r_2(c_2 engine, String name) {
        this.a = engine;
        this.b = name;
    }

    /** Sets the handler of the calls that the Dart side makes on this channel. */
    public void b(p_2 handler) {
        a.a.put(b, handler);
    }

    /** Sends a call to the Dart side; the callback, when given, is not answered by this stand-in. */
    public void a(String method, Object arguments, q_2 callback) {
        a.b.add(new String[] {b, method});
    }
}

// Stand-in for Flutter's MethodCallHandler.
package k4;

public interface p_2 {
    void onMethodCall(o_2 call, q_2 result);
}

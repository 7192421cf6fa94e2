// Stand-in for Flutter's MethodChannel.Result: the answer to one call.
package k4;

public interface q_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}

// Stand-in for Flutter's engine and its binary messenger: it keeps each channel's handler by name,
// delivers the Dart side's calls to them, and keeps the calls sent to Dart in order.
package a4;

import j4.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k4.o_2;
import k4.p_2;

public final class c_2 {
    public final Map<String, p_2> a = new HashMap<>();
    /** Calls sent to Dart, in order: channel name, method name. */
    public final List<String[]> b = new ArrayList<>();

    /** The Dart side's entry: delivers one call to the channel's handler and returns its reply. */
    public l_2 c(String channel, String method, Map<String, Object> arguments) {
        l_2 reply = new l_2();
        p_2 handler = a.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new o_2(method, arguments), reply);
        }
        return reply;
    }
}

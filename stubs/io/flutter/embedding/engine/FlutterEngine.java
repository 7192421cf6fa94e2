// Stand-in for Flutter's engine, which here is also its binary messenger: it keeps each channel's
// handler by name, delivers the Dart side's calls to them, and keeps the calls sent to Dart in order.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlutterEngine {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Calls sent to Dart, in order: channel name, method name. */
    public final List<String[]> sentToDart = new ArrayList<>();

    /** The Dart side's entry: delivers one call to the channel's handler and returns its reply. */
    public Reply callFromDart(String channel, String method, Map<String, Object> arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The reply to one call from Dart: it keeps what the handler answered. */
    public static final class Reply implements MethodChannel.Result {
        public static final int NONE = 0;
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
        public static final int NOT_IMPLEMENTED = 3;

        public int kind = NONE;
        /** The success value, or the error details. */
        public Object value;
        public String errorCode;
        public String errorMessage;

        @Override
        public void success(Object result) {
            kind = SUCCESS;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            kind = ERROR;
            errorCode = code;
            errorMessage = message;
            value = details;
        }

        @Override
        public void notImplemented() {
            kind = NOT_IMPLEMENTED;
        }

        @Override
        public String toString() {
            return kind == SUCCESS ? "success " + value
                    : kind == ERROR ? "error " + errorCode + " " + errorMessage
                    : kind == NOT_IMPLEMENTED ? "notImplemented" : "no reply";
        }
    }
}

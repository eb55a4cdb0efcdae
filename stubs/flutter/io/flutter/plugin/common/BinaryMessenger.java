// Stand-in for the Flutter engine's messenger, and the Dart side's part of it: call() delivers a
// Dart call to a channel's handler and returns its reply; toDart keeps each invokeMethod that
// reaches Dart, in order.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    /** The reply of a call that its handler never answered. */
    public static final String NO_REPLY = "no reply";

    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<String> channels = new ArrayList<>();
    public final List<MethodCall> toDart = new ArrayList<>();

    /** Returns "success: value", "error: code, message", "notImplemented" or NO_REPLY. */
    public String call(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return "missing channel " + channel;
        }
        final String[] reply = {NO_REPLY};
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = "success: " + result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error: " + errorCode + ", " + errorMessage;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        return reply[0];
    }
}

// Stand-in for the Flutter engine's MethodChannel: handlers are kept by the messenger, and
// invokeMethod hands the call to the Dart side's list. As in Flutter, invokeMethod throws off the
// platform (main) thread.
package io.flutter.plugin.common;

import android.os.Looper;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        messenger.channels.add(name);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("invokeMethod must run on the platform thread");
        }
        messenger.toDart.add(new MethodCall(method, arguments));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}

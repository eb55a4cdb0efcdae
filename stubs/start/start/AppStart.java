// The start: Robolectric stands for Android and this class does the host's part, then plays the
// Dart side. launch() gives the phone an android_id, grants the permissions, turns Bluetooth on,
// lets the band stand-in advertise, creates BleService and answers bindService with its binder,
// and launches MainActivity through its lifecycle. main() then reads calls from the file named by
// its argument, one a line: channel (sdk, ui or mode), method, and JSON arguments. It delivers each
// through the Flutter stand-in, lets the main looper run, and prints the reply, each invokeMethod
// that reaches Dart and the notifications the app posts. The update server stand-in serves a newer
// firmware for the band.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import band.Band;
import com.nordador.smart_device.BleService;
import com.nordador.smart_device.MainActivity;
import config.AppConfig;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import server.UpdateServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class AppStart {
    public static final String BAND_MAC = "C0:FF:EE:00:00:01";
    public static final String CHANNEL = "com.nordador.smart_device/channel/";

    /** The launched app: the band, the service, the activity and the Dart side. */
    public static class Session {
        public final Band band;
        public final ServiceController<BleService> serviceController;
        public final BleService service;
        public final ActivityController<MainActivity> activityController;
        public final MainActivity activity;
        public final BinaryMessenger dart;
        private int shownToDart;
        private final Map<Integer, String> shownNotifications = new HashMap<>();

        Session(Band band, ServiceController<BleService> serviceController, ActivityController<MainActivity> activityController) {
            this.band = band;
            this.serviceController = serviceController;
            this.service = serviceController.get();
            this.activityController = activityController;
            this.activity = activityController.get();
            this.dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        }

        /** A Dart call on channel sdk, ui or mode; the reply as BinaryMessenger.call gives it. */
        public String call(String channel, String method, Object arguments) {
            return dart.call(CHANNEL + channel, method, arguments);
        }

        /** Runs the main looper through millis of its time, letting other threads' work arrive. */
        public void settle(long millis) {
            for (long t = 0; t < millis; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        /** The arguments of each invokeMethod of that name that reached Dart, in order. */
        public List<Object> toDart(String method) {
            List<Object> found = new ArrayList<>();
            for (MethodCall call : dart.toDart) {
                if (call.method.equals(method)) {
                    found.add(call.arguments);
                }
            }
            return found;
        }

        /** What reached Dart, and the notifications posted or changed, since the last print. */
        public void printNews() {
            for (; shownToDart < dart.toDart.size(); shownToDart++) {
                System.out.println("  dart <- " + dart.toDart.get(shownToDart));
            }
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                String text = describe(posted.getNotification());
                if (!text.equals(shownNotifications.put(posted.getId(), text))) {
                    System.out.println("  notification " + posted.getId() + ": " + text);
                }
            }
        }

        /** A notification's title and text, or the texts of its custom view. */
        public String describe(Notification notification) {
            StringBuilder text = new StringBuilder();
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence body = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (title != null) {
                text.append(title).append(": ").append(body);
            }
            if (notification.contentView != null) {
                collectTexts(notification.contentView.apply(activity, new FrameLayout(activity)), text);
            }
            return text.toString().trim();
        }

        private static void collectTexts(View view, StringBuilder text) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append(' ');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), text);
                }
            }
        }
    }

    /** The host's part, as a phone with the band nearby would do it; Bluetooth on unless told. */
    public static Session launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter.getDefaultAdapter().enable();
        Band band = new Band(BAND_MAC);
        band.advertise();
        ServiceController<BleService> serviceController = Robolectric.buildService(BleService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                serviceController.get().onBind(null));
        ActivityController<MainActivity> activityController = Robolectric.buildActivity(MainActivity.class).setup();
        serviceController.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        Session session = new Session(band, serviceController, activityController);
        session.settle(100);
        return session;
    }

    /** JSON as Java: objects as maps, arrays as lists. */
    public static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            try (UpdateServer server = new UpdateServer()) {
                server.firmware = new byte[4096];
                for (int i = 0; i < server.firmware.length; i++) {
                    server.firmware[i] = (byte) (i * 31);
                }
                server.offer("all", "100000000006", null);
                AppConfig.updateUrl = server.updateUrl();
                Session session = launch();
                int now = (int) (System.currentTimeMillis() / 1000);
                session.band.dayRecords.put(0, List.of(new int[] {1, now - 3600, 820, 71}, new int[] {1, now - 1800, 640, 76}));
                session.band.multipleRecords.put(0, List.of(new int[] {1, now - 7200, 2, 35}));
                System.out.println("started: channels " + session.dart.channels + ", service callback "
                        + (session.service.serviceCallback != null ? "registered" : "missing"));
                session.printNews();
                for (String line : Files.readAllLines(Paths.get(System.getProperty("start.calls")))) {
                    String[] parts = line.trim().split("\\s+", 3);
                    if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                        continue;
                    }
                    Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
                    System.out.println("> " + line.trim());
                    System.out.println("  reply: " + session.call(parts[0], parts[1], arguments));
                    session.settle(10_000);
                    session.printNews();
                }
            }
        }
    }

    public static void main(String[] args) {
        System.setProperty("start.calls", args.length > 0 ? args[0] : "stubs/start/calls.txt");
        boolean ok = true;
        for (Failure failure : JUnitCore.runClasses(Run.class).getFailures()) {
            System.err.println(failure.getTrace());
            ok = false;
        }
        System.exit(ok ? 0 : 1);
    }
}

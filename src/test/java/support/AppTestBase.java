package support;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;

/** The app launched by the start, with the band nearby; helpers to drive it as Dart does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppStart.Session app;

    @Before
    public void launch() {
        app = AppStart.launch();
    }

    /** bind, a scan, then connectBt to the band, as Dart does. */
    protected void connectBand() {
        app.call("sdk", "bind", null);
        app.call("sdk", "scanDevice", true);
        app.settle(200);
        app.call("sdk", "scanDevice", false);
        app.call("sdk", "connectBt", Map.of("name", "B-Ring", "mac", AppStart.BAND_MAC));
        app.settle(200);
    }

    /** Lets the app run until the condition holds, failing after 20 s of its time. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            app.settle(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The last invokeMethod of that name that reached Dart, as a map. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> last(String method) {
        List<Object> calls = app.toDart(method);
        assertTrue(method + " never reached Dart", !calls.isEmpty());
        return (Map<String, Object>) calls.get(calls.size() - 1);
    }
}

package sportsmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTestBase;

public class SportsModeSessionTest extends AppTestBase {

    /**
     * Lets the app run briefly after the broadcast so its receiver has reacted before the next
     * step.
     */
    private void screen(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        app.settle(10);
    }

    private List<String> recorded() throws Exception {
        String reply = app.call("sdk", "getSportsModeDataFilePath", null);
        // The reply has the form "success: <path>", and the prefix is cut off to leave the path.
        return Files.readAllLines(Paths.get(reply.substring("success: ".length())));
    }

    @Test
    public void heartRateIsRecordedOnlyInSportsModeWithTheScreenOff() throws Exception {
        // Before any sports session there is no file, and the channel answers with this error.
        assertEquals("error: UNAVAILABLE, File path not available", app.call("sdk", "getSportsModeDataFilePath", null));
        connectBand();
        app.call("sdk", "setHeartRateMode", true);
        assertEquals("success: null", app.call("mode", "setSportsMode", Map.of("isSportsMode", true)));
        app.settle(2000);
        assertTrue(recorded().isEmpty());
        screen(Intent.ACTION_SCREEN_OFF);
        app.settle(2000);
        List<String> lines = recorded();
        assertEquals(2, lines.size());
        // 72 and 0 are the band's default heartRate and sleepState.
        assertEquals(72, new JSONObject(lines.get(1)).getInt("heartrate"));
        assertEquals(0, new JSONObject(lines.get(1)).getInt("sleepstatu"));
        screen(Intent.ACTION_SCREEN_ON);
        app.settle(2000);
        assertEquals(2, recorded().size());
        screen(Intent.ACTION_SCREEN_OFF);
        // Leaving sports mode right after the screen goes off stops recording before another line
        // lands.
        app.call("mode", "setSportsMode", Map.of("isSportsMode", false));
        app.settle(2000);
        assertEquals(2, recorded().size());
    }

    @Test
    public void aStoppedActivityCountsAsTheScreenOff() throws Exception {
        connectBand();
        app.call("sdk", "setHeartRateMode", true);
        app.call("mode", "setSportsMode", Map.of("isSportsMode", true));
        app.activityController.pause().stop();
        app.settle(1000);
        assertEquals(1, recorded().size());
    }

    @Test
    public void aSensorChangeInActiveSportsModeTurnsHeartRateModeBackOn() {
        connectBand();
        app.call("mode", "setSportsMode", Map.of("isSportsMode", true));
        app.band.sensorStateChanged(1, 0);
        app.settle(100);
        // While the screen is on, heart-rate mode stays off, yet the sensor change still reaches
        // Dart.
        assertFalse(app.band.heartOn);
        assertEquals(Map.of("type", 1, "state", 0), last("onSensorStateChange"));
        screen(Intent.ACTION_SCREEN_OFF);
        app.band.sensorStateChanged(1, 1);
        app.settle(100);
        assertTrue(app.band.heartOn);
    }

    @Test
    public void theModeChannelKnowsOnlySetSportsMode() {
        assertEquals("notImplemented", app.call("mode", "getSportsMode", null));
    }
}

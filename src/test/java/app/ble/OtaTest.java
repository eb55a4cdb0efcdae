/*
 * Tests the over-the-air update flow against a local update server. It covers version offers to
 * all bands or to a MAC list or range, server errors, download with progress steps, the MD5 check,
 * retry after a failed download, dial-file sending and bitmap-to-binary conversion. Before each
 * test a 1000-byte firmware is filled, the app's update URL is pointed at the server and a band is
 * connected; after each test the server is closed. Progress reaches Dart as onGetOtaUpdate maps,
 * which are read here as "step:progress" strings.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import config.AppConfig;
import server.UpdateServer;
import support.AppTestBase;

public class OtaTest extends AppTestBase {
    private UpdateServer server;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServer();
        // Fills the firmware with a repeating pattern (i * 7 cut to a byte), so a dropped or
        // shifted byte changes what the band receives and assertArrayEquals fails.
        server.firmware = new byte[1000];
        for (int i = 0; i < server.firmware.length; i++) {
            server.firmware[i] = (byte) (i * 7);
        }
        // Points the app's update checks at this server's URL.
        AppConfig.updateUrl = server.updateUrl();
        connectBand();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private Map<String, Object> otaInfo() {
        // The false argument asks only for info; tests that pass true also download and send. The
        // helper waits until Dart has received onGetOtaInfo and returns the newest payload.
        assertEquals("success: null", app.call("sdk", "getOtaInfo", false));
        waitFor(() -> !app.toDart("onGetOtaInfo").isEmpty());
        return last("onGetOtaInfo");
    }

    private List<String> otaSteps() {
        List<String> steps = new ArrayList<>();
        // Each payload becomes "step:progress", for example step 1 with progress 50 gives "1:50",
        // so whole sequences can be compared as lists.
        for (Object step : app.toDart("onGetOtaUpdate")) {
            steps.add(((Map<?, ?>) step).get("step") + ":" + ((Map<?, ?>) step).get("progress"));
        }
        return steps;
    }

    @Test
    public void aNewerFirmwareIsOfferedWithItsInfoAndPath() {
        // Offers version 100000000006 to all bands with no MD5. The band reports 100000000005,
        // which the next test shows is no update, so this offer is newer.
        server.offer("all", "100000000006", null);
        Map<String, Object> info = otaInfo();
        assertEquals(true, info.get("isUpdate"));
        assertTrue(info.get("version").toString().contains("\"versionCode\":\"100000000006\""));
        assertTrue(info.get("path").toString().endsWith("/ota/1234_firmware.bin"));
    }

    @Test
    public void theSameVersionIsNoUpdate() {
        server.offer("all", "100000000005", null);
        assertEquals(false, otaInfo().get("isUpdate"));
    }

    @Test
    public void anIndividualUpdateSkipsBandsOutsideItsMacList() {
        // The connected band's MAC is neither the single address nor inside the listed range, so
        // the offer skips it. The next test's wider range does include it.
        server.offer("individual", "100000000006", null, "C0FFEE000002", "C0FFEE000010-C0FFEE0000FF");
        assertEquals(false, otaInfo().get("isUpdate"));
    }

    @Test
    public void anIndividualUpdateReachesBandsInAMacRange() {
        server.offer("individual", "100000000006", null, "C0FFEE000000-C0FFEE0000FF");
        assertEquals(true, otaInfo().get("isUpdate"));
    }

    @Test
    public void aServerErrorIsNoUpdate() {
        // With the server answering 500, info still arrives, with isUpdate false and an empty JSON
        // object as the version.
        server.status = 500;
        Map<String, Object> info = otaInfo();
        assertEquals(false, info.get("isUpdate"));
        assertEquals("{}", info.get("version"));
    }

    @Test
    public void anUpdateIsDownloadedCheckedAndSentToTheBandInOtaMode() {
        server.offer("all", "100000000006", null);
        app.call("sdk", "getOtaInfo", true);
        // Waits for both the received bytes and "3:100", because 3:100 is the last step reported.
        waitFor(() -> app.band.received != null && otaSteps().contains("3:100"));
        assertArrayEquals(server.firmware, app.band.received);
        // Only the first nine steps are compared: step 1 at 0 twice, then 50 and 100, then steps 2
        // and 3 from 0 to 100, then 4:0. The line below checks that the list ends on 3:100.
        assertEquals(List.of("1:0", "1:0", "1:50", "1:100", "2:0", "2:100", "3:0", "3:100", "4:0"), otaSteps().subList(0, 9));
        assertEquals("3:100", otaSteps().get(otaSteps().size() - 1));
        // The band is out of OTA mode, otaMode 0, once the transfer has finished.
        assertEquals(0, app.band.otaMode);
    }

    @Test
    public void aFailedDownloadIsTriedAgainOnTheNextUpdate() {
        server.offer("all", "100000000006", null);
        // A 404 on the firmware alone makes step 1 report 101, the failure marker that this test
        // and the MD5 test wait for.
        server.firmwareStatus = 404;
        app.call("sdk", "getOtaInfo", true);
        waitFor(() -> otaSteps().contains("1:101"));
        // After restoring 200, the same call downloads and sends the firmware in full, so the
        // earlier failure leaves nothing that blocks a retry.
        server.firmwareStatus = 200;
        app.call("sdk", "getOtaInfo", true);
        waitFor(() -> app.band.received != null && otaSteps().contains("3:100"));
        assertArrayEquals(server.firmware, app.band.received);
    }

    @Test
    public void aFirmwareWithTheWrongMd5IsNotSent() {
        server.offer("all", "100000000006", "00000000000000000000000000000000");
        app.call("sdk", "getOtaInfo", true);
        waitFor(() -> otaSteps().contains("1:101"));
        // Lets 9000 ms pass after the checksum failure so a late send would show. Step 2 must
        // never start and the band must receive nothing.
        app.settle(9000);
        assertFalse(otaSteps().contains("2:0"));
        assertNull(app.band.received);
    }

    @Test
    public void aDialFileIsSentInDialMode() throws Exception {
        File dial = new File(app.activity.getFilesDir(), "dial.bin");
        byte[] bytes = new byte[500];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (255 - i);
        }
        Files.write(dial.toPath(), bytes);
        // Mode 1 sends a file already on disk as a dial. The call answers success at once and the
        // bytes reach the band later.
        assertEquals("success: null", app.call("sdk", "startFileOta", Map.of("mode", 1, "filePath", dial.getPath())));
        waitFor(() -> app.band.received != null);
        assertArrayEquals(bytes, app.band.received);
        // A dial transfer has no download or check steps: it reports 4:0 then 3:100, ends on
        // 3:100, and leaves dialMode at 0.
        assertEquals(List.of("4:0", "3:100"), otaSteps().subList(0, 2));
        assertEquals("3:100", otaSteps().get(otaSteps().size() - 1));
        app.settle(100);
        assertEquals(0, app.band.dialMode);
    }

    @Test
    public void translateBmpToBinPacksTheImageInto16BitColour() throws Exception {
        // A 4x2 image gives eight pixels at two bytes each, so the binary must be exactly 16
        // bytes.
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        image.setPixel(0, 0, Color.BLUE);
        File png = new File(app.activity.getFilesDir(), "dial.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned path is built from the folder and file name arguments and ends with
        // /dial/dial.bin.
        String path = app.service.otaDial.translateBmpToBin(png.getPath(), "dial", "dial.bin",
                16, 0, 4, 2, 0, 4, 2, 0, 0, 0, 0, 0, 100);
        byte[] bin = Files.readAllBytes(new File(path).toPath());
        assertTrue(path.endsWith("/dial/dial.bin"));
        // Every red pixel is expected as 0xF8 then 0x00, so only even indexes are set because new
        // arrays start at zero. The blue pixel at (0,0) is expected as 0x00 then 0x1F.
        byte[] expected = new byte[16];
        for (int i = 0; i < 16; i += 2) {
            expected[i] = (byte) 0xF8;
        }
        expected[0] = 0x00;
        expected[1] = 0x1F;
        assertArrayEquals(expected, bin);
    }
}

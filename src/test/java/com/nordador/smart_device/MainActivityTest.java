/*
 * Drives MainActivity and the band service through the Dart method channels and checks what
 * reaches Dart, the band and Android. It covers startup, permission requests, channel answers,
 * bind and unbind, scanning, connecting, device queries, day records, settings, heart-rate and ECG
 * streams, and forwarded characteristic events. app.call returns the channel reply as a string
 * such as "success: null", "error: CODE, message" or "notImplemented", and app.toDart lists the
 * arguments Dart received for one method. Many calls answer at once but report later, so tests
 * settle before checking results.
 */
package com.nordador.smart_device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import band.Band;
import start.AppStart;
import support.AppTestBase;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startReadsTheSdkXmlRunsTheServiceInTheForegroundAndOpensTheChannels() {
        // Startup logs the VID and APPID read from the SDK XML, and runs the service in the
        // foreground with a "0 0" notification. It also opens three channels, registers the
        // service callback and registers a receiver for screen-off.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.contains("VID=0000, APPID=placeholder-app")));
        assertNotNull(shadowOf(app.service).getLastForegroundNotification());
        assertEquals("0 0", app.describe(shadowOf(app.service).getLastForegroundNotification()));
        assertEquals(3, app.dart.channels.size());
        assertNotNull(app.service.serviceCallback);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void aFirstStartWithoutBluetoothPermissionsAsksForThemInTheRequestItShows() {
        // With scan and connect denied, building a fresh MainActivity starts the system permission
        // request, and the intent names both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(Arrays.asList(shown.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .containsAll(List.of(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)));
    }

    @Test
    public void uiChannelAnswersProgressCallsAndNothingElse() {
        // Only showProgress and hideProgress are answered on the ui channel. An unknown method on
        // either channel gives notImplemented.
        assertEquals("success: UI Method called > show progress", app.call("ui", "showProgress", null));
        assertEquals("success: UI Method called > hide progress", app.call("ui", "hideProgress", null));
        assertEquals("notImplemented", app.call("ui", "other", null));
        assertEquals("notImplemented", app.call("sdk", "other", null));
    }

    @Test
    public void bindTellsDartAndUnbindReleasesTheCallbackOnlyAfterABind() {
        // unbind before any bind is an UNAVAILABLE error. After bind, Dart gets one onServiceBind,
        // and unbind clears the service callback.
        assertEquals("error: UNAVAILABLE, Service not bind > unbind", app.call("sdk", "unbind", null));
        assertEquals("success: null", app.call("sdk", "bind", null));
        assertEquals(1, app.toDart("onServiceBind").size());
        assertEquals("success: null", app.call("sdk", "unbind", null));
        assertNull(app.service.serviceCallback);
    }

    @Test
    public void scanningReportsOnlyAdvertisementsWithFactoryServiceData() {
        // scanDevice also needs a bind first. setScanMode and scanDevice both answer 0 on success.
        assertEquals("error: UNAVAILABLE, Service not bind > scanDevice", app.call("sdk", "scanDevice", true));
        app.call("sdk", "bind", null);
        assertEquals("success: 0", app.call("sdk", "setScanMode", null));
        assertEquals("success: 0", app.call("sdk", "scanDevice", true));
        app.settle(100);
        Map<String, Object> found = last("onScanCallback");
        assertEquals("B-Ring", found.get("deviceName"));
        assertEquals(AppStart.BAND_MAC, found.get("deviceMacAddress"));
        assertEquals(-58, found.get("rssi"));
        // The five fields are read from the advertisement's factory service data as hex strings.
        assertEquals(Arrays.asList("0005", "0A01", "1234", "01", "00"), Arrays.asList(found.get("ver"),
                found.get("cid"), found.get("did"), found.get("bindFlag"), found.get("bindState")));
        // Another advertiser without the factory data is dropped before Dart.
        Band other = new Band("AA:BB:CC:DD:EE:FF");
        // This band advertises without factory data, and the scan count staying at 1 shows its
        // advertisement never reached Dart.
        other.factoryData = false;
        other.advertise();
        app.settle(100);
        assertEquals(1, app.toDart("onScanCallback").size());
        app.call("sdk", "scanDevice", false);
    }

    @Test
    public void connectingReportsEachStateAndTheConnectedDevice() {
        app.call("sdk", "bind", null);
        assertEquals("success: false", app.call("sdk", "isConnectBt", null));
        // An empty MAC is refused with a toast and no state change reaches Dart, yet the call
        // still answers success.
        assertEquals("success: null", app.call("sdk", "connectBt", Map.of("name", "B-Ring", "mac", "")));
        assertEquals("BLE device MAC address is not correctly!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.toDart("onConnectStateChanged").isEmpty());
        connectBand();
        // Connecting reports states 1 then 2. disconnectBt adds 0, after which the connected
        // device is the empty string.
        assertEquals(Arrays.asList(1, 2), app.toDart("onConnectStateChanged"));
        assertEquals("success: true", app.call("sdk", "isConnectBt", null));
        assertEquals("success: " + AppStart.BAND_MAC, app.call("sdk", "getConnectedDevice", null));
        assertEquals("success: 0", app.call("sdk", "disconnectBt", true));
        assertEquals(Arrays.asList(1, 2, 0), app.toDart("onConnectStateChanged"));
        assertEquals("success: ", app.call("sdk", "getConnectedDevice", null));
    }

    @Test
    public void onServiceConnectedChecksAuthorizeAndLogsTheConnectedBand() {
        connectBand();
        // The log is cleared after connecting, so the check only sees what bind itself logs once
        // the service is connected.
        ShadowLog.clear();
        app.call("sdk", "bind", null);
        app.settle(100);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Connected Device : " + AppStart.BAND_MAC)));
    }

    @Test
    public void deviceInfoBatteryAndRssiComeFromTheBand() {
        connectBand();
        assertEquals("success: null", app.call("sdk", "getDeviceInfo", null));
        assertEquals("success: true", app.call("sdk", "getDeviceBatery", null));
        assertEquals("success: null", app.call("sdk", "getDeviceRssi", null));
        app.settle(100);
        // Each query answers at once and reports through its own Dart method. getDeviceBatery
        // alone answers true.
        assertEquals(Map.of("version", 5, "macaddress", AppStart.BAND_MAC, "vendorCode", "00A1",
                "productCode", "00B2", "result", 0), last("onGetDeviceInfo"));
        assertEquals(Map.of("batery", 80, "statu", 0), last("onGetDeviceBatery"));
        assertEquals(List.of(-58), app.toDart("onGetDeviceRssi"));
    }

    @Test
    public void currentSportDataReachesDartAndTheOngoingNotification() {
        connectBand();
        assertEquals("success: null", app.call("sdk", "getCurSportData", null));
        app.settle(100);
        Map<String, Object> sport = last("onGetCurSportData");
        assertEquals(5432, sport.get("step"));
        assertEquals(210, sport.get("cal"));
        assertEquals(3900, sport.get("distance"));
        assertEquals(5432, app.service.getStepCount());
        // Current sport data also updates the service's step count and the ongoing notification,
        // id 1, with the same steps and calories.
        assertEquals("5,432 210", app.describe(
                shadowOf(app.activity.getSystemService(NotificationManager.class)).getNotification(1)));
    }

    @Test
    public void recordsByDayOfTheAskedTypeThenTheEndAndSportsRecords() {
        // Day 2 holds records of types 1, 2 and 1. Asking for type 1 returns only the two type-1
        // records, and the second has step 300 and heartrate 70.
        app.band.dayRecords.put(2, List.of(new int[] {1, 1700000000, 120, 64}, new int[] {2, 1700000600, 0, 98},
                new int[] {1, 1700001200, 300, 70}));
        app.band.multipleRecords.put(2, List.of(new int[] {3, 1700000000, 1, 45}));
        connectBand();
        assertEquals("success: null", app.call("sdk", "getDataByDay", Map.of("type", 1, "day", 2)));
        assertEquals("success: null", app.call("sdk", "getMultipleSportData", Map.of("day", 2)));
        app.settle(100);
        List<Object> records = app.toDart("onGetDataByDay");
        assertEquals(2, records.size());
        assertEquals(300, ((Map<?, ?>) records.get(1)).get("step"));
        assertEquals(70, ((Map<?, ?>) records.get(1)).get("heartrate"));
        assertEquals(1, last("onGetDataByDayEnd").get("type"));
        // The end call must follow the last onGetDataByDay call, compared by their positions in
        // the full list of calls sent to Dart.
        assertTrue(app.dart.toDart.indexOf(app.dart.toDart.stream().filter(c -> c.method.equals("onGetDataByDayEnd"))
                .findFirst().get()) > app.dart.toDart.indexOf(app.dart.toDart.stream()
                .filter(c -> c.method.equals("onGetDataByDay")).reduce((a, b) -> b).get()));
        Map<String, Object> sport = last("onGetMultipleSportData");
        assertEquals(3, sport.get("flag"));
        assertEquals(45, sport.get("value"));
    }

    @Test
    public void settingsReachTheBandAndItsAnswersReachDart() {
        connectBand();
        assertEquals("success: null", app.call("sdk", "setDeviceName", Map.of("name", "My Ring")));
        assertEquals("success: null", app.call("sdk", "setDeviceMode", Map.of()));
        assertEquals("success: null", app.call("sdk", "startPhotoMode", true));
        assertEquals("success: null", app.call("sdk", "setBloodPressureMode", true));
        assertEquals("success: null", app.call("sdk", "setAutoHeartMode", Map.of("enable", true, "startHour", 7)));
        app.settle(100);
        assertEquals("My Ring", app.band.name);
        // setDeviceMode with an empty map sets mode 3. setAutoHeartMode passes only enable and
        // startHour, yet the band receives all seven values.
        assertEquals(3, app.band.deviceMode);
        assertEquals(1, app.band.photoMode);
        assertEquals(1, app.band.pressureMode);
        assertArrayEquals(new int[] {1, 7, 0, 23, 59, 15, 2}, app.band.autoHeart);
        // Each setting is answered with 0 through its own Dart method, and the last of these
        // methods has no on prefix.
        for (String answer : new String[] {"onSetDeviceName", "onSetDeviceMode", "onSetPhontMode",
                "onSetBloodPressureMode", "setAutoHeartMode"}) {
            assertEquals(answer, List.of(0), app.toDart(answer));
        }
    }

    @Test
    public void heartRateSamplesFlowWhileTheModeIsOn() {
        connectBand();
        assertEquals("success: null", app.call("sdk", "setHeartRateMode", true));
        // About one sample per second: 3100 ms give three onGetSenserData calls, and 3000 ms after
        // the mode is turned off add none.
        app.settle(3100);
        assertEquals(3, app.toDart("onGetSenserData").size());
        assertEquals(72, last("onGetSenserData").get("heartrate"));
        app.call("sdk", "setHeartRateMode", false);
        app.settle(3000);
        assertEquals(3, app.toDart("onGetSenserData").size());
    }

    @Test
    public void ecgSwitchBroadcastTurnsTheBandsEcgOnAndOff() throws Exception {
        connectBand();
        // State true with mode 2 turns ECG on in that mode. Samples go to Dart and to an ECG_VALUE
        // broadcast limited to the app's package. A bare ECG_SWITCH with no state extra turns ECG
        // off.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ECG_SWITCH").putExtra("state", true).putExtra("mode", 2));
        app.settle(250);
        assertTrue(app.band.ecgOn);
        assertEquals(2, app.band.ecgMode);
        assertEquals(Arrays.asList(512, 530, 610, 880, 560, 500, 495), last("onGetEcgValue").get("values"));
        Intent ecg = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "ECG_VALUE".equals(intent.getAction())).findFirst().get();
        assertArrayEquals(app.band.ecgSamples, ecg.getIntArrayExtra("values"));
        assertEquals(app.activity.getPackageName(), ecg.getPackage());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ECG_SWITCH"));
        app.settle(100);
        assertFalse(app.band.ecgOn);
        // On a phone the service's callbacks arrive on a Binder thread.
        Thread binder = new Thread(() -> {
            try {
                app.service.serviceCallback.onGetEcgValue(70, new int[] {1, 2});
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        binder.start();
        binder.join();
        app.settle(50);
        assertEquals(Arrays.asList(1, 2), last("onGetEcgValue").get("values"));
    }

    @Test
    public void everyCharacteristicWriteAndChangeIsForwarded() {
        connectBand();
        app.call("sdk", "getDeviceBatery", null);
        app.settle(100);
        // Each write and each change is forwarded to Dart with the characteristic UUID and the
        // bytes as hex. A write also carries its status.
        assertEquals(Map.of("uuid", "0000ff02-0000-1000-8000-00805f9b34fb", "bytes", "02", "status", 0),
                last("onCharacteristicWrite"));
        assertEquals(Map.of("uuid", "0000ff01-0000-1000-8000-00805f9b34fb", "bytes", "020000005000000000"),
                last("onCharacteristicChanged"));
    }
}

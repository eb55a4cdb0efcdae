/*
 * Checks the band service's notifications. Step-count and low-battery local broadcasts update the
 * ongoing notification, id 1, and the low-battery alert, id 1002. Battery reads from the band
 * raise that alert at thresholds. The alert text is read from the notification's EXTRA_TEXT, or is
 * null when no alert has been posted.
 */
package com.nordador.smart_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;

import support.AppTestBase;

public class BleServiceTest extends AppTestBase {

    private Notification notification(int id) {
        return shadowOf(app.service.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private String lowBatteryText() {
        Notification alert = notification(1002);
        return alert == null ? null : alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void localBroadcastsUpdateTheStepNotificationAndPostLowBatteryAlerts() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app.service);
        broadcasts.sendBroadcast(new Intent("com.nordador.smart_device.UPDATE_STEP_COUNT")
                .putExtra("stepCount", 12345).putExtra("caloriesBurned", 321).putExtra("distanceCovered", 9000));
        app.settle(50);
        // The ongoing notification reads steps with a grouping separator, then calories. Distance
        // is not shown, but the service keeps it and returns 9000.
        assertEquals("12,345 321", app.describe(notification(1)));
        assertEquals(9000, app.service.getDistanceCovered());
        broadcasts.sendBroadcast(new Intent("com.nordador.smart_device.LOW_BATTERY_ALERT").putExtra("batteryPercent", 7));
        app.settle(50);
        assertEquals("배터리 잔량이 7% 남았습니다.", lowBatteryText());
    }

    /**
     * Sets the band's level and charging flag, asks through getDeviceBatery, and lets 100 ms pass
     * so the reply is handled.
     */
    private void batteryReads(int level, boolean charging) {
        app.band.battery = level;
        app.band.charging = charging;
        app.call("sdk", "getDeviceBatery", null);
        app.settle(100);
    }

    @Test
    public void lowBatteryAlertsOnceAt20AndOnceAt10UntilTheLevelRisesOrTheBandCharges() {
        connectBand();
        // Traced: 21 gives no alert and 20 alerts. 15 keeps the 20 alert, 10 alerts and 9 keeps
        // it. Charging re-arms the alert, so 8 alerts. Rising to 30 re-arms the 20 level, so 19
        // alerts. 0 posts nothing new.
        batteryReads(21, false);
        assertNull(lowBatteryText());
        batteryReads(20, false);
        assertEquals("배터리 잔량이 20% 남았습니다.", lowBatteryText());
        batteryReads(15, false);
        assertEquals("배터리 잔량이 20% 남았습니다.", lowBatteryText());
        batteryReads(10, false);
        assertEquals("배터리 잔량이 10% 남았습니다.", lowBatteryText());
        batteryReads(9, false);
        assertEquals("배터리 잔량이 10% 남았습니다.", lowBatteryText());
        batteryReads(9, true);
        batteryReads(8, false);
        assertEquals("배터리 잔량이 8% 남았습니다.", lowBatteryText());
        batteryReads(30, false);
        batteryReads(19, false);
        assertEquals("배터리 잔량이 19% 남았습니다.", lowBatteryText());
        batteryReads(0, false);
        assertEquals("배터리 잔량이 19% 남았습니다.", lowBatteryText());
    }
}

/*
 * Runs as a foreground service with an ongoing notification that shows the latest step count and
 * calories, and posts a separate alert when the battery is low. Data arrives only through local
 * broadcasts. onCreate creates the channel, starts foreground under notification id 1 and
 * registers two receivers, which onDestroy unregisters. Step broadcasts overwrite the stored
 * values and repost id 1, while battery broadcasts post id 1002 on a high-importance channel.
 */
package com.nordador.smart_device

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import app.ble.BluetoothLeService
import com.nordador.bring.R
import java.text.DecimalFormat
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BleService : BluetoothLeService() {
    /**
     * Holds the last values from a step broadcast; they start at 0, so the first foreground
     * notification shows zero steps and calories.
     */
    public var stepCount: Int = 0
    public var caloriesBurned: Int = 0
    public var distanceCovered: Int = 0

    /**
     * Assigned in onCreate; onDestroy uses the same instance to unregister both receivers.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Handles UPDATE_STEP_COUNT broadcasts; a null intent or missing extra gives 0, which still
     * overwrites the stored value.
     */
    private val stepReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val newStepCount = intent?.getIntExtra("stepCount", 0) ?: 0
            val newCaloriesBurned = intent?.getIntExtra("caloriesBurned", 0) ?: 0
            val newDistanceCovered = intent?.getIntExtra("distanceCovered", 0) ?: 0

            Log.d("BleService", "Received new data: stepCount=$newStepCount, caloriesBurned=$newCaloriesBurned, distanceCovered=$newDistanceCovered")
            updateStepData(newStepCount, newCaloriesBurned, newDistanceCovered)
        }
    }

    /**
     * Handles LOW_BATTERY_ALERT broadcasts; a missing batteryPercent extra is reported as 0%.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val batteryPercent = intent?.getIntExtra("batteryPercent", 0) ?: 0
            Log.d("BleService", "Low battery percent received new data: $batteryPercent")

            showLowBatteryNotification(batteryPercent)
        }
    }

    companion object

    /**
     * Fills the custom layout, grouping steps with DecimalFormat, so 12345 shows as 12,345 in a
     * locale that groups with commas. Tapping opens MainActivity through a PendingIntent with
     * request code 0; the immutable flag meets Android 12 and later, which require a mutability
     * flag.
     */
    private fun buildServiceNotification(stepCount: Int, caloriesBurned: Int, distanceCovered: Int): Notification {
        val remoteViews = RemoteViews(packageName, R.layout.custom_notification)
        val formattedNumber = DecimalFormat("#,###").format(stepCount)
        remoteViews.setTextViewText(R.id.step_count, "$formattedNumber")

        remoteViews.setTextViewText(R.id.kcal_value, "$caloriesBurned")

        val mainIntent = Intent(this, MainActivity::class.java)

        val pendingMainIntent = PendingIntent.getActivity(
            this,
            0,
            mainIntent,
            (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )

        // The channel id must match the one made in createServiceChannel; priority -1 and no sound
        // or vibration keep it quiet on versions without channels.
        return NotificationCompat.Builder(this, "BRingServiceChannel")
            .setSmallIcon(R.drawable.ring)
            .setCustomContentView(remoteViews)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(pendingMainIntent)
            .setPriority(-1)
            .setOngoing(true)
            .setSound(null)
            .setVibrate(null)
            .build()
    }

    /**
     * Channels exist only from Android O; low importance and no sound or vibration keep each
     * repost under id 1 silent.
     */
    private fun createServiceChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "bring Service Channel"
            val importance = NotificationManager.IMPORTANCE_LOW

            val channel = android.app.NotificationChannel(
                "BRingServiceChannel",
                name,
                importance
            )

            channel.setSound(null, null)
            channel.enableVibration(false)

            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Creates its channel on every call before notifying, and recreating an existing channel id
     * leaves its importance unchanged. The fixed id 1002 means a new alert replaces the previous
     * one instead of stacking.
     */
    private fun showLowBatteryNotification(batteryPercent: Int) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "low_battery_channel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = android.app.NotificationChannel(
                channelId,
                "Low Battery",
                android.app.NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("배터리 부족")
            .setContentText("배터리 잔량이 $batteryPercent% 남았습니다.")
            .setSmallIcon(R.drawable.ring)
            .setPriority(android.app.Notification.PRIORITY_HIGH)
            .build()

        notificationManager.notify(1002, notification)
    }

    /**
     * Android Q and later get the connected-device foreground service type, and earlier versions
     * use the two-argument form. Id 1 is the same id that updateStepData reposts under.
     */
    private fun startForegroundCompat(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                1,
                notification,
                android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } else {
            startForeground(1, notification)
        }
    }

    /**
     * Reposting under id 1, the foreground notification's id, replaces its content in place
     * instead of adding a second notification.
     */
    fun updateStepData(stepCount: Int, caloriesBurned: Int, distanceCovered: Int) {
        this.stepCount = stepCount
        this.caloriesBurned = caloriesBurned
        this.distanceCovered = distanceCovered

        val updatedNotification = buildServiceNotification(this.stepCount, this.caloriesBurned, this.distanceCovered)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Update the notification with new data
        notificationManager.notify(1, updatedNotification)
    }

    override fun onCreate() {
        super.onCreate()

        // On Android O and later the channel must exist before startForeground, so it is created
        // first.
        createServiceChannel()
        val notification =
            buildServiceNotification(this.stepCount, this.caloriesBurned, this.distanceCovered)
        startForegroundCompat(notification)

        // Register the broadcast receivers for step count updates and low battery alerts
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        val filter = android.content.IntentFilter("com.nordador.smart_device.UPDATE_STEP_COUNT")
        localBroadcastManager.registerReceiver(stepReceiver, filter)

        val batteryFilter = android.content.IntentFilter("com.nordador.smart_device.LOW_BATTERY_ALERT")
        localBroadcastManager.registerReceiver(batteryReceiver, batteryFilter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored because all data comes from broadcasts.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing true also removes the ongoing notification.
        stopForeground(true)
        localBroadcastManager.unregisterReceiver(stepReceiver)
        localBroadcastManager.unregisterReceiver(batteryReceiver)
    }
}

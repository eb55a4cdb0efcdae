/*
 * Bridges a Flutter UI to a bound BLE service. Dart calls arrive on three MethodChannels, and
 * handleMethodCall turns sdk-channel calls into IRemoteService calls through small helpers that
 * toast when the service is missing or a remote call fails. The service answers asynchronously
 * through mCallback, which forwards each result to Dart on the main thread under a channel method
 * name. onStart starts and binds BleService, requests permissions and registers eventReceiver for
 * screen and ECG-switch broadcasts; serviceConnection registers mCallback once the binder arrives.
 * remoteService and isBound gate the call helpers, while sportsMode and isScreenOn decide when
 * heart readings are recorded and auto heart rate is switched on.
 */
package com.nordador.smart_device

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.BluetoothPermissionHelper
import com.nordador.bring.R
import com.meltelio.sdk.ble.keepfit.aidl.IRemoteService
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import sportsmode.SportsModeSession
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * One activity owns both ends: the Flutter channels created in configureFlutterEngine and the
 * service binding made from onStart. Every service callback reaches Dart through methodChannel, so
 * that channel must exist before the first callback fires.
 */
class MainActivity: FlutterActivity() {

    // -----------------------------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------------------------
    private var remoteService: IRemoteService? = null
    /**
     * Dart must open a channel with exactly this name. Calls from Dart on it go to
     * handleMethodCall, and mCallback sends results back on it.
     */
    private val sdkChannelName: String = "com.nordador.smart_device/channel/sdk"
    /**
     * Calls on this channel go to handleUiCall, which only answers with fixed strings.
     */
    private val uiChannelName: String = "com.nordador.smart_device/channel/ui"
    // Flag for "sport mode"
    private var sportsMode: Boolean = false
    /**
     * Only setSportsMode is handled on this channel, by handleSportsModeCall; any other method
     * returns notImplemented.
     */
    private var modeChannelName: String = "com.nordador.smart_device/channel/mode"
    /**
     * Set in configureFlutterEngine, and every mCallback override uses it inside runOnUiThread. On
     * an emulator configureFlutterEngine returns before this is assigned, and onServiceConnected
     * also returns before any callback is registered.
     */
    private lateinit var methodChannel: MethodChannel
    /**
     * Kept only so the UI channel's handler stays attached; nothing is sent to Dart on it.
     */
    private lateinit var methodUiChannel: MethodChannel
    /**
     * Assigned together with the other channels and given handleSportsModeCall as its only
     * handler.
     */
    private lateinit var modeChannel: MethodChannel
    /**
     * Set true by the bind and isConnectBt calls, and cleared by onServiceDisconnected, the unbind
     * call and onStop. connectBt, scanDevice, setScanMode and unbind check it before acting; the
     * other sdk calls do not.
     */
    private var isBound = false
    // log
    private var isLogEnabled = true
    /**
     * Handed to the service as the folder for its log file. This activity never reads or creates
     * that path itself.
     */
    private val logPath = "/Bring/log/"
    /**
     * Assigned in onStart and used by sendLowBatteryBroadcast and sendStepCountBroadcast, so those
     * intents stay inside this process.
     */
    private lateinit var localBroadcastManager : LocalBroadcastManager      // LocalBroadcast
    /**
     * Receives heart readings from onGetSensorData while isSportsModeActive is true, and supplies
     * the data file path for getSportsModeDataFilePath.
     */
    private lateinit var sportsModeSession: SportsModeSession
    // Variables to hold the state of the screen
    private var isScreenOn = true    // Screen state variable


    // ---------------------------------------------------------------------------------------------
    // Service Connection
    // ---------------------------------------------------------------------------------------------
    private val serviceConnection = object : ServiceConnection {
        // Runs on the main thread once the system hands over the service binder. It stores the
        // proxy, registers mCallback, turns on the service's log and, if the service already
        // reports a connection, reads the state and the device address.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.i(TAG, "onServiceConnected")
            // The activity itself serves as the Context for the emulator check below.
            val context : Context = this@MainActivity.context
            // On an emulator remoteService is never assigned. Every call helper then takes its
            // null branch and shows "Service is not available yet!".
            if (context.isEmulator()) return

            // asInterface returns the local object when the service runs in the same process, or a
            // proxy otherwise. A null result leaves every later safe call below as a no-op.
            remoteService = IRemoteService.Stub.asInterface(service)
            if (remoteService != null) {
                // Service has been attached
                Log.i(TAG, "IRemoteService.Stub.asInterface succeeded")
            } else {
                // Service is not attached
                Log.e(TAG, "IRemoteService.Stub.asInterface failed")
            }
            // Failures in this block are only printed and logged. The binding stays in place, but
            // Dart is not told that registration failed.
            try {
                Log.i(TAG, "Registering callback")
                // This must come before any request whose answer arrives by callback. Results sent
                // before registration have no listener in this activity.
                remoteService?.registerCallback(mCallback)
                remoteService?.initLog(isLogEnabled, logPath, "demo.log")
                Log.i(TAG, "Callback registered successfully")

                // A null result from isConnected() counts as not connected, so callAuthorize is skipped.
                val isConnected = remoteService?.isConnected() ?: false
                // Only an existing device connection leads to the state check. A fresh bind with
                // no connected device stops here.
                if (isConnected) {
                    // callAuthorize returns the service's state, or 0 when the service is missing
                    // or the call fails, so only a state of exactly 200 moves on to the address
                    // lookup.
                    val status = callAuthorize()
                    if (status == 200) {
                        // The address is only logged here. Dart gets it separately through the
                        // getConnectedDevice call.
                        val connectedDevice = callGetConnectedDevice()
                        Log.i(TAG, "Connected Device : $connectedDevice")
                    }
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Failed to register callback: ${e.message}")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Unexpected error during callback registration: ${e.message}")
            }
        }

        // Only isBound is cleared; remoteService keeps the old proxy. Calls through a proxy whose
        // process has died throw DeadObjectException, a RemoteException, which the call helpers
        // catch and report with a toast.
        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.i(TAG, "onServiceDisconnected")
            isBound = false
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Serving callback
    // ---------------------------------------------------------------------------------------------
    private val mCallback = object : IServiceCallback.Stub() {
        // Service callbacks can run on a binder thread, and MethodChannel.invokeMethod has to run
        // on the platform main thread, so each forward below goes through runOnUiThread. Unless
        // noted, the Dart method name equals the override's name.
        override fun onSetGoalStep(result: Int) {
            Log.i(TAG, "onSetGoalStep: result:$result")
            runOnUiThread {
                // The raw result code is sent as the only argument, with no map around it.
                methodChannel.invokeMethod("onSetGoalStep", result)
            }
        }

        // Unlike the step and battery intents, this goes through Context.sendBroadcast, not
        // localBroadcastManager, limited to this app's package. The Dart copy uses toList so Dart
        // gets a plain List.
        override fun onGetEcgValue(state: Int, values: IntArray) {
            // Only the sample count is logged, not the values, which keeps this high-rate
            // callback's log lines short.
            Log.i(TAG, "onGetEcgValue: state $state value ${values.size}")

            // Broadcast intent to notify receiver
            val intent1 = Intent("ECG_VALUE")
            // The IntArray goes into the intent as an int-array extra, so receivers read it with
            // getIntArrayExtra("values").
            intent1.putExtra("values", values)
            intent1.setPackage(packageName)
            sendBroadcast(intent1)
            runOnUiThread { methodChannel.invokeMethod("onGetEcgValue", mapOf("state" to state, "values" to values.toList())) }
        }

        // Eleven values arrive, but reserved is neither logged nor forwarded. The other ten reach
        // Dart under keys that match their parameter names.
        override fun onGetDeviceDial(
            productType: String,
            productId: String,
            watchWidth: Int,
            watchHeight: Int,
            unitWidth: Int,
            colorMode: Int,
            isCustom: Int,
            reserved: Int,
            reviewWatchWidth: Int,
            reviewWatchHeight: Int,
            shapeType: Int
        ) {
            // String concatenation here turns each Int into its decimal text, with commas between
            // values.
            Log.i(
                TAG, "onGetDeviceDial: " +
                        productType + "," +
                        productId + "," +
                        watchWidth + "," +
                        watchHeight + "," +
                        unitWidth + "," +
                        colorMode + "," +
                        isCustom + "," +
                        reviewWatchWidth + "," +
                        reviewWatchHeight + "," +
                        shapeType
            )
            runOnUiThread {
                methodChannel.invokeMethod(
                    "onGetDeviceDial",
                    mapOf(
                        "productType" to productType,
                        "productId" to productId,
                        "watchWidth" to watchWidth,
                        "watchHeight" to watchHeight,
                        "unitWidth" to unitWidth,
                        "colorMode" to colorMode,
                        "isCustom" to isCustom,
                        "reviewWatchWidth" to reviewWatchWidth,
                        "reviewWatchHeight" to reviewWatchHeight,
                        "shapeType" to shapeType
                    )
                )
            }
        }

        override fun y4(newPreferenceInt2: Int) {
            // callback
        }

        // The five values have no names on the Dart side: they arrive positionally as arg0 to
        // arg4.
        override fun onReceiveSensorData(newPreferenceInt: Int, newPreferenceInt2: Int, newPreferenceInt3: Int, newPreferenceInt4: Int, newPreferenceInt5: Int) {
            Log.i(TAG, "onReceiveSensorData: result:$newPreferenceInt , $newPreferenceInt2 , $newPreferenceInt3 , $newPreferenceInt4 , $newPreferenceInt5")
            runOnUiThread { methodChannel.invokeMethod("onReceiveSensorData", mapOf("arg0" to newPreferenceInt, "arg1" to newPreferenceInt2, "arg2" to newPreferenceInt3, "arg3" to newPreferenceInt4, "arg4" to newPreferenceInt5)) }
        }

        override fun onGetDeviceState(handOffLight: Boolean, vibrate: Boolean, noDisturb: Boolean) {
            Log.i(TAG, "onGetDeviceState: $handOffLight, $vibrate, $noDisturb")
            // The Dart keys differ from the parameter names: bHandOfflight, bVibrate and
            // bNoDisturb.
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceState", mapOf("bHandOfflight" to handOffLight, "bVibrate" to vibrate, "bNoDisturb" to noDisturb)) }
        }

        // timeNumeric is in seconds and Date wants milliseconds, hence the factor of 1000; 90
        // becomes 90,000 ms. The text uses the device's default time zone.
        override fun onGetDataByDayEnd(type: Int, timeNumeric: Long) {
            val netDate = Date(timeNumeric * 1000)
            // A new SimpleDateFormat is built on each call. The class is not thread-safe, and
            // callbacks may arrive on different binder threads.
            val stf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val time = stf.format(netDate)

            Log.i(TAG, "onGetDataByDayEnd: $type time:$time")
            // Dart gets the formatted text, not the raw seconds, so any time-zone handling happens
            // here.
            runOnUiThread { methodChannel.invokeMethod("onGetDataByDayEnd", mapOf("type" to type, "time" to time)) }
        }

        override fun onGetBandFunction(result: Int, results: BooleanArray) {
            Log.i(TAG, "onGetBandFunction: result : $result, results :" + results.size)
            // Positions are numbered from 1. For results [true, false, true], function is "1=true
            // 2=false 3=true"; an empty array gives an empty string.
            val function = results.mapIndexed { index, value -> "${index + 1}=$value" }.joinToString(" ")
            runOnUiThread { methodChannel.invokeMethod("onGetBandFunction", mapOf("result" to result, "function" to function)) }
        }

        override fun onSetBloodPressureMode(result: Int) {
            Log.i(TAG, "onSetBloodPressureMode: result:$result")
            // The raw result code is forwarded as is.
            runOnUiThread { methodChannel.invokeMethod("onSetBloodPressureMode", result) }
        }

        override fun onEditDeviceDialCustom() {
            Log.i(TAG, "onEditDeviceDialCustom")
            // Dart gets the event with a null argument, because the callback itself carries no
            // data.
            runOnUiThread { methodChannel.invokeMethod("onEditDeviceDialCustom", null) }
        }

        override fun onSetAlarm(result: Int) {
            Log.i(TAG, "onSetAlarm: $result")
            runOnUiThread { methodChannel.invokeMethod("onSetAlarm", result) }
        }

        // The timestamp is forwarded unchanged as a Long, unlike the callbacks above that format
        // seconds into text.
        override fun onGetEcgStartEnd(id: Int, state: Int, timestamp: Long) {
            Log.i(TAG, "onGetEcgStartEnd: id $id state $state timestamp $timestamp")
            runOnUiThread { methodChannel.invokeMethod("onGetEcgStartEnd", mapOf("id" to id, "state" to state, "timestamp" to timestamp)) }
        }

        override fun onSetNotify(count: Int) {
            Log.i(TAG, "onSetNotify: $count")
            // The count goes to Dart as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetNotify", count) }
        }

        override fun onSetDeviceWallpaperState() {
            Log.i(TAG, "onSetDeviceWallpaperState")
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceWallpaperState", null) }
        }

        // Sends at most one local low-battery broadcast per threshold until the battery recovers.
        // The two flags live in SharedPreferences, so they survive restarts of the activity.
        override fun onGetDeviceBattery(battery: Int, status: Int) {
            Log.i(TAG, "onGetDeviceBatery: batery:$battery, statu $status")
            // Reaching the activity's context from the callback object needs the labelled this.
            val context : Context = this@MainActivity.context
            val prefs = context.getBatteryPrefs()
            // A missing key reads as false, so on first use both alerts are allowed.
            val hasSentLowBatteryNotification20 = prefs.getBoolean("sentLowBattery20", false)
            val hasSentLowBatteryNotification10 = prefs.getBoolean("sentLowBattery10", false)

            // Worked trace: battery 15, status 0, no flags set: this branch sends and sets
            // sentLowBattery20. Later battery 8: this branch fails because that flag is true, and
            // the next branch sends and sets sentLowBattery10. A battery value of 0 matches
            // neither range.
            if (battery in 1..20 && status == 0 && !hasSentLowBatteryNotification20) {
                sendLowBatteryBroadcast(battery)
                prefs.edit().putBoolean("sentLowBattery20", true).apply()
            } else if (battery in 1..10 && status == 0 && !hasSentLowBatteryNotification10) {
                sendLowBatteryBroadcast(battery)
                prefs.edit().putBoolean("sentLowBattery10", true).apply()
            }

            // Both flags reset once the level is above 20, or whenever status is 1, even when
            // status 1 comes with a low level. Status 1 therefore also lets the next low reading
            // alert again.
            if (battery > 20 || status == 1) {
                // Each apply() writes on its own and in the background, so both keys end up false,
                // just not in a single commit.
                prefs.edit().putBoolean("sentLowBattery20", false).apply()
                prefs.edit().putBoolean("sentLowBattery10", false).apply()
            }

            // The Dart side has to use this method name and these keys exactly as spelled:
            // onGetDeviceBatery, batery and statu.
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceBatery", mapOf("batery" to battery, "statu" to status)) }
        }

        // action and state are forwarded unchanged, under keys of the same names.
        override fun onNotifyBindedInfo(action: Int, state: Int) {
            Log.i(TAG, "onNotifyBindedInfo: $action, $state")
            runOnUiThread { methodChannel.invokeMethod("onNotifyBindedInfo", mapOf("action" to action, "state" to state)) }
        }

        override fun onCharacteristicChanged(uuid: String, bytes: ByteArray) {
            // Each byte becomes two uppercase hex digits with no separator. Java's formatter
            // prints negative bytes as unsigned, so bytes 0x0A and 0xFF give "0AFF".
            val hexstr = bytes.joinToString(separator = "") { "%02X".format(it) }
            Log.i(TAG, "onCharacteristicChanged: $uuid $hexstr")
            runOnUiThread { methodChannel.invokeMethod("onCharacteristicChanged", mapOf("uuid" to uuid, "bytes" to hexstr)) }
        }

        override fun onCharacteristicWrite(uuid: String, bytes: ByteArray, state: Int) {
            val hexstr = bytes.joinToString(separator = "") { "%02X".format(it) }
            Log.i(TAG, "onCharacteristicWrite: $state $uuid $hexstr")
            // The state parameter reaches Dart under the key status.
            runOnUiThread { methodChannel.invokeMethod("onCharacteristicWrite", mapOf("uuid" to uuid, "bytes" to hexstr, "status" to state)) }
        }

        override fun onNotifySmsRspSend(id: Int, phoneNum: String) {
            Log.i(TAG, "onNotifySmsRspSend id = $id, phoneNum = $phoneNum")
            // Both values go to Dart unchanged; phoneNum is also written to the log.
            runOnUiThread { methodChannel.invokeMethod("onNotifySmsRspSend", mapOf("id" to id, "phoneNum" to phoneNum)) }
        }

        override fun onConnectStateChanged(state: Int) {
            Log.i(TAG, "onConnectStateChanged: $state")
            // The state code goes to Dart as a bare Int, with no translation here.
            runOnUiThread { methodChannel.invokeMethod("onConnectStateChanged", state) }
        }

        override fun onNotifyClassicBtName(deviceBtName: String) {
            Log.i(TAG, "onNotifyClassicBtName: $deviceBtName")
            runOnUiThread { methodChannel.invokeMethod("onNotifyClassicBtName", deviceBtName) }
        }

        override fun onNotifyAppId(appId: String) {
            Log.i(TAG, "onNotifyAppId: $appId")
            runOnUiThread { methodChannel.invokeMethod("onNotifyAppId", appId) }
        }

        override fun onSetDeviceInfo(state: Int) {
            Log.i(TAG, "onSetDeviceInfo: $state")
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceInfo", state) }
        }

        override fun onSetFemaleReminder() {
            Log.i(TAG, "onSetFemaleReminder")
            runOnUiThread { methodChannel.invokeMethod("onSetFemaleReminder", null) }
        }

        override fun onSetBPAdjust(result: Int) {
            Log.i(TAG, "onSetBPAdjust: result $result")
            runOnUiThread { methodChannel.invokeMethod("onSetBPAdjust", result) }
        }

        override fun onSetIdleTime(result: Int) {
            Log.i(TAG, "onSetIdleTime: result:$result")
            runOnUiThread { methodChannel.invokeMethod("onSetIdleTime", result) }
        }

        override fun onSetUserInfo(result: Int) {
            Log.i(TAG, "onSetUserInfo: $result")
            runOnUiThread { methodChannel.invokeMethod("onSetUserInfo", result) }
        }

        override fun onSetSleepTime(result: Int) {
            Log.i(TAG, "onSetSleepTime: result:$result")
            runOnUiThread { methodChannel.invokeMethod("onSetSleepTime", result) }
        }

        override fun onSendVibrationSignal(result: Int) {
            Log.i(TAG, "onSendVibrationSignal: $result")
            runOnUiThread { methodChannel.invokeMethod("onSendVibrationSignal", result) }
        }

        // Filters scan results before they reach Dart. A result is dropped unless it has a
        // scanRecord and the exact factoryServiceData checked below.
        override fun onScanCallback(scanRecord: String?, deviceMacAddress: String, rssi: Int, ver: String, cid: String, did: String, bindFlag: String, bindState: String, factoryServiceData: String) {
            // A result with no scanRecord is dropped without logging.
            if (scanRecord == null) {
                return
            }

            // The comparison ignores case, so f5fe also passes. Any other value, including an
            // empty string, drops the result.
            if (!factoryServiceData.equals("F5FE", true)) {
                return
            }

            Log.i(TAG, "onScanCallback: $scanRecord, $deviceMacAddress, $rssi")
            runOnUiThread {
                // scanRecord is sent as deviceName. factoryServiceData is left out because every
                // forwarded result carries the same value.
                methodChannel.invokeMethod(
                    "onScanCallback", mapOf(
                        "deviceName" to (scanRecord ?: "Unknown"),
                        "deviceMacAddress" to deviceMacAddress,
                        "rssi" to rssi,
                        "ver" to ver,
                        "cid" to cid,
                        "did" to did,
                        "bindFlag" to bindFlag,
                        "bindState" to bindState,
                    )
                )
            }
        }



        // The result of setting the language goes to Dart as a bare Int.
        override fun onSetLanguage(result: Int) {
            Log.i(TAG, "onSetLanguage: result:$result")
            runOnUiThread { methodChannel.invokeMethod("onSetLanguage", result) }
        }

        override fun onSetReminderText(result: Int) {
            Log.i(TAG, "onSetReminderText: result $result")
            runOnUiThread { methodChannel.invokeMethod("onSetReminderText", result) }
        }

        // The JSON text is only logged. Dart gets no event for it.
        override fun onNotifyDialJsonContent(content: String) {
            // iot,band json 내용 notify
            Log.i(TAG, "onNotifyDialJsonContent content = $content")
        }

        // All four values go to Dart under keys that match their parameter names.
        override fun onGetDeviceDialCustom(
            timePos: Int,
            timeAboveContent: Int,
            timeBelowContent: Int,
            fontColorType: Int
        ) {
            Log.i(
                TAG, "onGetDeviceDialCustom: " +
                        timePos + "," +
                        timeAboveContent + "," +
                        timeBelowContent + "," +
                        fontColorType
            )
            runOnUiThread {
                methodChannel.invokeMethod(
                    "onGetDeviceDialCustom", mapOf(
                        "timePos" to timePos,
                        "timeAboveContent" to timeAboveContent,
                        "timeBelowContent" to timeBelowContent,
                        "fontColorType" to fontColorType
                    )
                )
            }
        }

        // The id is forwarded unchanged as a bare Int.
        override fun onGetChatgptAction(id: Int) {
            Log.i(TAG, "onGetChatgptAction id = $id")
            runOnUiThread { methodChannel.invokeMethod("onGetChatgptAction", id) }
        }

        // The Dart method name is onSetPhontMode, spelled differently from this override, and Dart
        // has to listen for that spelling.
        override fun onSetPhotoMode(result: Int) {
            Log.i(TAG, "onSetPhontMode: result:$result")
            runOnUiThread { methodChannel.invokeMethod("onSetPhontMode", result) }
        }

        // The time text from the device is forwarded as received, with no reformatting.
        override fun onGetDeviceTime(result: Int, time: String) {
            Log.i(TAG, "onGetDeviceTime: $time")
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceTime", mapOf("result" to result, "time" to time)) }
        }

        // Forwards each reading to Dart as onGetSenserData. The same map is stored in
        // sportsModeSession while sports mode is active and the screen is considered off.
        override fun onGetSensorData(
            result: Int,
            time1: Long,
            heartRate: Int,
            sleeptype: Int
        ) {
            // Seconds become milliseconds, as in onGetDataByDayEnd; 3 becomes 3,000 ms.
            val netDate = Date(time1 * 1000)
            val stf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val strtime = stf.format(netDate)

            Log.i(TAG, "onGetSenserData: result: $result,time:$strtime,heartrate:$heartRate,sleepstatu:$sleeptype")

            // One map goes both to Dart and to the session, so the keys heartrate and sleepstatu
            // are shared by both consumers.
            val hash : Map<String, Any?> = mapOf(
                "result" to result,
                "time" to strtime,
                "heartrate" to heartRate,
                "sleepstatu" to sleeptype
            )

            runOnUiThread {
                methodChannel.invokeMethod(
                    "onGetSenserData",
                    hash
                )
            }
            // This check runs on the callback's own thread, and recordHeartRate runs on it too,
            // not on the main thread.
            if (isSportsModeActive()) {
                sportsModeSession.recordHeartRate(hash)
                val currentHeart = "SportsMode currentHeart : $strtime, $heartRate"
                // println goes to standard output, which on Android usually ends up in logcat as
                // System.out.
                println(currentHeart)
            }
        }

        override fun onSetEcgMode(result: Int, state: Int) {
            Log.i(TAG, "onSetEcgMode: result $result state $state")
            // result and state go to Dart together in one map.
            runOnUiThread { methodChannel.invokeMethod("onSetEcgMode", mapOf("result" to result, "state" to state)) }
        }

        override fun onNotifySmsRspNeedUpdate(bytes: ByteArray) {
            // Bytes become uppercase hex, as in onCharacteristicChanged. Only the hex text is
            // forwarded, and the log line leaves it out.
            val hexCode = bytes.joinToString(separator = "") { "%02X".format(it) }
            Log.i(TAG, "onNotifySmsRspNeedUpdate")
            runOnUiThread { methodChannel.invokeMethod("onNotifySmsRspNeedUpdate", hexCode) }
        }

        override fun onGetPhoneVolume() {
            Log.i(TAG, "onGetPhoneVolume")
            // This is a bare notification to Dart with a null argument.
            runOnUiThread { methodChannel.invokeMethod("onGetPhoneVolume", null) }
        }

        override fun onSetAutoHeartMode(result: Int) {
            Log.i(TAG, "setAutoHeartMode: result:$result")
            // The callback goes to Dart as setAutoHeartMode. The Dart-to-native call on the same
            // channel has that name too, but the two travel in opposite directions and are handled
            // separately.
            runOnUiThread { methodChannel.invokeMethod("setAutoHeartMode", result) }
        }

        override fun onSetAntiLost(result: Int) {
            Log.i(TAG, "onSetAntiLost: result:$result")
            // The result code is forwarded unchanged.
            runOnUiThread { methodChannel.invokeMethod("onSetAntiLost", result) }
        }

        // The values are relabelled for Dart: mode is sent as step and value as heartrate, and
        // recorddate in seconds becomes formatted text.
        override fun onGetDataByDay(type: Int, recorddate: Long, mode: Int, value: Int) {
            val netDate = Date(recorddate*1000)
            val stf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val time = stf.format(netDate)

            Log.i(TAG, "onGetDataByDay: type:$type,time::$time,step:$mode,heartrate:$value")
            runOnUiThread { methodChannel.invokeMethod("onGetDataByDay", mapOf("type" to type, "time" to time, "step" to mode, "heartrate" to value)) }
        }

        // The result is only logged. Dart gets no onSetBloodOxygenMode event.
        override fun onSetBloodOxygenMode(state: Int) {
            Log.i(TAG, "onSetBloodOxygenMode: result:$state")
        }

        override fun onSetHourFormat(result: Int) {
            Log.i(TAG, "onSetHourFormat: result:$result")
            // The result of the hour-format change is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetHourFormat", result) }
        }

        // result appears in the log as CRCresult but reaches Dart under the key result.
        override fun onGetDeviceInfo(version: Int, macaddress: String, vendorCode: String, productCode: String, result: Int) {
            Log.i(TAG, "onGetDeviceInfo: version :$version,macaddress : $macaddress,vendorCode : $vendorCode,productCode : $productCode , CRCresult :$result")
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceInfo", mapOf("version" to version, "macaddress" to macaddress, "vendorCode" to vendorCode, "productCode" to productCode, "result" to result)) }
        }

        override fun onSetDeviceName(result: Int) {
            Log.i(TAG, "onSetDeviceName: result $result")
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceName", result) }
        }

        override fun onTemperatureModeChange(status: Int) {
            Log.i(TAG, "onTemperatureModeChange: enable $status")
            // The status value is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onTemperatureModeChange", status) }
        }

        override fun onGetTemperatureData(surfaceTemp: Int, bodyTemp: Int) {
            Log.i(TAG, "onGetTemperatureData: surfaceTemp $surfaceTemp, bodyTemp $bodyTemp")
            // Both temperature values go to Dart as the Ints received; no scaling happens here.
            runOnUiThread { methodChannel.invokeMethod("onGetTemperatureData", mapOf("surfaceTemp" to surfaceTemp, "bodyTemp" to bodyTemp)) }
        }

        override fun onGetOtaUpdate(step: Int, progress: Int) {
            Log.i(TAG, "onGetOtaUpdate: step $step progress $progress")
            // step and progress go to Dart in one map, on each progress callback.
            runOnUiThread { methodChannel.invokeMethod("onGetOtaUpdate", mapOf("step" to step, "progress" to progress)) }
        }

        override fun onGetOtaInfo(isUpdate: Boolean, version: String, path: String) {
            Log.i(TAG, "onGetOtaInfo: isUpdate $isUpdate version $version path $path")
            // All three OTA values are forwarded under keys that match their parameter names.
            runOnUiThread { methodChannel.invokeMethod("onGetOtaInfo", mapOf("isUpdate" to isUpdate, "version" to version, "path" to path)) }
        }

        override fun onGetFactoryTestData(bytes: ByteArray) {
            // Arrays.toString prints signed decimal values, so bytes 1 and -2 give "[1, -2]". This
            // callback only logs and does not notify Dart.
            val fileData = Arrays.toString(bytes)
            Log.i(TAG, "onGetFactoryTestData data = $fileData")
        }

        override fun j3() {
        }

        override fun onSendWeather(state: Int) {
            Log.i(TAG, "onSendWeather: result:$state")
            // The state code goes to Dart as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSendWeather", state) }
        }

        // totalsleeptime is neither logged nor forwarded. The seven other values reach Dart, with
        // the time turned from seconds into formatted text.
        override fun onGetCurSportData(type: Int, timeNumeric: Long, step: Int, distance: Int, cal: Int, cursleeptime: Int, totalrunningtime: Int, totalsleeptime: Int) {
            val netDate = Date(1000 * timeNumeric)
            val stf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val time = stf.format(netDate)

            Log.i(TAG, "onGetCurSportData: type : $type , time :$time , step: $step, distance : $distance, cal : $cal, cursleeptime : $cursleeptime, totalrunningtime: $totalrunningtime")
            runOnUiThread { methodChannel.invokeMethod("onGetCurSportData", mapOf("type" to type, "time" to time, "step" to step, "distance" to distance, "cal" to cal, "cursleeptime" to cursleeptime, "totalrunningtime" to totalrunningtime)) }
            // Only type 0 also feeds the local step-count broadcast. Other types reach Dart only.
            if (type == 0) {
                sendStepCountBroadcast(step, cal, distance)
            }
        }

        override fun onGetDeviceCode(bytes: ByteArray) {
            // The device code reaches Dart as one uppercase hex string.
            val codeStr = bytes.joinToString(separator = "") { "%02X".format(it) }
            Log.i(TAG, "onGetDeviceCode: bytes $codeStr")
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceCode", codeStr) }
        }

        override fun onReadCurrentSportData(mode: Int, time: String, step: Int, cal: Int) {
            Log.i(TAG, "onReadCurrentSportData: mode:$mode , time : $time , step : $step cal :$cal")
            // time arrives as text and is forwarded unchanged.
            runOnUiThread { methodChannel.invokeMethod("onReadCurrentSportData", mapOf("mode" to mode, "time" to time, "step" to step, "cal" to cal)) }
        }

        override fun onSetTemperatureMode(state: Int) {
            Log.i(TAG, "onSetTemperatureMode: result $state")
            // The state code is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetTemperatureMode", state) }
        }

        override fun onAuthDeviceResult(result: Int) {
            Log.i(TAG, "onAuthDeviceResult: $result")
            // The auth result is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onAuthDeviceResult", result) }
        }

        override fun onSetReminder(result: Int) {
            Log.i(TAG, "onSetReminder: result $result")
            // The result of setting the reminder is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetReminder", result) }
        }

        override fun onNotifyContactCrc(contactCrc: String) {
            Log.i(TAG, "onNotifyContactCrc: $contactCrc")
            // The CRC text is forwarded unchanged.
            runOnUiThread { methodChannel.invokeMethod("onNotifyContactCrc", contactCrc) }
        }

        override fun onSetDeviceTime(result: Int) {
            Log.i(TAG, "onSetDeviceTime: $result")
            // The result of setting the time is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceTime", result) }
        }

        // Besides forwarding, every sensor state change calls startAutoHeartMonitor. That call
        // only acts while isSportsModeActive is true, and it then runs on this callback's thread,
        // not the main thread.
        override fun onSensorStateChange(type: Int, state: Int) {
            Log.i(TAG, "onSensorStateChange: type:$type , state : $state")
            runOnUiThread { methodChannel.invokeMethod("onSensorStateChange", mapOf("type" to type, "state" to state)) }
            startAutoHeartMonitor()
        }

        override fun onGetDeviceAction(type: Int) {
            Log.i(TAG, "onGetDeviceAction: type:$type")
            // The action type goes to Dart as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceAction", type) }
        }

        override fun onNotifyECardNeedUpdate(bytes: ByteArray) {
            // The bytes are hex-encoded as above. Only the hex string goes to Dart, and the log
            // line leaves it out.
            val fsdata = bytes.joinToString(separator = "") { "%02X".format(it) }
            Log.i(TAG, "onNotifyECardNeedUpdate")
            runOnUiThread { methodChannel.invokeMethod("onNotifyECardNeedUpdate", fsdata) }
        }

        // type reaches Dart under the key flag, while recorddate stays as the text received.
        override fun onGetMultipleSportData(type: Int, recorddate: String, mode: Int, value: Int) {
            Log.i(TAG, "onGetMultipleSportData: flag:$type , mode :$mode recorddate:$recorddate , value :$value")
            runOnUiThread { methodChannel.invokeMethod("onGetMultipleSportData", mapOf("flag" to type, "recorddate" to recorddate, "mode" to mode, "value" to value)) }
        }

        override fun onSetDeviceHeartRateArea(result: Int) {
            Log.i(TAG, "onSetDeviceHeartRateArea: result:$result")
            // The result of setting the heart-rate area is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceHeartRateArea", result) }
        }

        override fun onSetDeviceCode(result: Int) {
            Log.i(TAG, "onSetDeviceCode: result $result")
            // The result of setting the device code is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceCode", result) }
        }


        override fun onGetDeviceRssi(deviceRssi: Int) {
            Log.i(TAG, "onGetDeviceRssi: rssi $deviceRssi")
            // The signal strength goes to Dart as the Int received.
            runOnUiThread { methodChannel.invokeMethod("onGetDeviceRssi", deviceRssi) }
        }

        override fun onGetEcgHistoryData(id: Int, values: IntArray) {
            Log.i(TAG, "onGetEcgHistoryData: id $id values ${values.size}")
            // toList turns the IntArray into a List so the channel codec sends a plain Dart list.
            runOnUiThread { methodChannel.invokeMethod("onGetEcgHistoryData", mapOf("id" to id, "values" to values.toList())) }
        }

        override fun onAuthSdkResult(result: Int) {
            Log.i(TAG, "onAuthSdkResult: $result")
            // The SDK auth result is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onAuthSdkResult", result) }
        }

        // Only logged, like onSetBloodOxygenMode; nothing is sent to Dart.
        override fun onReceiveSensorOxygenData(state: Int) {
            Log.i(TAG, "onReceiveSensorOxygenData: result:$state")
        }

        override fun onSetDeviceDialState() {
            Log.i(TAG, "onSetDeviceDialState")
            // This is a bare notification to Dart with a null argument.
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceDialState", null) }
        }

        override fun onGetEcgHistory(timestamp: Long, number: Int) {
            Log.i(TAG, "onGetEcgHistory: timestamp $timestamp number $number")
            // The timestamp is forwarded unchanged as a Long.
            runOnUiThread { methodChannel.invokeMethod("onGetEcgHistory", mapOf("timestamp" to timestamp, "number" to number)) }
        }

        override fun onSetDeviceMode(result: Int) {
            Log.i(TAG, "onSetDeviceMode: result:$result")
            // The device mode result is forwarded as a bare Int.
            runOnUiThread { methodChannel.invokeMethod("onSetDeviceMode", result) }
        }

        // type and size reach Dart under the keys btState and pareState; the two MAC strings are
        // forwarded unchanged.
        override fun onNotifyClassicBtInfo(type: Int, size: Int, deviceMac: String, phoneMac: String) {
            Log.i(TAG, "onNotifyClassicBtInfo: $type,$size,$deviceMac,$phoneMac")
            runOnUiThread { methodChannel.invokeMethod("onNotifyClassicBtInfo", mapOf("btState" to type, "pareState" to size, "deviceMac" to deviceMac, "phoneMac" to phoneMac)) }
        }
    }


    /**
     * Registered in onStart for the screen-off, screen-on and ECG_SWITCH actions, and unregistered
     * in onDestroy. It runs on the main thread.
     */
    private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent with no action is ignored.
            val action = intent.action ?: return
            when {
                // Every action comparison ignores case.
                action.equals("ECG_SWITCH", ignoreCase = true) -> {
                    // Missing extras fall back to false and 0, so an ECG_SWITCH sent with no
                    // extras calls setEcgMode(false, 0).
                    val isEcgOn = intent.getBooleanExtra("state", false)
                    val switchState = intent.getIntExtra("mode", 0)
                    try {
                        // While remoteService is null nothing is sent, and no error is reported.
                        remoteService?.setEcgMode(isEcgOn, switchState)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }

                // Only flips isScreenOn, which changes what isSportsModeActive returns.
                action.equals(Intent.ACTION_SCREEN_OFF, ignoreCase = true) -> {
                    this@MainActivity.onScreenOff()
                }

                action.equals(Intent.ACTION_SCREEN_ON, ignoreCase = true) -> {
                    this@MainActivity.onScreenOn()
                }
            }
        }
    }


    /**
     * Binds BleService through an explicit class intent, using the same serviceConnection as every
     * other bind in this class.
     */
    private fun bindRemoteService() {
        val bleServiceIntent = Intent(this, BleService::class.java)
        // Bind the service
        bindService(bleServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * The service's state property becomes the return value. 0 is returned when the service is
     * missing or the call fails, and onServiceConnected proceeds only on 200.
     */
    private fun callAuthorize(): Int {
        Log.i(TAG, "callAuthorize")
        if (remoteService != null) {
            try {
                // The !! cannot fail, because the null check just above runs on the main thread.
                return remoteService!!.state
            } catch (e: RemoteException) {
                e.printStackTrace()
                // From onServiceConnected this runs on the main thread, where showing a Toast is
                // allowed.
                Toast.makeText(context, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
        return 0
    }

    /**
     * Returns the device address, or an empty string when the service is missing, the address is
     * null or the call fails.
     */
    private fun callGetConnectedDevice() : String {
        Log.i(TAG, "callGetConnectedDevice")
        if (remoteService != null) {
            try {
                val device = remoteService?.deviceAddress
                if (device != null) {
                    return device
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
        return ""
    }

    /**
     * Both argument values come straight from the connectBt map. deviceName may be null and is
     * passed on as null.
     */
    private fun connectDevice(deviceName: String?, macAddress: String?) {
        // A null or empty MAC is rejected before the service is touched.
        if (macAddress.isNullOrEmpty()) {
            Toast.makeText(this, "BLE device MAC address is not correctly!", Toast.LENGTH_SHORT).show()
            return
        }
        if (remoteService != null) {
            try {
                remoteService!!.bindDevice(deviceName, macAddress)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns an empty string when the service is missing, the address is null or the call fails.
     * That is the value the getConnectedDevice channel call sends to Dart.
     */
    private fun getConnectedDeviceAddress() : String {
        if (remoteService != null) {
            try {
                return remoteService!!.deviceAddress ?: ""
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
        return ""
    }

    /**
     * This only starts the request; nothing comes back to Dart from here. Any data reaching Dart
     * comes through mCallback.
     */
    private fun callGetCurSportData() {
        if (remoteService != null) {
            try {
                remoteService!!.getStepCount()
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * type and day come from the getDataByDay call, which falls back to 1 and 0 when they are
     * missing.
     */
    private fun callGetDataByDay(type : Int, day : Int) {
        if (remoteService != null) {
            try {
                remoteService!!.queryRecord(type, day)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fires getBatteryLevel; any battery level reaches Dart only through the onGetDeviceBatery
     * callback.
     */
    private fun callGetDeviceBattery() {
        if (remoteService != null) {
            try {
                remoteService!!.getBatteryLevel()
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calls getVersion on the service; device details reach Dart only through mCallback.
     */
    private fun callGetDeviceInfo() {
        if (remoteService != null) {
            try {
                remoteService!!.getVersion()
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calls getRssi on the service; any signal value reaches Dart only through mCallback.
     */
    private fun callGetDeviceRssi() {
        if (remoteService != null) {
            try {
                remoteService!!.getRssi()
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * recorddate comes from the day argument of getMultipleSportData, which defaults to 0.
     */
    private fun callGetMultipleSportData(recorddate : Int) {
        if (remoteService != null) {
            try {
                remoteService!!.getMultipleSportData(recorddate)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * newState is the raw Boolean argument of the getOtaInfo channel call.
     */
    private fun callGetOtaInfo(newState : Boolean) {
        if (remoteService != null) {
            try {
                remoteService!!.getOtaInfo(newState)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Passes all seven values through unchanged. The defaults for missing arguments are set in the
     * setAutoHeartMode branch of handleMethodCall.
     */
    private fun callSetAutoHeartMode(
        enabled: Boolean, 
        startHour: Int, 
        startMinute: Int, 
        endHour: Int, 
        endMinute: Int, 
        heartInterval: Int, 
        stepInterval: Int
    ) {
        if (remoteService != null) {
            try {
                remoteService!!.setAutoHeartMode(enabled, startHour, startMinute, endHour, endMinute, heartInterval, stepInterval)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The setBloodPressureMode result is only logged, not returned.
     */
    private fun callSetBloodPressureMode(newState : Boolean) {

        if (remoteService != null) {
            try {
                // The null check above makes the safe call always reach the service here. Its
                // return value goes into the log line.
                Log.i(TAG, "callRemoteSetBloodPressureMode: " + remoteService?.setBloodPressureMode(newState))

            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * A missing isSportsMode argument counts as false. Each call with true runs start() again,
     * even when the mode is already on. Turning the mode off only clears the flag; onGetSensorData
     * then stops recording because isSportsModeActive is false.
     */
    private fun handleSportsModeCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "setSportsMode") {
            val newSportMode = call.argument<Boolean>("isSportsMode") ?: false
            sportsMode = newSportMode
            if(sportsMode) {
                sportsModeSession.start()
            }
            Log.i(TAG, "Sport mode is set to: $sportsMode")
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    /**
     * type comes from setDeviceMode, which falls back to 3 when Dart leaves it out.
     */
    private fun callSetDeviceMode(type : Int) {
        if (remoteService != null) {
            try {
                remoteService!!.setDeviceMode(type)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A missing name argument reaches the service as null.
     */
    private fun callSetDeviceName(userName : String?) {
        if (remoteService != null) {
            try {
                remoteService!!.setDeviceName(userName)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both the setHeartRateMode channel call and startAutoHeartMonitor use this. The other two
     * arguments are fixed at 60 and 0, and the return value is only logged.
     */
    private fun callSetHeartRateMode(newState : Boolean) {
        if (remoteService != null) {
            try {
                Log.i(TAG, "callRemoteSetHeartRateMode: " + remoteService?.setHeartRateMode(newState, 60, 0))
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * newState is the raw Boolean argument of startPhotoMode.
     */
    private fun callStartPhotoMode(newState : Boolean) {
        if (remoteService != null) {
            try {
                remoteService!!.setPhotoMode(newState)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * mode and filePath default to 1 and an empty string when missing. The path is passed on
     * unchecked.
     */
    private fun callStartFileOta(mode : Int ,filePath : String) {
        if (remoteService != null) {
            try {
                remoteService!!.startFileOta(mode, filePath)
            } catch (e: RemoteException) {
                e.printStackTrace()
                Toast.makeText(this, "Remote call error!", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Service is not available yet!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from onSensorStateChange. While sports mode is on and the screen is off, every sensor
     * state change sends setHeartRateMode(true) again.
     */
    private fun startAutoHeartMonitor() {
        // 운동 모드이고 화면이 꺼진 상태인지 확인
        if (!isSportsModeActive()) {
            return
        }
        callSetHeartRateMode(true)
        println("운동 모드가 활성화되었고 앱이 비활성화 상태입니다. 자동 심박수를 실행합니다.")
    }


    /**
     * Neither method changes any UI; each only answers Dart with a fixed string, so Dart's await
     * completes.
     */
    private fun handleUiCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "showProgress" -> {
                // 프로그래스 표시
                val uiResult = "UI Method called > show progress"
                result.success(uiResult)
            }
            "hideProgress" -> {
                // 프로그래스 숨김
                val uiResult = "UI Method called > hide progress"
                result.success(uiResult)
            }
            else -> {
                result.notImplemented()
            }
        }
    }


    /**
     * Runs on the main thread for each sdk-channel call. Each branch is meant to answer result
     * once, with success, error or notImplemented.
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "bind" -> {
                // The intent carries the interface's class name as its action and names BleService
                // explicitly by package and class.
                val bindIntent = Intent(IRemoteService::class.java.name)
                bindIntent.setClassName("com.nordador.smart_device", "com.nordador.smart_device.BleService")
                bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)

                // onServiceBind is sent and isBound set as soon as bindService is asked, before
                // onServiceConnected has delivered remoteService.
                methodChannel.invokeMethod("onServiceBind", null)
                isBound = true
                result.success(null)
            }

            "unbind" -> {
                // The callback is removed from the service before unbinding, so the service holds
                // no reference to mCallback after this.
                if (isBound) {
                    try {
                        // 서비스에서 콜백 해제
                        remoteService?.unregisterCallback(mCallback)
                        unbindService(serviceConnection)
                        isBound = false
                        result.success(null)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                } else {
                    val uiResult = "Service not bind > unbind"
                    result.error("UNAVAILABLE", uiResult, null)
                }
            }

            "getConnectedDevice" -> {
                try {
                    // getConnectedDeviceAddress handles service errors itself and returns an empty
                    // string, so Dart sees "" rather than an error.
                    val deviceAddress = getConnectedDeviceAddress()
                    result.success(deviceAddress)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getConnectedDevice"
                    result.error("UNAVAILABLE", uiResult, null)
                }
            }

            "connectBt" -> {

                // Needs isBound. It is set by bind or isConnectBt, and not by the binds made in
                // onStart.
                if (isBound) {
                    try {
                        connectDevice(
                            call.argument("name"),
                            call.argument("mac")
                        )
                        result.success(null)
                    }
                    catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                } else {
                    val uiResult = "Service not bind > connectBt"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "isConnectBt" -> {
                try {
                    // When isConnected() is true, isBound is also set, so later bound-only handlers accept
                    // calls.
                    val status = remoteService?.isConnected() as Boolean
                    if(status == true) {
                        isBound = true
                        result.success(status)
                    }
                    else{
                        val uiResult = "UNAVAILABLE Service not connected"
                        Log.i(TAG, uiResult)
                        // A false status is still reported as success(false), not as an error;
                        // only a RemoteException gives UNAVAILABLE.
                        result.success(status)
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected"
                    result.error("UNAVAILABLE", uiResult, null)
                }
            }

            "disconnectBt" -> {
                try {
                    // The argument is the bare Boolean itself, not a map. Any other type throws a
                    // ClassCastException here.
                    val status = call.arguments as Boolean
                    val res = remoteService?.disconnectDevice(status)
                    Log.i(TAG, "disconnectDevice : $res")
                    // res is null when remoteService is null, so Dart then receives null.
                    result.success(res)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > disconnectBt"
                    result.error("UNAVAILABLE", uiResult, null)
                }
            }

            "scanDevice" -> {

                if (isBound) {
                    // As with disconnectBt, the argument must be a bare Boolean.
                    val status = call.arguments as Boolean
                    val res = remoteService?.scanDevice(status)
                    Log.i(TAG, "scanDevice : " + res)
                    result.success(res)
                } else {
                    val uiResult = "Service not bind > scanDevice"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setDeviceName" -> {
                try {
                    //UserName 기기에 전송
                    callSetDeviceName(call.argument<String>("name"))
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > setDeviceName"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setDeviceMode" -> {
                try {
                    // A missing type falls back to 3.
                    callSetDeviceMode(call.argument<Int>("type") ?: 3)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > setDeviceMode"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getDeviceInfo" -> {
                try {
                    callGetDeviceInfo()
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getDeviceInfo"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getDeviceBatery" -> {
                try {
                    callGetDeviceBattery()
                    // true only means the request was made; the level itself comes later as
                    // onGetDeviceBatery.
                    result.success(true)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getDeviceBattery"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getDeviceRssi" -> {
                try {
                    callGetDeviceRssi()
                    result.success(null)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getDeviceRssi"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setScanMode" -> {

                if (isBound) {
                    // The scan mode is fixed at 2 whatever Dart sends; the service's return value
                    // is passed back to Dart.
                    val res = remoteService?.setScanMode(2)
                    Log.i(TAG, "setScanMode : " + res)
                    result.success(res)
                } else {
                    val uiResult = "Service not bind > setScanMode"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getCurSportData" -> {
                try {
                    callGetCurSportData()
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getCurSportData"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getDataByDay" -> {
                try {
                    // A missing type falls back to 1 and a missing day to 0.
                    callGetDataByDay(call.argument<Int>("type") ?: 1, call.argument<Int>("day") ?: 0)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getDataByDay"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getMultipleSportData" -> {
                try {
                    // A missing day falls back to 0.
                    callGetMultipleSportData(call.argument<Int>("day") ?: 0)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getMultipleSportData"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "startPhotoMode" -> {
                try {
                    // The bare Boolean argument switches photo mode on or off.
                    callStartPhotoMode(call.arguments as Boolean)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > startPhotoMode"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "startFileOta" -> {
                try {
                    // A missing mode falls back to 1 and a missing filePath to an empty string.
                    callStartFileOta(
                        call.argument<Int>("mode") ?: 1,
                        call.argument<String>("filePath") ?: ""
                    )
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > startFileOta"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "getOtaInfo" -> {
                try {
                    // The bare Boolean argument is passed straight to getOtaInfo.
                    callGetOtaInfo(call.arguments as Boolean)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getDeviceBattery"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setHeartRateMode" -> {
                try {
                    // The bare Boolean argument turns heart-rate mode on or off through
                    // callSetHeartRateMode.
                    callSetHeartRateMode(call.arguments as Boolean)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > heartRate"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setBloodPressureMode" -> {
                try {
                    // The bare Boolean argument goes to callSetBloodPressureMode, which only logs
                    // the service's answer.
                    callSetBloodPressureMode(call.arguments as Boolean)
                    result.success(null)
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > blood, pressure, oxygen"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }

            "setAutoHeartMode" -> {
                try {
                    // Retrieve parameters with default values in case of null
                    val enabled = call.argument<Boolean>("enable") ?: false
                    // With no arguments the window is 0:00 to 23:59. heartInterval comes from the
                    // interval key with 15, and stepInterval from the duration key with 2.
                    val startHour = call.argument<Int>("startHour") ?: 0
                    val startMinute = call.argument<Int>("startMinute") ?: 0
                    val endHour = call.argument<Int>("endHour") ?: 23
                    val endMinute = call.argument<Int>("endMinute") ?: 59
                    val heartInterval = call.argument<Int>("interval") ?: 15
                    val stepInterval = call.argument<Int>("duration") ?: 2

                    callSetAutoHeartMode(enabled, startHour, startMinute, endHour, endMinute, heartInterval, stepInterval)
                    result.success(null)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    val errorMessage = "Service not connected > autoHeartMode"
                    result.error("UNAVAILABLE", errorMessage, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("ERROR", "An unexpected error occurred", null)
                }
            }

            "getSportsModeDataFilePath" -> {
                try {
                    // Null from the session is turned into an UNAVAILABLE error rather than a null
                    // success.
                    val filePath = sportsModeSession.getDataFilePath()
                    if (filePath != null) {
                        result.success(filePath)
                    } else {
                        result.error("UNAVAILABLE", "File path not available", null)
                    }
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                    val uiResult = "Service not connected > getSportsModeDataFilePath"
                    result.error("UNAVAILABLE", uiResult, null)
                }

            }




            else -> result.notImplemented()
        }
    }



    /**
     * Reads values from the JySDK.xml asset and only logs them. Any failure, whether a missing
     * asset, bad XML or a missing tag, is caught and logged, and onStart goes on.
     */
    private fun initSdkFromXml() {
        try {

            Log.i(TAG, "SDK 초기화")

            // XML 파일에서 SDK 정보 로드
            val inputStream = assets.open("JySDK.xml")
            val dbFactory = DocumentBuilderFactory.newInstance()
            val dBuilder = dbFactory.newDocumentBuilder()
            // use closes the asset stream after parsing, and the stream is read as UTF-8.
            val doc = inputStream.use { dBuilder.parse(InputSource(InputStreamReader(it, Charsets.UTF_8))) }

            // XML에서 필요한 데이터 추출
            val vid = doc.getElementsByTagName("vid").item(0).textContent
            val appid = doc.getElementsByTagName("appid").item(0).textContent
            doc.getElementsByTagName("secret").item(0).textContent


            Log.i(TAG, "SDK 초기화 정보: VID=$vid, APPID=$appid")
        } catch (e: Exception) {
            Log.e(TAG, "SDK 초기화 오류: ${e.message}")
            e.printStackTrace()
        }
    }





    /**
     * Flutter calls this once the engine is ready. All three channel handlers are attached here,
     * so Dart calls made before this point get no handler.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        Log.i(TAG, "configureFlutterEngine")
        // The super call must come first, because it sets up the engine's default plugin
        // registration.
        super.configureFlutterEngine(flutterEngine)
        val context : Context = this.context
        // On an emulator no channel is created or attached, so Dart's calls on these channels find
        // no handler.
        if (context.isEmulator()) return

        // Set up MethodChannel
        val dartExecutor = flutterEngine.dartExecutor
        methodChannel = MethodChannel(dartExecutor.binaryMessenger, sdkChannelName)
        methodUiChannel = MethodChannel(dartExecutor.binaryMessenger, uiChannelName)
        modeChannel = MethodChannel(dartExecutor.binaryMessenger, modeChannelName)
        // Each channel has its own handler; a call on one channel never reaches another channel's
        // handler.
        modeChannel.setMethodCallHandler { call, result -> handleSportsModeCall(call, result) }

        methodUiChannel.setMethodCallHandler { call, result -> handleUiCall(call, result) }
        methodChannel.setMethodCallHandler { call, result -> handleMethodCall(call, result) }
    }



    /**
     * sportsMode is reset so no recording continues through isSportsModeActive. eventReceiver is
     * unregistered here, although onStart is where it is registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("MainActivity", "onDestroy called. Activity is about to be destroyed.")
        sportsMode = false
        // 브로드캐스트 리시버 해제
        unregisterReceiver(eventReceiver)
    }

    /**
     * The checks run in order, and the first match returns true: fingerprint and model text, then
     * generic brand and device, product name, and the goldfish or ranchu hardware names. A null
     * android_id also counts as an emulator.
     */
    private fun Context.isEmulator(): Boolean {
        // Checks whether the app runs on an emulator.
        // @return: Return True if you are using an emulator, otherwise False.
        var isEmulator: Boolean
        // Read before the Build checks, but only used in the last step.
        val androidId = Settings.Secure.getString(contentResolver, "android_id")
        isEmulator = (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86"))
        if (isEmulator) return true
        if ((Build.BRAND.startsWith("generic")
                    && Build.DEVICE.startsWith("generic"))
        ) isEmulator = true
        if (isEmulator) return true
        isEmulator = Build.PRODUCT == "google_sdk"
        if (isEmulator) return true
        if ((Build.HARDWARE.contains("goldfish"))
            || (Build.HARDWARE.contains("ranchu"))
        ) isEmulator = true
        if (isEmulator) return true
        // Reaching this step means every Build check failed, so the product test here repeats one
        // already done.
        if (androidId == null || "google_sdk" == Build.PRODUCT) isEmulator = true
        return isEmulator
    }



    /**
     * Only logs. Sports-mode state changes in onStop, not here.
     */
    override fun onPause() {
        super.onPause()
        // 앱이 백그라운드로 이동하거나 비활성화될 때 호출
        Log.d("MainActivity", "onPause called. Activity is about to go into the background.")


    }

    /**
     * Only request code 1 is acted on, the Bluetooth request made in onStart on Android 12 and
     * later. Results for code 0 are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty grantResults, as when the dialog is cancelled, counts as denied.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                // 권한이 모두 허용된 경우 서비스 바인딩
                bindRemoteService()
            } else {
                Log.e(TAG, "Bluetooth permissions are denied")
            }
        }
    }

    /**
     * localBroadcastManager and sportsModeSession are lateinit and used by onGetDeviceBattery,
     * onGetCurSportData and onGetSensorData. They must be set before the service is bound, or an
     * early callback would throw. A new SportsModeSession is created on every onStart.
     */
    override fun onStart() {
        Log.i(TAG, "onStart")
        super.onStart()
        // Each start marks the screen as on, so isSportsModeActive is false until the next
        // screen-off or onStop.
        isScreenOn = true

        initSdkFromXml()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        sportsModeSession = SportsModeSession(applicationContext)

        // On Android 8 and later a started service must be started with startForegroundService.
        // The platform then expects the service to call startForeground soon after.
        val bleServiceIntent = Intent(this, BleService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(bleServiceIntent)
        } else {
            startService(bleServiceIntent)
        }
        // This binds with the same serviceConnection that bindRemoteService uses later in this
        // method.
        bindService(bleServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Android shows one request at a time and drops those made while it is pending, so from
        // Android 12 this first request also asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        ) else emptyArray()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.i(TAG, "build version : " + Build.VERSION.SDK_INT)
        }
        // Request code 0 is not handled in onRequestPermissionsResult, so its outcome does not
        // trigger anything here.
        ActivityCompat.requestPermissions(this, permissions, 0)


        // 파일 접근 코드에서 이 메소드로 권한 체크 처리
        BluetoothPermissionHelper.checkOrRequestPermission(this, "", Manifest.permission.READ_EXTERNAL_STORAGE, 0)

        // The text comes from the app's string resources and is passed on to ensureBluetoothReady.
        val message = getString(R.string.state_ble_stack_error)
        BluetoothPermissionHelper.ensureBluetoothReady(this, message)

        // From Android 12, binding waits for the scan, connect and fine-location permissions. If
        // any is missing they are requested with code 1, and onRequestPermissionsResult binds once
        // all are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Request permissions if they are not granted
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    1
                )
            } else {
                // Permissions are already granted, proceed with the service binding
                bindRemoteService()
            }
        } else {
            // Handle other Android versions (below Android 12)
            bindRemoteService()
        }

        // Screen on and off broadcasts are delivered only to receivers registered at runtime, not
        // to those declared in the manifest, so they are registered here.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)  // 화면이 꺼질 때
            addAction(Intent.ACTION_SCREEN_ON)   // 화면이 켜질 때
            addAction("ECG_SWITCH")
        }
        // The filter is registered on every onStart, and the receiver's onReceive runs on the main
        // thread.
        registerReceiver(eventReceiver, filter)
    }



    /**
     * Only unbinds when isBound is true. Setting isScreenOn false here lets isSportsModeActive
     * turn true while the app is in the background.
     */
    override fun onStop() {
        Log.i(TAG, "onStop")
        super.onStop()

        // Unbind from services
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        isScreenOn = false  // 화면 꺼짐으로 설정
    }

    /**
     * Private preferences file holding the sentLowBattery20 and sentLowBattery10 flags that
     * onGetDeviceBattery reads and resets.
     */
    private fun Context.getBatteryPrefs(): SharedPreferences = getSharedPreferences("battery_prefs", Context.MODE_PRIVATE)

    // 화면 꺼짐 처리 로직
    private fun onScreenOff() {
        Log.d("MainActivity", "onScreenOff called. Screen is off.")
        isScreenOn = false  // 화면 꺼짐 상태 업데이트
    }

    // 화면 켜짐 처리 로직
    private fun onScreenOn() {
        Log.d("MainActivity", "onScreenOn called. Screen is on.")
        isScreenOn = true  // 화면 켜짐 상태 업데이트
    }

    /**
     * The local broadcast reaches only receivers in this process that are registered with
     * LocalBroadcastManager.
     */
    private fun sendLowBatteryBroadcast(batteryPercent: Int) {
        val intent = Intent("com.nordador.smart_device.LOW_BATTERY_ALERT").apply {
            putExtra("batteryPercent", batteryPercent)
        }
        // A lateinit set in onStart; a battery callback that arrives before onStart has run would
        // hit it unassigned.
        localBroadcastManager.sendBroadcast(intent)
        Log.d("MainActivity", "Sent low battery update: $batteryPercent")
    }

    /**
     * Called only for type 0 in onGetCurSportData. The parameter order is steps, calories,
     * distance, but the caller passes step, cal, distance in that same order.
     */
    private fun sendStepCountBroadcast(stepCount: Int, caloriesBurned: Int, distanceCovered: Int) {
        val intent = Intent("com.nordador.smart_device.UPDATE_STEP_COUNT").apply {
            putExtra("stepCount", stepCount)
            putExtra("caloriesBurned", caloriesBurned)
            putExtra("distanceCovered", distanceCovered)
        }
        localBroadcastManager.sendBroadcast(intent)
        Log.d("MainActivity", "Sent step count update: $stepCount, $caloriesBurned, $distanceCovered")
    }

    // 운동 모드 활성 상태와 앱 비활성 상태를 체크하는 함수
    private fun isSportsModeActive(): Boolean {
        // This is true only when sports mode is on and isScreenOn is false. isScreenOn turns false
        // on ACTION_SCREEN_OFF or in onStop, and turns true on ACTION_SCREEN_ON or in onStart. If
        // the app is backgrounded while the screen stays on, this is true from onStop until the
        // app returns or the screen is next switched on.
        return sportsMode && !isScreenOn   // 앱이 비활성화 상태여야 함
    }


    /**
     * TAG labels the log lines. Some methods log with the literal MainActivity, which has the same
     * value.
     */
    companion object {
        private const val TAG = "MainActivity"
    }
}

/*
 * Declares one abstract method per band event, plus a Stub that makes any implementation a local
 * Binder. The Stub constructor registers the object under its descriptor string. asInterface looks
 * up that same string on a binder and casts the result, so a callback handed over as a binder
 * comes back as the very same object. With no proxy in between, each event is a direct Java call
 * on whatever thread raises it. The RemoteException on each event method only lets an
 * implementation throw it, as GattRequest's progress report expects and catches.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The band's events, raised by the service on the callback a client registered. Each method is
 * named after the event the app forwards to Dart; a comment gives the Dart name where it differs.
 */
public interface IServiceCallback
  extends IInterface
{
  void onSetGoalStep(int result) throws RemoteException;

  /**
   * Through the Stub's local binder, values arrives as the caller's own array object, not a copy,
   * so an implementation that keeps it shares it with the caller.
   */
  void onGetEcgValue(int state, int[] values) throws RemoteException;

  /**
   * Eleven values arrive by position: the two strings first, then nine ints. An implementation
   * that forwards them must keep this order, since nothing but position tells the ints apart.
   */
  void onGetDeviceDial(String productType, String productId, int watchWidth, int watchHeight, int unitWidth, int colorMode, int isCustom, int reserved, int reviewWatchWidth, int reviewWatchHeight, int shapeType) throws RemoteException;

  /** Not forwarded to Dart. */
  void y4(int newPreferenceInt2) throws RemoteException;

  void onReceiveSensorData(int newPreferenceInt, int newPreferenceInt2, int newPreferenceInt3, int newPreferenceInt4, int newPreferenceInt5) throws RemoteException;

  void onGetDeviceState(boolean handOffLight, boolean vibrate, boolean noDisturb) throws RemoteException;

  void onGetDataByDayEnd(int type, long timeNumeric) throws RemoteException;

  void onGetBandFunction(int result, boolean[] results) throws RemoteException;

  void onSetBloodPressureMode(int result) throws RemoteException;

  /**
   * Carries no arguments, so an implementation cannot tell one occurrence from another except by
   * when it arrives.
   */
  void onEditDeviceDialCustom() throws RemoteException;

  void onSetAlarm(int result) throws RemoteException;

  void onGetEcgStartEnd(int id, int state, long timestamp) throws RemoteException;

  void onSetNotify(int count) throws RemoteException;

  void onSetDeviceWallpaperState() throws RemoteException;

  /** onGetDeviceBatery */
  void onGetDeviceBattery(int battery, int status) throws RemoteException;

  void onNotifyBindedInfo(int action, int state) throws RemoteException;

  /**
   * uuid comes as a String, so an implementation that compares it with a UUID object must parse or
   * format one side first.
   */
  void onCharacteristicChanged(String uuid, byte[] bytes) throws RemoteException;

  void onCharacteristicWrite(String uuid, byte[] bytes, int state) throws RemoteException;

  void onNotifySmsRspSend(int id, String phoneNum) throws RemoteException;

  void onConnectStateChanged(int state) throws RemoteException;

  void onNotifyClassicBtName(String deviceBtName) throws RemoteException;

  void onNotifyAppId(String appId) throws RemoteException;

  void onSetDeviceInfo(int state) throws RemoteException;

  void onSetFemaleReminder() throws RemoteException;

  void onSetBPAdjust(int result) throws RemoteException;

  void onSetIdleTime(int result) throws RemoteException;

  void onSetUserInfo(int result) throws RemoteException;

  void onSetSleepTime(int result) throws RemoteException;

  void onSendVibrationSignal(int result) throws RemoteException;

  /**
   * Only rssi is an int; the other eight values arrive as strings, in whatever form the caller
   * gave them.
   */
  void onScanCallback(String scanRecord, String deviceMacAddress, int rssi, String ver, String cid, String did, String bindFlag, String bindState, String factoryServiceData) throws RemoteException;

  void onSetLanguage(int result) throws RemoteException;

  void onSetReminderText(int result) throws RemoteException;

  void onNotifyDialJsonContent(String content) throws RemoteException;

  void onGetDeviceDialCustom(int timePos, int timeAboveContent, int timeBelowContent, int fontColorType) throws RemoteException;

  void onGetChatgptAction(int id) throws RemoteException;

  /** onSetPhontMode */
  void onSetPhotoMode(int result) throws RemoteException;

  void onGetDeviceTime(int result, String time) throws RemoteException;

  /** onGetSenserData */
  void onGetSensorData(int result, long time1, int heartRate, int sleeptype) throws RemoteException;

  void onSetEcgMode(int result, int state) throws RemoteException;

  void onNotifySmsRspNeedUpdate(byte[] bytes) throws RemoteException;

  void onGetPhoneVolume() throws RemoteException;

  /** setAutoHeartMode */
  void onSetAutoHeartMode(int result) throws RemoteException;

  void onSetAntiLost(int result) throws RemoteException;

  void onGetDataByDay(int type, long recorddate, int mode, int value) throws RemoteException;

  void onSetBloodOxygenMode(int state) throws RemoteException;

  void onSetHourFormat(int result) throws RemoteException;

  void onGetDeviceInfo(int version, String macaddress, String vendorCode, String productCode, int result) throws RemoteException;

  void onSetDeviceName(int result) throws RemoteException;

  void onTemperatureModeChange(int status) throws RemoteException;

  void onGetTemperatureData(int surfaceTemp, int bodyTemp) throws RemoteException;

  /**
   * GattRequest calls this with step OtaUpdater.STEP_TRANSFER and the share of payload bytes
   * written as a whole percent. When its transfer fails it sends OtaUpdater.PROGRESS_ERROR
   * instead. It skips any percent equal to the last one it reported.
   */
  void onGetOtaUpdate(int step, int progress) throws RemoteException;

  void onGetOtaInfo(boolean isUpdate, String version, String path) throws RemoteException;

  void onGetFactoryTestData(byte[] bytes) throws RemoteException;

  /** Not forwarded to Dart. */
  void j3() throws RemoteException;

  void onSendWeather(int state) throws RemoteException;

  void onGetCurSportData(int type, long timeNumeric, int step, int distance, int cal, int cursleeptime, int totalrunningtime, int totalsleeptime) throws RemoteException;

  void onGetDeviceCode(byte[] bytes) throws RemoteException;

  void onReadCurrentSportData(int mode, String time, int step, int cal) throws RemoteException;

  void onSetTemperatureMode(int state) throws RemoteException;

  void onAuthDeviceResult(int result) throws RemoteException;

  void onSetReminder(int result) throws RemoteException;

  void onNotifyContactCrc(String contactCrc) throws RemoteException;

  void onSetDeviceTime(int result) throws RemoteException;

  void onSensorStateChange(int type, int state) throws RemoteException;

  void onGetDeviceAction(int type) throws RemoteException;

  void onNotifyECardNeedUpdate(byte[] bytes) throws RemoteException;

  void onGetMultipleSportData(int type, String recorddate, int mode, int value) throws RemoteException;

  void onSetDeviceHeartRateArea(int result) throws RemoteException;

  void onSetDeviceCode(int result) throws RemoteException;

  void onGetDeviceRssi(int deviceRssi) throws RemoteException;

  /**
   * As with onGetEcgValue, values is the caller's array itself.
   */
  void onGetEcgHistoryData(int id, int[] values) throws RemoteException;

  void onAuthSdkResult(int result) throws RemoteException;

  void onReceiveSensorOxygenData(int state) throws RemoteException;

  void onSetDeviceDialState() throws RemoteException;

  void onGetEcgHistory(long timestamp, int number) throws RemoteException;

  void onSetDeviceMode(int result) throws RemoteException;

  void onNotifyClassicBtInfo(int type, int size, String deviceMac, String phoneMac) throws RemoteException;

  /**
   * Base class of a callback. The client and the service share one process, so a callback crosses
   * registerCallback as its own local binder.
   */
  public static abstract class Stub
    extends Binder
    implements IServiceCallback
  {
    public Stub()
    {
      // asInterface finds the object only through this exact descriptor string; if the two strings
      // differed, every lookup would return null.
      attachInterface(this, "com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback");
    }

    /**
     * Returns the callback behind a local binder, and null for a null binder or one from another
     * process.
     */
    public static IServiceCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Returns whatever attachInterface registered under the same string, which here is the Stub
      // itself.
      IInterface localInterface = binder.queryLocalInterface("com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback");
      // The cast is guarded, so an object attached under this string that is not an
      // IServiceCallback also yields null rather than a ClassCastException.
      if (localInterface instanceof IServiceCallback) {
        return (IServiceCallback) localInterface;
      }
      return null;
    }

    @Override
    public IBinder asBinder()
    {
      // The Stub is its own Binder, so asInterface(stub.asBinder()) returns stub.
      return this;
    }
  }
}

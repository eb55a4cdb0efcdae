package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The band's events, raised by the service on the callback a client registered. Each comment names
 * the event the app forwards to Dart.
 */
public interface IServiceCallback
  extends IInterface
{
  /** onSetGoalStep */
  void v3(int levels) throws RemoteException;

  /** onGetEcgValue */
  void F0(int heartRate, int[] values) throws RemoteException;

  /** onGetDeviceDial */
  void s4(String productType, String productId, int watchWidth, int watchHeight, int unitWidth, int colorMode, int isCustom, int reserved, int reviewWatchWidth, int reviewWatchHeight, int shapeType) throws RemoteException;

  /** Not forwarded to Dart. */
  void y4(int newPreferenceInt2) throws RemoteException;

  /** onReceiveSensorData */
  void I5(int newPreferenceInt, int newPreferenceInt2, int newPreferenceInt3, int newPreferenceInt4, int newPreferenceInt5) throws RemoteException;

  /** onGetDeviceState */
  void i6(boolean param1, boolean param2, boolean param3) throws RemoteException;

  /** onGetDataByDayEnd */
  void Q(int type, long timeNumeric) throws RemoteException;

  /** onGetBandFunction */
  void k5(int result, boolean[] results) throws RemoteException;

  /** onSetBloodPressureMode */
  void v(int newPreferenceInt) throws RemoteException;

  /** onEditDeviceDialCustom */
  void l4() throws RemoteException;

  /** onSetAlarm */
  void B(int batPower) throws RemoteException;

  /** onGetEcgStartEnd */
  void z5(int newPreferenceInt, int newPreferenceInt2, long newPreferenceInt3) throws RemoteException;

  /** onSetNotify */
  void D5(int count) throws RemoteException;

  /** onSetDeviceWallpaperState */
  void n1() throws RemoteException;

  /** onGetDeviceBatery */
  void u0(int newPreferenceInt, int newPreferenceInt2) throws RemoteException;

  /** onNotifyBindedInfo */
  void B5(int action, int state) throws RemoteException;

  /** onCharacteristicChanged */
  void X(String uuid, byte[] bytes) throws RemoteException;

  /** onCharacteristicWrite */
  void p0(String uuid, byte[] bytes, int state) throws RemoteException;

  /** onNotifySmsRspSend */
  void g0(int dataType, String phoneNum) throws RemoteException;

  /** onConnectStateChanged */
  void a4(int state) throws RemoteException;

  /** onNotifyClassicBtName */
  void G1(String deviceBtName) throws RemoteException;

  /** onNotifyAppId */
  void t(String appId) throws RemoteException;

  /** onSetDeviceInfo */
  void y(int state) throws RemoteException;

  /** onSetFemaleReminder */
  void E4() throws RemoteException;

  /** onSetBPAdjust */
  void F(int newPreferenceInt) throws RemoteException;

  /** onSetIdleTime */
  void o0(int newPreferenceInt) throws RemoteException;

  /** onSetUserInfo */
  void g5(int newPreferenceInt) throws RemoteException;

  /** onSetSleepTime */
  void j6(int newPreferenceInt) throws RemoteException;

  /** onSendVibrationSignal */
  void Z0(int newPreferenceInt) throws RemoteException;

  /** onScanCallback */
  void e1(String scanRecord, String deviceMacAddress, int rssi, String ver, String cid, String did, String bindFlag, String bindState, String factoryServiceData) throws RemoteException;

  /** onSetLanguage */
  void u5(int newPreferenceInt) throws RemoteException;

  /** onSetReminderText */
  void d5(int newPreferenceInt) throws RemoteException;

  /** onNotifyDialJsonContent */
  void G2(String content) throws RemoteException;

  /** onGetDeviceDialCustom */
  void N2(int newPreferenceInt, int newPreferenceInt2, int newPreferenceInt3, int newPreferenceInt4) throws RemoteException;

  /** onGetChatgptAction */
  void P4(int newPreferenceInt) throws RemoteException;

  /** onSetPhontMode */
  void u2(int newPreferenceInt) throws RemoteException;

  /** onGetDeviceTime */
  void O4(int newPreferenceInt, String time) throws RemoteException;

  /** onGetSenserData */
  void h5(int result, long time1, int heartRate, int sleeptype) throws RemoteException;

  /** onSetEcgMode */
  void P0(int i, int newPreferenceInt) throws RemoteException;

  /** onNotifySmsRspNeedUpdate */
  void B0(byte[] bytes) throws RemoteException;

  /** onGetPhoneVolume */
  void M1() throws RemoteException;

  /** setAutoHeartMode */
  void J0(int newPreferenceInt2) throws RemoteException;

  /** onSetAntiLost */
  void I2(int newPreferenceInt) throws RemoteException;

  /** onGetDataByDay */
  void B2(int type, long recorddate, int mode, int value) throws RemoteException;

  /** onSetBloodOxygenMode */
  void T1(int state) throws RemoteException;

  /** onSetHourFormat */
  void Q0(int timeIndex) throws RemoteException;

  /** onGetDeviceInfo */
  void T5(int version, String macaddress, String vendorCode, String productCode, int result) throws RemoteException;

  /** onSetDeviceName */
  void H1(int type) throws RemoteException;

  /** onTemperatureModeChange */
  void L(int status) throws RemoteException;

  /** onGetTemperatureData */
  void t5(int surfaceTemp, int value) throws RemoteException;

  /** onGetOtaUpdate */
  void N1(int step, int progress) throws RemoteException;

  /** onGetOtaInfo */
  void V5(boolean isUpdate, String version, String path) throws RemoteException;

  /** onGetFactoryTestData */
  void R0(byte[] bytes) throws RemoteException;

  /** Not forwarded to Dart. */
  void j3() throws RemoteException;

  /** onSendWeather */
  void K3(int state) throws RemoteException;

  /** onGetCurSportData */
  void A4(int type, long timeNumeric, int step, int distance, int cal, int cursleeptime, int totalrunningtime, int totalsleeptime) throws RemoteException;

  /** onGetDeviceCode */
  void A(byte[] bytes) throws RemoteException;

  /** onReadCurrentSportData */
  void C4(int mode, String time, int step, int cal) throws RemoteException;

  /** onSetTemperatureMode */
  void C5(int state) throws RemoteException;

  /** onAuthDeviceResult */
  void o3(int newPreferenceInt) throws RemoteException;

  /** onSetReminder */
  void f2(int newPreferenceInt) throws RemoteException;

  /** onNotifyContactCrc */
  void z3(String contactCrc) throws RemoteException;

  /** onSetDeviceTime */
  void J2(int newPreferenceInt) throws RemoteException;

  /** onSensorStateChange */
  void H2(int value, int state) throws RemoteException;

  /** onGetDeviceAction */
  void m3(int value) throws RemoteException;

  /** onNotifyECardNeedUpdate */
  void v2(byte[] bytes) throws RemoteException;

  /** onGetMultipleSportData */
  void C0(int type, String recorddate, int mode, int value) throws RemoteException;

  /** onSetDeviceHeartRateArea */
  void u1(int newPreferenceInt) throws RemoteException;

  /** onSetDeviceCode */
  void G(int option) throws RemoteException;

  /** onGetDeviceRssi */
  void I3(int deviceRssi) throws RemoteException;

  /** onGetEcgHistoryData */
  void V4(int state, int[] values) throws RemoteException;

  /** onAuthSdkResult */
  void J5(int newPreferenceInt2) throws RemoteException;

  /** onReceiveSensorOxygenData */
  void y2(int state) throws RemoteException;

  /** onSetDeviceDialState */
  void L2() throws RemoteException;

  /** onGetEcgHistory */
  void E1(long timestamp, int number) throws RemoteException;

  /** onSetDeviceMode */
  void h2(int newPreferenceInt2) throws RemoteException;

  /** onNotifyClassicBtInfo */
  void d6(int type, int size, String deviceMac, String phoneMac) throws RemoteException;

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
      IInterface localInterface = binder.queryLocalInterface("com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback");
      if (localInterface instanceof IServiceCallback) {
        return (IServiceCallback) localInterface;
      }
      return null;
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }
  }
}

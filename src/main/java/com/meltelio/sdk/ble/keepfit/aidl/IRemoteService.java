/*
 * Defines a cross-process call contract for a device-control service and carries each call through
 * Android binder parcels in both directions. The caller gets an object from Stub.asInterface: the
 * service object itself when it lives in the same process, or a RemoteProxy around the IBinder
 * when it does not. Each proxy method writes the interface token and then its arguments into a
 * pooled Parcel, sends it under a fixed transaction code, then reads a status and a result back.
 * On the service side, Stub.onTransact switches on that code, checks the token, reads the
 * arguments in the same order, calls the abstract method the service implements, and writes the
 * status and result. Both sides must agree on every code, and on the order and type of every
 * argument. A single static default implementation can be set to answer calls whose code the
 * remote side does not handle.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each abstract method is one remote operation. The service extends Stub to supply the bodies, and
 * callers reach it through the object Stub.asInterface returns. Every method declares
 * RemoteException because a call can fail in the binder transport before the service code runs at
 * all.
 */
public interface IRemoteService
  extends IInterface
{
  /**
   * The call sends two string slots. A null for either one crosses as null. The int result is read
   * back exactly as the service's implementation returned it, so only that implementation gives it
   * meaning.
   */
  public abstract int bindDevice(String deviceName, String address)
    throws RemoteException;
  
  /**
   * The call sends one string slot holding the address. A null address is legal on the wire and
   * reaches the service as null, with no check on either side.
   */
  public abstract int connectDevice(String address)
          throws RemoteException;
  
  /**
   * The option is a Parcelable sent behind a presence flag of 1 or 0. A null option therefore
   * arrives as null, not as an empty object. A non-null one is rebuilt on the service side through
   * BleClientOption.CREATOR.
   */
  public abstract int connectWithOption(BleClientOption option)
          throws RemoteException;
  
  /**
   * The call sends two ints, type first and then period. Both are plain ints, so swapping them at
   * a call site compiles and transmits without any error.
   */
  public abstract int setPeriod(int type, int period)
          throws RemoteException;
  
  /**
   * Across processes the byte array crosses as a length-prefixed block and the service gets a
   * freshly created array, so changes it makes never reach the caller's array. A null array
   * arrives as null. In the same process asInterface returns the Stub itself, and the same array
   * reference is passed straight through.
   */
  public abstract int sendRawData(byte[] rawData)
          throws RemoteException;
  
  /**
   * This is one of only two methods with a boolean result; isConnected is the other. The result
   * crosses as an int, and the proxy treats any nonzero value as true. The arguments are written
   * in the order string, int, string, string.
   */
  public abstract boolean verifyPin(String deviceId, int reqCode, String timestamp, String signature)
          throws RemoteException;
  
  /**
   * The four ints are written and read strictly in declaration order. Reordering these parameters
   * means changing the proxy writes and the Stub reads together, or the values shift silently.
   */
  public abstract int setScheduleTime(int value1, int value2, int value3, int value4)
          throws RemoteException;
  
  /**
   * The flag is written as an int of 1 or 0, followed by six ints, for seven slots in all. The
   * receiving side treats any nonzero flag value as true.
   */
  public abstract int setAutoHeartMode(boolean enable, int startHour, int startMinute, int endHour, int endMinute, int heartInterval, int stepInterval)
    throws RemoteException;
  
  /**
   * The call sends three slots: the flag as 1 or 0, then duration, then pattern.
   */
  public abstract int setVibration(boolean enable, int duration, int pattern)
    throws RemoteException;
  
  /**
   * The call sends two slots: the flag as 1 or 0, then the mode int.
   */
  public abstract int setEcgMode(boolean enable, int mode)
    throws RemoteException;
  
  /**
   * The call sends three slots in order: the flag as 1 or 0, then mode, then brightness.
   */
  public abstract int setHeartRateMode(boolean enable, int mode, int brightness)
          throws RemoteException;
  
  /**
   * The call sends six slots: the flag, then five ints. The Stub reads the last one into a local
   * named displayFlags, but it reaches the flags parameter by position only.
   */
  public abstract int setDisplayConfig(boolean enable, int timeout, int brightness, int theme, int orientation, int flags)
          throws RemoteException;
  
  /**
   * The single boolean travels as an int of 1 or 0, and the service reads it back as true for any
   * nonzero value.
   */
  public abstract int setPhotoMode(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends a single int. Neither the proxy nor the Stub checks its range, so zero or
   * negative values are passed through unchanged.
   */
  public abstract int setSleepTime(int seconds)
          throws RemoteException;
  
  /**
   * The call sends three ints in declaration order, with no check on any of them.
   */
  public abstract int setTimeRange(int value1, int value2, int value3)
          throws RemoteException;
  
  /**
   * The call sends seven ints in declaration order. The Stub reads them inline as arguments, so
   * their order depends on Java evaluating arguments left to right.
   */
  public abstract int setUserProfile(int value1, int value2, int value3, int value4, int value5, int value6, int value7)
          throws RemoteException;
  
  /**
   * The call sends five ints in declaration order. No value is checked on either side of the
   * binder.
   */
  public abstract int setHeartRateConfig(int value1, int value2, int value3, int value4, int value5)
          throws RemoteException;
  
  /**
   * The call sends four ints in declaration order, using the same slot layout as setScheduleTime
   * and setGoalSteps. Only the transaction code separates these three calls.
   */
  public abstract int setRangeConfig(int value1, int value2, int value3, int value4)
          throws RemoteException;
  
  /**
   * The call sends eight ints, the longest argument list made only of ints. They are read back
   * inline in the same order.
   */
  public abstract int setWorkoutPlan(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot of 1 or 0.
   */
  public abstract int setLocationEnabled(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot of 1 or 0. The result int comes from the service unchanged.
   */
  public abstract int setBloodPressureMode(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends one int slot, with no range check on either side.
   */
  public abstract int setDeviceMode(int mode)
          throws RemoteException;
  
  /**
   * The call sends one int slot. Its parcel layout is identical to setDeviceMode's, and only the
   * transaction code tells the two apart.
   */
  public abstract int setScanMode(int mode)
          throws RemoteException;
  
  /**
   * The call sends four ints in declaration order.
   */
  public abstract int setGoalSteps(int value1, int value2, int value3, int value4)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot of 1 or 0.
   */
  public abstract int setSilentMode(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot. The proxy names the parameter value, but it is encoded like
   * every other flag.
   */
  public abstract int setAutoConnect(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot of 1 or 0. The int result is relayed as the service returned
   * it.
   */
  public abstract int scanDevice(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends one boolean slot of 1 or 0.
   */
  public abstract int setNotification(boolean enable)
          throws RemoteException;
  
  /**
   * The call sends an int and then a path string. Only the string crosses the binder; no code here
   * opens or checks that path.
   */
  public abstract int startFileOta(int mode, String filePath)
          throws RemoteException;
  
  /**
   * The call sends an int key and then a string value, which may be null.
   */
  public abstract int setSettingString(int key, String value)
          throws RemoteException;
  
  /**
   * The call takes a boolean despite its name. The boolean is sent as one slot of 1 or 0.
   */
  public abstract int disconnectDevice(boolean enable)
          throws RemoteException;
  
  /**
   * This call has no result value, so the reply carries only the status. The caller learns of a
   * failure only through an exception rethrown by readException.
   */
  public abstract void getOtaInfo(boolean enable)
          throws RemoteException;
  
  /**
   * The call has no arguments and no result. The request holds only the interface token, and the
   * reply holds only the status.
   */
  public abstract void closeConnection()
          throws RemoteException;
  
  /**
   * The call sends an int and then a string, in that order.
   */
  public abstract int sendMessage(int sourceType, String message)
          throws RemoteException;

  /**
   * The call sends a single string.
   */
  public abstract int setDeviceName(String name) throws RemoteException;
  
  /**
   * The call sends two string arrays and then a flag. The arrays travel independently, and nothing
   * here checks that names and phones have the same length. Either array may be null.
   */
  public abstract int syncContacts(String[] names, String[] phones, boolean enable)
          throws RemoteException;
  
  /**
   * The contact is a Parcelable sent behind a presence flag, so a null contact reaches the service
   * as null.
   */
  public abstract int addContact(ContactInfo contact)
          throws RemoteException;
  
  /**
   * The call sends two ints, type first and then index.
   */
  public abstract int queryRecord(int type, int index)
          throws RemoteException;
  
  /**
   * The call sends one int selector and returns the service's int unchanged.
   */
  public abstract int getRecordCount(int type)
          throws RemoteException;
  
  /**
   * The call sends one int, the address, and returns whatever int the service produces.
   */
  public abstract int readRegister(int address)
          throws RemoteException;
  
  /**
   * The card object is sent behind a presence flag and rebuilt through ECardInfo.CREATOR when the
   * flag is nonzero.
   */
  public abstract int sendCardInfo(ECardInfo cardInfo)
          throws RemoteException;
  
  /**
   * The encoding is identical to sendCardInfo's. Only the transaction code decides which of the
   * two service methods runs.
   */
  public abstract int removeCardInfo(ECardInfo cardInfo)
          throws RemoteException;
  
  /**
   * The SMS object is sent behind a presence flag and rebuilt through SmsRspInfo.CREATOR when
   * present.
   */
  public abstract int sendSmsInfo(SmsRspInfo smsInfo)
          throws RemoteException;
  
  /**
   * The encoding is identical to sendSmsInfo's. The transaction code alone selects this method.
   */
  public abstract int replySms(SmsRspInfo smsInfo)
          throws RemoteException;
  
  /**
   * The call sends one string. Its encoding matches connectDevice, removeDevice and checkDevice,
   * so only the code separates them.
   */
  public abstract int findDevice(String address)
          throws RemoteException;
  
  /**
   * The call sends a single nullable string.
   */
  public abstract int removeDevice(String address)
          throws RemoteException;
  
  /**
   * The call sends three slots in order: the flag as 1 or 0, the path string, then the fileName
   * string.
   */
  public abstract int initLog(boolean enable, String path, String fileName)
          throws RemoteException;
  
  /**
   * The call sends one string and returns the service's int.
   */
  public abstract int checkDevice(String address)
          throws RemoteException;
  
  /**
   * The call sends a string and then a byte array. Across processes the service receives its own
   * copy of the bytes.
   */
  public abstract int writeCharacteristic(String charUuid, byte[] charData)
          throws RemoteException;
  
  /**
   * The call has no arguments, so the request holds only the interface token. The result is a
   * single int.
   */
  public abstract int getStepCount()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns one int read from the reply.
   */
  public abstract int getSportMode()
          throws RemoteException;
  
  /**
   * The call takes no arguments. Only an int crosses back, so any larger data must reach the
   * caller some other way, such as the callback.
   */
  public abstract int getSleepData()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getHeartRate()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getSyncStatus()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getState()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getLastError()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getDeviceCount()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getMode()
          throws RemoteException;
  
  /**
   * The call sends one int, day, and returns one int.
   */
  public abstract int getMultipleSportData(int day)
          throws RemoteException;

  /**
   * The call sends one int selector and returns an int. Its layout matches queryFlag,
   * getNotifyLevel and getSensorValue.
   */
  public abstract int queryMode(int type)
          throws RemoteException;
  
  /**
   * The call sends one int selector and returns an int.
   */
  public abstract int queryFlag(int type)
          throws RemoteException;
  
  /**
   * The call sends one int selector and returns an int.
   */
  public abstract int getNotifyLevel(int type)
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getRssi()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getBatteryLevel()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getVersion()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getBleState()
          throws RemoteException;
  
  /**
   * This is one of two methods that return a string; getDeviceDetail is the other. A null result
   * written by the service comes back as null.
   */
  public abstract String getDeviceAddress()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getFirmwareVersion()
          throws RemoteException;
  
  /**
   * The call takes no arguments and returns an int.
   */
  public abstract int getHardwareVersion()
          throws RemoteException;
  
  /**
   * This call has the longest argument list: three strings followed by thirteen ints, sixteen
   * slots in all. A string comes back and may be null.
   */
  public abstract String getDeviceDetail(String userId, String token, String phone, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13)
          throws RemoteException;
  
  /**
   * The boolean result travels as an int. The proxy maps any nonzero value to true.
   */
  public abstract boolean isConnected()
          throws RemoteException;
  
  /**
   * The call sends one int selector and returns an int.
   */
  public abstract int getSensorValue(int type)
          throws RemoteException;
  
  /**
   * The callback is sent as a strong binder, so the service can call back into the caller's
   * process. A null callback writes a null binder.
   */
  public abstract void registerCallback(IServiceCallback callback)
          throws RemoteException;
  
  /**
   * The callback is encoded exactly as in registerCallback, as a strong binder or null.
   */
  public abstract void unregisterCallback(IServiceCallback callback)
          throws RemoteException;
  
  /**
   * This is the service-side base. A subclass implements the abstract methods, and the resulting
   * object is itself an IBinder that can be handed to other processes. Incoming transactions
   * arrive in onTransact.
   */
  public static abstract class Stub
    extends Binder
    implements IRemoteService
  {
    /**
     * Codes run from 1, the value of IBinder.FIRST_CALL_TRANSACTION, up to 74, one for each
     * interface method. Only this number identifies the method on the wire, so both processes must
     * use identical values. If one side shifted a code, calls would reach the wrong method and
     * read misaligned arguments.
     */
    static final int TRANSACTION_unregisterCallback = 1;
    static final int TRANSACTION_registerCallback = 2;
    static final int TRANSACTION_getVersion = 3;
    static final int TRANSACTION_connectWithOption = 4;
    static final int TRANSACTION_queryFlag = 5;
    static final int TRANSACTION_scanDevice = 6;
    static final int TRANSACTION_bindDevice = 7;
    static final int TRANSACTION_isConnected = 8;
    static final int TRANSACTION_getDeviceAddress = 9;
    static final int TRANSACTION_getOtaInfo = 10;
    static final int TRANSACTION_closeConnection = 11;
    static final int TRANSACTION_getSleepData = 12;
    static final int TRANSACTION_getSportMode = 13;
    static final int TRANSACTION_getBleState = 14;
    static final int TRANSACTION_queryMode = 15;
    static final int TRANSACTION_setNotification = 16;
    static final int TRANSACTION_setHeartRateConfig = 17;
    static final int TRANSACTION_setWorkoutPlan = 18;
    static final int TRANSACTION_getFirmwareVersion = 19;
    static final int TRANSACTION_getHeartRate = 20;
    static final int TRANSACTION_getRssi = 21;
    static final int TRANSACTION_setSleepTime = 22;
    static final int TRANSACTION_verifyPin = 23;
    static final int TRANSACTION_setVibration = 24;
    static final int TRANSACTION_setAutoHeartMode = 25;
    static final int TRANSACTION_getMode = 26;
    static final int TRANSACTION_getNotifyLevel = 27;
    static final int TRANSACTION_setPeriod = 28;
    static final int TRANSACTION_getLastError = 29;
    static final int TRANSACTION_getStepCount = 30;
    static final int TRANSACTION_setPhotoMode = 31;
    static final int TRANSACTION_setBloodPressureMode = 32;
    static final int TRANSACTION_readRegister = 33;
    static final int TRANSACTION_getMultipleSportData = 34;
    static final int TRANSACTION_getBatteryLevel = 35;
    static final int TRANSACTION_setHeartRateMode = 36;
    static final int TRANSACTION_initLog = 37;
    static final int TRANSACTION_setAutoConnect = 38;
    static final int TRANSACTION_sendRawData = 39;
    static final int TRANSACTION_getState = 40;
    static final int TRANSACTION_syncContacts = 41;
    static final int TRANSACTION_writeCharacteristic = 42;
    static final int TRANSACTION_setEcgMode = 43;
    static final int TRANSACTION_setScanMode = 44;
    static final int TRANSACTION_setDeviceName = 45;
    static final int TRANSACTION_getHardwareVersion = 46;
    static final int TRANSACTION_setUserProfile = 47;
    static final int TRANSACTION_setSettingString = 48;
    static final int TRANSACTION_queryRecord = 49;
    static final int TRANSACTION_disconnectDevice = 50;
    static final int TRANSACTION_getSyncStatus = 51;
    static final int TRANSACTION_getRecordCount = 52;
    static final int TRANSACTION_getSensorValue = 53;
    static final int TRANSACTION_setGoalSteps = 54;
    static final int TRANSACTION_getDeviceCount = 55;
    static final int TRANSACTION_setRangeConfig = 56;
    static final int TRANSACTION_setDisplayConfig = 57;
    static final int TRANSACTION_checkDevice = 58;
    static final int TRANSACTION_addContact = 59;
    static final int TRANSACTION_findDevice = 60;
    static final int TRANSACTION_connectDevice = 61;
    static final int TRANSACTION_setScheduleTime = 62;
    static final int TRANSACTION_setTimeRange = 63;
    static final int TRANSACTION_sendCardInfo = 64;
    static final int TRANSACTION_removeCardInfo = 65;
    static final int TRANSACTION_sendSmsInfo = 66;
    static final int TRANSACTION_replySms = 67;
    static final int TRANSACTION_setDeviceMode = 68;
    static final int TRANSACTION_sendMessage = 69;
    static final int TRANSACTION_getDeviceDetail = 70;
    static final int TRANSACTION_startFileOta = 71;
    static final int TRANSACTION_setLocationEnabled = 72;
    static final int TRANSACTION_removeDevice = 73;
    /**
     * This is the highest code in use. A new method needs a new, unused number, and both sides
     * must learn it together.
     */
    static final int TRANSACTION_setSilentMode = 74;
    
    /**
     * attachInterface registers this object under the descriptor string. That lets
     * queryLocalInterface in the same process return it directly, so asInterface can skip
     * parceling.
     */
    public Stub()
    {
      attachInterface(this, "com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
    }
    
    /**
     * Example: in the service's own process the binder is this Stub, queryLocalInterface finds it,
     * and every call becomes a plain Java call with no Parcel. From another process the binder has
     * no local interface, so a RemoteProxy wraps it. A null binder yields null.
     */
    public static IRemoteService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
      // The instanceof test ensures the cast below cannot fail, even if some other object is
      // registered under the same descriptor.
      if ((localInterface != null) && ((localInterface instanceof IRemoteService))) {
        return (IRemoteService)localInterface;
      }
      return new RemoteProxy(binder);
    }
    
    /**
     * The default implementation lives in a static field of RemoteProxy, so it is shared by every
     * proxy in the process.
     */
    public static IRemoteService getDefaultImpl() {
      return RemoteProxy.defaultImpl;
    }
    
    /**
     * Only one default implementation can ever be installed. Returns true when it installs one.
     */
    public static boolean setDefaultImpl(IRemoteService impl) {
      // This check runs before the null test. Once an implementation is set, even
      // setDefaultImpl(null) throws, so this method can neither clear nor replace it.
      if (RemoteProxy.defaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null)
      {
        RemoteProxy.defaultImpl = impl;
        return true;
      }
      // When the argument is null and none is set, the method returns false and the field stays
      // null. Proxies then keep reading the reply as the service left it.
      return false;
    }

    /**
     * The Stub is its own binder, so asBinder hands back this object.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each case reads arguments in exactly the order the matching proxy method wrote them. It then
     * calls the implementation and writes the status before the result, the order in which the
     * proxy reads them back. Remote calls run on a binder thread of the service process, while
     * same-process calls from asInterface never pass through here.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
      switch (code)
      {
        // This answers a request for the descriptor string. It skips enforceInterface because such
        // a request carries no token.
        case INTERFACE_TRANSACTION:
          reply.writeString("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          return true;

        case TRANSACTION_unregisterCallback:
          // enforceInterface reads the token the proxy wrote first and throws SecurityException if
          // it differs from this descriptor. It must come before any argument read, because the
          // token precedes the arguments in the parcel.
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          unregisterCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
          // A status is written even for void calls, because the proxy always calls readException
          // on the reply.
          reply.writeNoException();
          return true;

        // This mirrors unregisterCallback. The strong binder is turned back into an
        // IServiceCallback before being handed to the implementation.
        case TRANSACTION_registerCallback:
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          registerCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;

        // This is the plain getter pattern: there are no arguments to read, so the reply holds the
        // status followed by one int.
        case TRANSACTION_getVersion:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getVersion();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // This reads a Parcelable argument. The first int is the presence flag the proxy wrote.
        case TRANSACTION_connectWithOption:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          BleClientOption option = null;
          // A flag of 0 leaves option null. Any nonzero flag makes CREATOR consume the object's
          // fields from the parcel.
          if (data.readInt() != 0) {
            option = BleClientOption.CREATOR.createFromParcel(data);
          }
          int result = connectWithOption(option);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int is read and passed straight through. The result follows the status in the reply.
        case TRANSACTION_queryFlag:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = queryFlag(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A boolean argument arrives as an int.
        case TRANSACTION_scanDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // Any nonzero value counts as true. For example, a peer writing 2 still enables,
          // although the proxy here only ever writes 1 or 0.
          boolean enable = data.readInt() != 0 ? true : false;
          int result = scanDevice(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The two readString calls run left to right as Java evaluates arguments, so the name
        // comes first and the address second, matching the proxy's write order.
        case TRANSACTION_bindDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = bindDevice(data.readString(), data.readString());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // This is one of the two boolean results.
        case TRANSACTION_isConnected:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean result = isConnected();
          reply.writeNoException();
          // The boolean goes back as 1 or 0, and the proxy reads it with a nonzero test.
          reply.writeInt(result ? 1 : 0);
          return true;
        }

        // The string result is written after the status. A null result is written as null.
        case TRANSACTION_getDeviceAddress:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          String result = getDeviceAddress();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }

        // This is a void call with a flag argument: the reply carries only the status.
        case TRANSACTION_getOtaInfo:
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          getOtaInfo(data.readInt() != 0 ? true : false);
          reply.writeNoException();
          return true;

        // The request carries only the token. No argument is read and no result is written.
        case TRANSACTION_closeConnection:
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          closeConnection();
          reply.writeNoException();
          return true;

        // A getter: the reply is the status followed by one int.
        case TRANSACTION_getSleepData:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getSleepData();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no argument reads.
        case TRANSACTION_getSportMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getSportMode();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter: the reply is the status then an int.
        case TRANSACTION_getBleState:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getBleState();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int selector is read and passed through.
        case TRANSACTION_queryMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = queryMode(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case; a nonzero int means true.
        case TRANSACTION_setNotification:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setNotification(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Five readInt calls evaluated left to right fill value1 to value5 in the order the proxy
        // wrote them.
        case TRANSACTION_setHeartRateConfig:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setHeartRateConfig(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Eight ints are read inline in argument order.
        case TRANSACTION_setWorkoutPlan:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setWorkoutPlan(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getFirmwareVersion:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getFirmwareVersion();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getHeartRate:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getHeartRate();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getRssi:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getRssi();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A single int argument, read and forwarded without any check.
        case TRANSACTION_setSleepTime:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setSleepTime(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The reads run string, int, string, string in argument order. The boolean result is sent
        // back as 1 or 0.
        case TRANSACTION_verifyPin:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean result = verifyPin(data.readString(), data.readInt(), data.readString(), data.readString());
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return true;
        }

        // Flag, duration and pattern are read into locals in the proxy's write order.
        case TRANSACTION_setVibration:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int duration = data.readInt();
          int pattern = data.readInt();
          int result = setVibration(enable, duration, pattern);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Seven slots are read one by one: the flag, then six ints.
        case TRANSACTION_setAutoHeartMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // This uses a direct nonzero comparison, which gives the same result as the ternary form
          // used elsewhere.
          boolean enable = data.readInt() != 0;
          int startHour = data.readInt();
          int startMinute = data.readInt();
          int endHour = data.readInt();
          int endMinute = data.readInt();
          int heartInterval = data.readInt();
          int stepInterval = data.readInt();
          int result = setAutoHeartMode(enable, startHour, startMinute, endHour, endMinute, heartInterval, stepInterval);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getMode();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int selector is read.
        case TRANSACTION_getNotifyLevel:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getNotifyLevel(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Two ints are read inline: type first, then period.
        case TRANSACTION_setPeriod:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setPeriod(data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getLastError:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getLastError();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getStepCount:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getStepCount();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_setPhotoMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setPhotoMode(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_setBloodPressureMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setBloodPressureMode(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int is read and forwarded unchanged.
        case TRANSACTION_readRegister:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = readRegister(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int, day, is read.
        case TRANSACTION_getMultipleSportData:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getMultipleSportData(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getBatteryLevel:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getBatteryLevel();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Three slots are read into locals: the flag, mode and brightness.
        case TRANSACTION_setHeartRateMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int mode = data.readInt();
          int brightness = data.readInt();
          int result = setHeartRateMode(enable, mode, brightness);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The flag is read, then two strings, path before fileName.
        case TRANSACTION_initLog:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          String path = data.readString();
          String fileName = data.readString();
          int result = initLog(enable, path, fileName);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_setAutoConnect:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setAutoConnect(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A byte-array argument.
        case TRANSACTION_sendRawData:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // createByteArray reads the length prefix and builds a new array. A null written by the
          // proxy comes back as null.
          byte[] rawData = data.createByteArray();
          int result = sendRawData(rawData);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getState:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getState();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Two arrays are read and then the flag, in the same order the proxy wrote them.
        case TRANSACTION_syncContacts:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // createStringArray returns null when the proxy wrote a null array. Otherwise it
          // allocates an array of the written length.
          String[] names = data.createStringArray();
          String[] phones = data.createStringArray();
          boolean enable = data.readInt() != 0 ? true : false;
          int result = syncContacts(names, phones, enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A string is read, then a byte array.
        case TRANSACTION_writeCharacteristic:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          String charUuid = data.readString();
          byte[] charData = data.createByteArray();
          int result = writeCharacteristic(charUuid, charData);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The flag is read, then the mode int.
        case TRANSACTION_setEcgMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int mode = data.readInt();
          int result = setEcgMode(enable, mode);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int is read.
        case TRANSACTION_setScanMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setScanMode(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One nullable string is read.
        case TRANSACTION_setDeviceName:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          String name = data.readString();
          int result = setDeviceName(name);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getHardwareVersion:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getHardwareVersion();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Seven ints are read inline, left to right.
        case TRANSACTION_setUserProfile:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setUserProfile(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // An int key is read, then a string value.
        case TRANSACTION_setSettingString:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int key = data.readInt();
          String value = data.readString();
          int result = setSettingString(key, value);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Two ints are read inline: type, then index.
        case TRANSACTION_queryRecord:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = queryRecord(data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_disconnectDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = disconnectDevice(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getSyncStatus:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getSyncStatus();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int selector is read.
        case TRANSACTION_getRecordCount:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getRecordCount(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int selector is read.
        case TRANSACTION_getSensorValue:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getSensorValue(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Four ints are read inline.
        case TRANSACTION_setGoalSteps:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setGoalSteps(data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A getter with no arguments.
        case TRANSACTION_getDeviceCount:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = getDeviceCount();
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Four ints are read inline.
        case TRANSACTION_setRangeConfig:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setRangeConfig(data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Six slots are read: the flag, then five ints.
        case TRANSACTION_setDisplayConfig:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0;
          int timeout = data.readInt();
          int brightness = data.readInt();
          int theme = data.readInt();
          int orientation = data.readInt();
          int displayFlags = data.readInt();
          int result = setDisplayConfig(enable, timeout, brightness, theme, orientation, displayFlags);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One string is read.
        case TRANSACTION_checkDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = checkDevice(data.readString());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A presence-flagged Parcelable. A 0 flag passes a null contact to the implementation.
        case TRANSACTION_addContact:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          ContactInfo contact = null;
          if (data.readInt() != 0) {
            contact = ContactInfo.CREATOR.createFromParcel(data);
          }
          int result = addContact(contact);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One string is read.
        case TRANSACTION_findDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = findDevice(data.readString());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One string is read.
        case TRANSACTION_connectDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = connectDevice(data.readString());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Four ints are read inline.
        case TRANSACTION_setScheduleTime:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setScheduleTime(data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // Three ints are read inline.
        case TRANSACTION_setTimeRange:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setTimeRange(data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A presence-flagged ECardInfo, rebuilt through its CREATOR only when the flag is nonzero.
        case TRANSACTION_sendCardInfo:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          ECardInfo cardInfo = null;
          if (data.readInt() != 0) {
            cardInfo = ECardInfo.CREATOR.createFromParcel(data);
          }
          int result = sendCardInfo(cardInfo);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The same decoding as sendCardInfo, dispatched to removeCardInfo.
        case TRANSACTION_removeCardInfo:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          ECardInfo cardInfo = null;
          if (data.readInt() != 0) {
            cardInfo = ECardInfo.CREATOR.createFromParcel(data);
          }
          int result = removeCardInfo(cardInfo);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A presence-flagged SmsRspInfo.
        case TRANSACTION_sendSmsInfo:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          SmsRspInfo smsInfo = null;
          if (data.readInt() != 0) {
            smsInfo = SmsRspInfo.CREATOR.createFromParcel(data);
          }
          int result = sendSmsInfo(smsInfo);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The same decoding as sendSmsInfo, dispatched to replySms.
        case TRANSACTION_replySms:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          SmsRspInfo smsInfo = null;
          if (data.readInt() != 0) {
            smsInfo = SmsRspInfo.CREATOR.createFromParcel(data);
          }
          int result = replySms(smsInfo);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One int is read.
        case TRANSACTION_setDeviceMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = setDeviceMode(data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // An int is read, then a string.
        case TRANSACTION_sendMessage:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int sourceType = data.readInt();
          String message = data.readString();
          int result = sendMessage(sourceType, message);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // The largest request: three strings and then thirteen ints. The result is a string.
        case TRANSACTION_getDeviceDetail:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // All sixteen reads sit inside one argument list. Because Java evaluates arguments left
          // to right, they consume the slots in the proxy's write order.
          String result = getDeviceDetail(data.readString(), data.readString(), data.readString(),
                  data.readInt(), data.readInt(), data.readInt(), data.readInt(),
                  data.readInt(), data.readInt(), data.readInt(), data.readInt(),
                  data.readInt(), data.readInt(), data.readInt(), data.readInt(),
                  data.readInt());
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }

        // An int mode is read, then the path string.
        case TRANSACTION_startFileOta:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int mode = data.readInt();
          String filePath = data.readString();
          int result = startFileOta(mode, filePath);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_setLocationEnabled:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setLocationEnabled(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // One string is read.
        case TRANSACTION_removeDevice:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          int result = removeDevice(data.readString());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }

        // A flag case.
        case TRANSACTION_setSilentMode:
        {
          data.enforceInterface("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          boolean enable = data.readInt() != 0 ? true : false;
          int result = setSilentMode(enable);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
      }
      // Codes not matched above go to Binder.onTransact, which returns false for codes it does not
      // know. That false reaches the proxy's transact call and triggers the default-implementation
      // fallback.
      return super.onTransact(code, data, reply, flags);
    }

    // Client-side proxy that marshals calls across the binder.
    public static class RemoteProxy
            implements IRemoteService
    {
      /**
       * This is shared by every proxy instance and is set only through Stub.setDefaultImpl. It is
       * consulted only when transact returns false.
       */
      public static IRemoteService defaultImpl;
      /**
       * The binder all calls are sent through. It is fixed at construction and used by every
       * method.
       */
      public IBinder remote;

      /**
       * Stub.asInterface calls this only for a non-null binder without a local interface.
       */
      public RemoteProxy(IBinder binder)
      {
        this.remote = binder;
      }

      /**
       * The proxy is not a binder itself, so asBinder hands back the wrapped remote binder.
       */
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }

      /**
       * This is the proxy pattern every method follows. It obtains pooled request and reply
       * parcels, writes the token and arguments, and calls transact with flags 0, so the call
       * blocks until the service replies. It then reads the status and the result, and recycles
       * both parcels.
       */
      @Override
      public int getVersion()
              throws RemoteException
      {
        // Parcel.obtain takes parcels from a process-wide pool. Each one must be recycled exactly
        // once, which the finally block guarantees.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          // The token must be the first thing written, because the Stub's enforceInterface reads
          // it before any argument.
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // transact returns false when the service's onTransact does not handle the code. Only
          // then, and only if a default implementation exists, is the call answered locally. With
          // no default set, the method goes on to read a reply the service never filled, in which
          // readInt yields 0.
          if ((!this.remote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getVersion();
          }
          // readException rethrows any exception recorded in the reply. It must come before
          // readInt because the status precedes the result.
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          // Both parcels are recycled even when transact or readException throws. The int result
          // has already been copied out, so returning it is unaffected.
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag-only call, sent as 1 or 0.
       */
      @Override
      public int setAutoConnect(boolean value)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // The boolean becomes 1 for true and 0 for false. The Stub turns it back with a nonzero
          // test.
          _data.writeInt(value ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setAutoConnect, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setAutoConnect(value);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * This is a void call, so nothing is read after the status check.
       */
      @Override
      public void registerCallback(IServiceCallback cb)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // A null callback is sent as a null binder rather than throwing here.
          _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
          if ((!this.remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0)) && (Stub.getDefaultImpl() != null))
          {
            // The fallback receives the original callback object, not a binder.
            Stub.getDefaultImpl().registerCallback(cb);
            return;
          }
          _reply.readException();
          return;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A void call with a flag argument. The reply holds only the status.
       */
      @Override
      public void getOtaInfo(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_getOtaInfo, _data, _reply, 0)) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().getOtaInfo(enable);
            return;
          }
          _reply.readException();
          return;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Encoded the same way as registerCallback; only the transaction code differs.
       */
      @Override
      public void unregisterCallback(IServiceCallback cb)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
          if ((!this.remote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0)) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().unregisterCallback(cb);
            return;
          }
          _reply.readException();
          return;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument; the result is read after the status.
       */
      @Override
      public int queryFlag(int type)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          if ((!this.remote.transact(Stub.TRANSACTION_queryFlag, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().queryFlag(type);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument encoded as 1 or 0.
       */
      @Override
      public int setBloodPressureMode(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setBloodPressureMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setBloodPressureMode(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument with no range check; for example, -1 is sent unchanged.
       */
      @Override
      public int setSleepTime(int seconds)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(seconds);
          if ((!this.remote.transact(Stub.TRANSACTION_setSleepTime, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setSleepTime(seconds);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter; the request holds only the token. These locals are named data and reply rather
       * than _data and _reply, but the steps are the same.
       */
      @Override
      public int getHeartRate()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getHeartRate, data, reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getHeartRate();
          }
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The result is a boolean decoded from an int.
       */
      @Override
      public boolean isConnected()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().isConnected();
          }
          _reply.readException();
          // Any nonzero int counts as true, matching the Stub, which writes 1 or 0.
          return _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Writes the int and then the string, in the order the Stub reads them.
       */
      @Override
      public int sendMessage(int sourceType, String message)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(sourceType);
          _data.writeString(message);
          if ((!this.remote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().sendMessage(sourceType, message);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Three slots: the flag, duration and pattern.
       */
      @Override
      public int setVibration(boolean enable, int duration, int pattern)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          _data.writeInt(duration);
          _data.writeInt(pattern);
          if ((!this.remote.transact(Stub.TRANSACTION_setVibration, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setVibration(enable, duration, pattern);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int setNotification(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setNotification, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setNotification(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getBleState()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getBleState, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getBleState();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int scanDevice(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_scanDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().scanDevice(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Two string slots; their order is covered by the comment above the writes.
       */
      @Override
      public int bindDevice(String deviceName, String address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // The name goes before the address. Swapping these two writes would swap the values on
          // the service side without any error, because both are strings.
          _data.writeString(deviceName);
          _data.writeString(address);
          if ((!this.remote.transact(Stub.TRANSACTION_bindDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().bindDevice(deviceName, address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Seven slots: the flag as 1 or 0, then six ints in parameter order, matching the Stub's
       * reads one for one.
       */
      @Override
      public int setAutoHeartMode(boolean enable, int startHour, int startMinute, int endHour, int endMinute, int heartInterval, int stepInterval)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          _data.writeInt(startHour);
          _data.writeInt(startMinute);
          _data.writeInt(endHour);
          _data.writeInt(endMinute);
          _data.writeInt(heartInterval);
          _data.writeInt(stepInterval);
          if ((!this.remote.transact(Stub.TRANSACTION_setAutoHeartMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setAutoHeartMode(enable, startHour, startMinute, endHour, endMinute, heartInterval, stepInterval);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Two slots: the flag, then the mode.
       */
      @Override
      public int setEcgMode(boolean enable, int mode)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          // The mode is written as a full int.
          _data.writeInt(mode);
          if ((!this.remote.transact(Stub.TRANSACTION_setEcgMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setEcgMode(enable, mode);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments, using the unprefixed local names.
       */
      @Override
      public int getFirmwareVersion()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getFirmwareVersion, data, reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getFirmwareVersion();
          }
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The flag, then the path and fileName strings.
       */
      @Override
      public int initLog(boolean enable, String path, String fileName)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          _data.writeString(path);
          _data.writeString(fileName);
          if ((!this.remote.transact(Stub.TRANSACTION_initLog, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().initLog(enable, path, fileName);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A string-returning getter.
       */
      @Override
      public String getDeviceAddress()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getDeviceAddress, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getDeviceAddress();
          }
          _reply.readException();
          // readString after the status yields the service's string, or null if it returned null.
          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument.
       */
      @Override
      public int readRegister(int address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(address);
          if ((!this.remote.transact(Stub.TRANSACTION_readRegister, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().readRegister(address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Writes type before period, the order the Stub's inline reads expect.
       */
      @Override
      public int setPeriod(int type, int period)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          data.writeInt(type);
          data.writeInt(period);
          if ((!this.remote.transact(Stub.TRANSACTION_setPeriod, data, reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setPeriod(type, period);
          }
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * A single string argument.
       */
      @Override
      public int setDeviceName(String name)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // A null name is written as a null string and reaches the service as null.
          data.writeString(name);
          if ((!this.remote.transact(Stub.TRANSACTION_setDeviceName, data, reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setDeviceName(name);
          }
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getHardwareVersion()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getHardwareVersion, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getHardwareVersion();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single string argument, which may be null.
       */
      @Override
      public int connectDevice(String address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(address);
          if ((!this.remote.transact(Stub.TRANSACTION_connectDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().connectDevice(address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A Parcelable argument sent with a presence flag.
       */
      @Override
      public int connectWithOption(BleClientOption option)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // The flag 1 is written before the object's fields so the Stub knows to call CREATOR.
          // For a null option only the 0 is written.
          if (option != null) {
            _data.writeInt(1);
            option.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_connectWithOption, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().connectWithOption(option);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A byte-array argument.
       */
      @Override
      public int sendRawData(byte[] rawData)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // writeByteArray records the length and then the bytes. A null array is written so that
          // the Stub's createByteArray returns null.
          _data.writeByteArray(rawData);
          if ((!this.remote.transact(Stub.TRANSACTION_sendRawData, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().sendRawData(rawData);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * The request goes out as string, int, string, string. The result is a boolean decoded from
       * an int.
       */
      @Override
      public boolean verifyPin(String deviceId, int reqCode, String timestamp, String signature)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(deviceId);
          _data.writeInt(reqCode);
          _data.writeString(timestamp);
          _data.writeString(signature);
          if ((!this.remote.transact(Stub.TRANSACTION_verifyPin, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().verifyPin(deviceId, reqCode, timestamp, signature);
          }
          _reply.readException();
          // Any nonzero reply value means true.
          return _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Four ints in parameter order.
       */
      @Override
      public int setScheduleTime(int value1, int value2, int value3, int value4)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          if ((!this.remote.transact(Stub.TRANSACTION_setScheduleTime, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setScheduleTime(value1, value2, value3, value4);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Three slots: the flag, mode and brightness.
       */
      @Override
      public int setHeartRateMode(boolean enable, int mode, int brightness)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          _data.writeInt(mode);
          _data.writeInt(brightness);
          if ((!this.remote.transact(Stub.TRANSACTION_setHeartRateMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setHeartRateMode(enable, mode, brightness);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Six slots: the flag, then five ints in parameter order.
       */
      @Override
      public int setDisplayConfig(boolean enable, int timeout, int brightness, int theme, int orientation, int flags)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          _data.writeInt(timeout);
          _data.writeInt(brightness);
          _data.writeInt(theme);
          _data.writeInt(orientation);
          _data.writeInt(flags);
          if ((!this.remote.transact(Stub.TRANSACTION_setDisplayConfig, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setDisplayConfig(enable, timeout, brightness, theme, orientation, flags);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int setPhotoMode(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setPhotoMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setPhotoMode(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Three ints in parameter order.
       */
      @Override
      public int setTimeRange(int value1, int value2, int value3)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          if ((!this.remote.transact(Stub.TRANSACTION_setTimeRange, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setTimeRange(value1, value2, value3);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Seven ints in parameter order.
       */
      @Override
      public int setUserProfile(int value1, int value2, int value3, int value4, int value5, int value6, int value7)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          _data.writeInt(value5);
          _data.writeInt(value6);
          _data.writeInt(value7);
          if ((!this.remote.transact(Stub.TRANSACTION_setUserProfile, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setUserProfile(value1, value2, value3, value4, value5, value6, value7);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Five ints in parameter order.
       */
      @Override
      public int setHeartRateConfig(int value1, int value2, int value3, int value4, int value5)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          _data.writeInt(value5);
          if ((!this.remote.transact(Stub.TRANSACTION_setHeartRateConfig, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setHeartRateConfig(value1, value2, value3, value4, value5);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Four ints in parameter order.
       */
      @Override
      public int setRangeConfig(int value1, int value2, int value3, int value4)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          if ((!this.remote.transact(Stub.TRANSACTION_setRangeConfig, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setRangeConfig(value1, value2, value3, value4);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Eight ints in parameter order.
       */
      @Override
      public int setWorkoutPlan(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          _data.writeInt(value5);
          _data.writeInt(value6);
          _data.writeInt(value7);
          _data.writeInt(value8);
          if ((!this.remote.transact(Stub.TRANSACTION_setWorkoutPlan, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setWorkoutPlan(value1, value2, value3, value4, value5, value6, value7, value8);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int setLocationEnabled(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setLocationEnabled, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setLocationEnabled(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument.
       */
      @Override
      public int setDeviceMode(int mode)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(mode);
          if ((!this.remote.transact(Stub.TRANSACTION_setDeviceMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setDeviceMode(mode);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument.
       */
      @Override
      public int setScanMode(int mode)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(mode);
          if ((!this.remote.transact(Stub.TRANSACTION_setScanMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setScanMode(mode);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Four ints in parameter order.
       */
      @Override
      public int setGoalSteps(int value1, int value2, int value3, int value4)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          if ((!this.remote.transact(Stub.TRANSACTION_setGoalSteps, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setGoalSteps(value1, value2, value3, value4);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int setSilentMode(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_setSilentMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setSilentMode(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Writes the int mode first and then the path string, matching the Stub's reads.
       */
      @Override
      public int startFileOta(int mode, String filePath)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(mode);
          _data.writeString(filePath);
          if ((!this.remote.transact(Stub.TRANSACTION_startFileOta, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().startFileOta(mode, filePath);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Writes the int key first and then the string value.
       */
      @Override
      public int setSettingString(int key, String value)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(key);
          _data.writeString(value);
          if ((!this.remote.transact(Stub.TRANSACTION_setSettingString, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().setSettingString(key, value);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A flag argument.
       */
      @Override
      public int disconnectDevice(boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_disconnectDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().disconnectDevice(enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A void call with no arguments. The request holds only the token.
       */
      @Override
      public void closeConnection()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_closeConnection, _data, _reply, 0)) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().closeConnection();
            return;
          }
          _reply.readException();
          return;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Two string arrays and then a flag.
       */
      @Override
      public int syncContacts(String[] names, String[] phones, boolean enable)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          // Each array is written with its own length, so names and phones may differ in length. A
          // null array is written so that the Stub reads null.
          _data.writeStringArray(names);
          _data.writeStringArray(phones);
          _data.writeInt(enable ? 1 : 0);
          if ((!this.remote.transact(Stub.TRANSACTION_syncContacts, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().syncContacts(names, phones, enable);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A Parcelable argument sent behind a presence flag of 1 or 0.
       */
      @Override
      public int addContact(ContactInfo contact)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if (contact != null) {
            _data.writeInt(1);
            contact.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_addContact, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().addContact(contact);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Two ints: type, then index.
       */
      @Override
      public int queryRecord(int type, int index)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          _data.writeInt(index);
          if ((!this.remote.transact(Stub.TRANSACTION_queryRecord, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().queryRecord(type, index);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int selector.
       */
      @Override
      public int getRecordCount(int type)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          if ((!this.remote.transact(Stub.TRANSACTION_getRecordCount, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getRecordCount(type);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A presence-flagged ECardInfo; with a null card only the 0 is written.
       */
      @Override
      public int sendCardInfo(ECardInfo cardInfo)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if (cardInfo != null) {
            _data.writeInt(1);
            cardInfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_sendCardInfo, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().sendCardInfo(cardInfo);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Encoded exactly like sendCardInfo, under the removeCardInfo code.
       */
      @Override
      public int removeCardInfo(ECardInfo cardInfo)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if (cardInfo != null) {
            _data.writeInt(1);
            cardInfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_removeCardInfo, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().removeCardInfo(cardInfo);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A presence-flagged SmsRspInfo.
       */
      @Override
      public int sendSmsInfo(SmsRspInfo smsInfo)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if (smsInfo != null) {
            _data.writeInt(1);
            smsInfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_sendSmsInfo, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().sendSmsInfo(smsInfo);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Encoded exactly like sendSmsInfo, under the replySms code.
       */
      @Override
      public int replySms(SmsRspInfo smsInfo)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if (smsInfo != null) {
            _data.writeInt(1);
            smsInfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          if ((!this.remote.transact(Stub.TRANSACTION_replySms, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().replySms(smsInfo);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single string argument.
       */
      @Override
      public int findDevice(String address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(address);
          if ((!this.remote.transact(Stub.TRANSACTION_findDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().findDevice(address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single string argument.
       */
      @Override
      public int removeDevice(String address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(address);
          if ((!this.remote.transact(Stub.TRANSACTION_removeDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().removeDevice(address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single string argument.
       */
      @Override
      public int checkDevice(String address)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(address);
          if ((!this.remote.transact(Stub.TRANSACTION_checkDevice, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().checkDevice(address);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Writes the string, then the byte array.
       */
      @Override
      public int writeCharacteristic(String charUuid, byte[] charData)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(charUuid);
          _data.writeByteArray(charData);
          if ((!this.remote.transact(Stub.TRANSACTION_writeCharacteristic, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().writeCharacteristic(charUuid, charData);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getStepCount()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getStepCount, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getStepCount();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getSportMode()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getSportMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getSportMode();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getSleepData()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getSleepData, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getSleepData();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getSyncStatus()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getSyncStatus, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getSyncStatus();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getState()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getState, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getState();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getLastError()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getLastError, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getLastError();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getDeviceCount()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getDeviceCount, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getDeviceCount();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getMode()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getMode();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int argument, day.
       */
      @Override
      public int getMultipleSportData(int day)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(day);
          if ((!this.remote.transact(Stub.TRANSACTION_getMultipleSportData, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getMultipleSportData(day);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int selector.
       */
      @Override
      public int queryMode(int type)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          if ((!this.remote.transact(Stub.TRANSACTION_queryMode, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().queryMode(type);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int selector.
       */
      @Override
      public int getNotifyLevel(int type)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          if ((!this.remote.transact(Stub.TRANSACTION_getNotifyLevel, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getNotifyLevel(type);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getRssi()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getRssi, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getRssi();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A getter with no arguments.
       */
      @Override
      public int getBatteryLevel()
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          if ((!this.remote.transact(Stub.TRANSACTION_getBatteryLevel, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getBatteryLevel();
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Sixteen arguments and a string result. The fallback passes the same sixteen values to the
       * default implementation.
       */
      @Override
      public String getDeviceDetail(String userId, String token, String phone, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          // After the token come three strings and then thirteen ints. The Stub reads them inline
          // in this exact sequence.
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeString(userId);
          _data.writeString(token);
          _data.writeString(phone);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          _data.writeInt(value5);
          _data.writeInt(value6);
          _data.writeInt(value7);
          _data.writeInt(value8);
          _data.writeInt(value9);
          _data.writeInt(value10);
          _data.writeInt(value11);
          _data.writeInt(value12);
          _data.writeInt(value13);
          if ((!this.remote.transact(Stub.TRANSACTION_getDeviceDetail, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getDeviceDetail(userId, token, phone, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
          }
          _reply.readException();
          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single int selector. The result is read after the status, as in every int-returning
       * call.
       */
      @Override
      public int getSensorValue(int type)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.meltelio.sdk.ble.keepfit.aidl.IRemoteService");
          _data.writeInt(type);
          if ((!this.remote.transact(Stub.TRANSACTION_getSensorValue, _data, _reply, 0)) && (Stub.getDefaultImpl() != null)) {
            return Stub.getDefaultImpl().getSensorValue(type);
          }
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}

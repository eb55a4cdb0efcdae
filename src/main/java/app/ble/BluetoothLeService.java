package app.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.meltelio.sdk.ble.keepfit.aidl.BleClientOption;
import com.meltelio.sdk.ble.keepfit.aidl.ContactInfo;
import com.meltelio.sdk.ble.keepfit.aidl.ECardInfo;
import com.meltelio.sdk.ble.keepfit.aidl.IRemoteService;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.aidl.SmsRspInfo;
import com.meltelio.sdk.ble.keepfit.service.OtaDial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.util.PrefsHelper;

/**
 * The band's BLE link, handed to clients as IRemoteService. It scans for the band, connects over
 * GATT, turns on the band's notifications and writes its commands, and raises the IServiceCallback
 * methods as the band answers.
 *
 * <p>The band advertises its name and, under the 16-bit service data UUID FEF5 (bytes F5 FE in the
 * record), ver (2 bytes), cid (2), did (2), bindFlag (1) and bindState (1), each passed on as hex.
 *
 * <p>Frames, on service FF00 (the phone writes FF02, the band notifies FF01): a command byte, then
 * its values, each a big-endian int32 unless said otherwise.
 * <pre>
 * 0x01 INFO        phone: -                    band: version, vendor, product, crc
 * 0x02 BATTERY     phone: -                    band: level, charging (1) or not (0)
 * 0x03 SPORT       phone: -                    band: type, time, steps, distance, kcal, sleep, running, total sleep
 * 0x04 DAY         phone: type, day            band: a frame a record: type, time, steps, value
 * 0x05 DAY_END                                 band: type, time
 * 0x06 MULTI       phone: day                  band: a frame a record: flag, time, mode, value
 * 0x07 NAME        phone: the name in UTF-8    band: result
 * 0x08 MODE        phone: type                 band: result
 * 0x09 PHOTO       phone: on                   band: result
 * 0x0A HEART       phone: on, interval, flags  band, while on: time, heart rate, sleep state
 * 0x0B AUTO_HEART  phone: on, start hour, start minute, end hour, end minute, interval, duration
 *                                              band: result
 * 0x0C PRESSURE    phone: on                   band: result
 * 0x0D ECG         phone: on, mode             band, while on: state, then the samples
 * 0x0E SENSOR                                  band: type, state
 * 0x10 DISPATCH    phone: code (1: into OTA mode)
 * 0x11 DIAL_MODE   phone: mode (0: back to normal)
 * 0x12 OTA_READY                               band: - (a connection made in OTA or dial mode is ready)
 * 0x13 OTA_DATA    phone: raw bytes of the file
 * 0x14 OTA_END     phone: the file's length    band: OTA_DONE 0x15, status (0 when it holds it all)
 * 0x20 and up      the settings that have no answer of their own, an id each, with their values:
 *                  booleans as int32 1 or 0, strings in UTF-8 ending in 0, parcelables marshalled
 * </pre>
 * Times are seconds since 1970.
 */
public class BluetoothLeService extends Service {
    public static final String TAG = "BluetoothLeService";
    public static final UUID SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid FACTORY_UUID = ParcelUuid.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    public static final String FACTORY_SERVICE_DATA = "F5FE";

    public static final byte CMD_INFO = 0x01, CMD_BATTERY = 0x02, CMD_SPORT = 0x03, CMD_DAY = 0x04,
            CMD_DAY_END = 0x05, CMD_MULTI = 0x06, CMD_NAME = 0x07, CMD_MODE = 0x08, CMD_PHOTO = 0x09,
            CMD_HEART = 0x0A, CMD_AUTO_HEART = 0x0B, CMD_PRESSURE = 0x0C, CMD_ECG = 0x0D, CMD_SENSOR = 0x0E,
            CMD_DISPATCH = 0x10, CMD_DIAL_MODE = 0x11, CMD_OTA_READY = 0x12, CMD_OTA_DATA = 0x13,
            CMD_OTA_END = 0x14, CMD_OTA_DONE = 0x15;

    /** The client's callback, set by registerCallback. */
    public IServiceCallback serviceCallback;
    public OtaUpdater otaUpdater;
    public OtaDial otaDial;

    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    /** True once the band's notifications are on; writes wait for it. */
    private boolean ready;
    private final ArrayDeque<byte[]> writes = new ArrayDeque<>();
    private boolean writing;
    private int lastStatus = BluetoothGatt.GATT_SUCCESS;
    private boolean autoConnect;
    private int scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
    private boolean scanning;
    /** By MAC, what each band advertised: ver, cid, did, bindFlag, bindState. */
    private final Map<String, String[]> advertised = new HashMap<>();
    /** The band put in OTA mode, which the next scan connects OtaUpdater to. */
    private String otaAddress;
    private File logFile;

    private interface Event {
        void raise(IServiceCallback callback) throws RemoteException;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper.init(this);
        adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        otaUpdater = new OtaUpdater(this);
        otaDial = new OtaDial(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        scanLeDevice(false);
        disconnectGatt();
        super.onDestroy();
    }

    // ---------------------------------------------------------------------------------------------
    // Scanning and the connection
    // ---------------------------------------------------------------------------------------------

    public void scanLeDevice(boolean enable) {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        if (enable) {
            scanning = true;
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(scanMode).build(), scanCallback);
        } else if (scanning) {
            scanning = false;
            scanner.stopScan(scanCallback);
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice found = result.getDevice();
            String address = found.getAddress();
            ScanRecord record = result.getScanRecord();
            byte[] data = record == null ? null : record.getServiceData(FACTORY_UUID);
            String[] info = {"", "", "", "", ""};
            String factory = "";
            if (data != null && data.length >= 8) {
                info = new String[] {hex(data, 0, 2), hex(data, 2, 2), hex(data, 4, 2), hex(data, 6, 1), hex(data, 7, 1)};
                factory = FACTORY_SERVICE_DATA;
                advertised.put(address, info);
            }
            final String[] values = info;
            final String factoryData = factory;
            final String name = record == null ? null : record.getDeviceName();
            raise(cb -> cb.onScanCallback(name, address, result.getRssi(), values[0], values[1], values[2], values[3], values[4], factoryData));
            if (address.equals(otaAddress)) {
                otaAddress = null;
                scanLeDevice(false);
                otaUpdater.connect(found);
            }
        }
    };

    private int connect(String address) {
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return -1;
        }
        disconnectGatt();
        device = adapter.getRemoteDevice(address);
        setState(BluetoothProfile.STATE_CONNECTING);
        gatt = device.connectGatt(this, autoConnect, gattCallback);
        return 0;
    }

    public void disconnectGatt() {
        BluetoothGatt current = gatt;
        gatt = null;
        ready = false;
        writing = false;
        writes.clear();
        if (current != null) {
            current.disconnect();
            current.close();
        }
        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            setState(BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private void setState(int state) {
        connectionState = state;
        log("connection state " + state);
        raise(cb -> cb.onConnectStateChanged(state));
    }

    private boolean connected() {
        return gatt != null && connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /** Turns on the band's notifications: the answer comes as onDescriptorWrite. */
    public static boolean enableNotifications(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        if (notify == null || !gatt.setCharacteristicNotification(notify, true)) {
            return false;
        }
        BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(cccd);
    }

    /** Writes one frame to the band's write characteristic. */
    public static boolean writeFrame(BluetoothGatt gatt, byte[] frame) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (write == null) {
            return false;
        }
        write.setValue(frame);
        return gatt.writeCharacteristic(write);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            lastStatus = status;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                setState(newState);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnectGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g == gatt && !enableNotifications(g)) {
                log("the band's notify characteristic is missing");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (g == gatt) {
                ready = status == BluetoothGatt.GATT_SUCCESS;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (g != gatt) {
                return;
            }
            lastStatus = status;
            byte[] value = characteristic.getValue();
            raise(cb -> cb.onCharacteristicWrite(characteristic.getUuid().toString(), value, status));
            writing = false;
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (g != gatt) {
                return;
            }
            raise(cb -> cb.onCharacteristicChanged(characteristic.getUuid().toString(), value));
            onFrame(value);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (g == gatt) {
                raise(cb -> cb.onGetDeviceRssi(rssi));
            }
        }
    };

    /** Queues a frame for the band; -1 when no band is connected. */
    private int write(byte[] frame) {
        if (!connected()) {
            return -1;
        }
        writes.add(frame);
        writeNext();
        return 0;
    }

    private void writeNext() {
        if (writing || !ready || writes.isEmpty()) {
            return;
        }
        writing = true;
        if (!writeFrame(gatt, writes.poll())) {
            writing = false;
            log("a write was refused");
        }
    }

    /** A frame: the command byte, then each value (see the frames at the top). */
    private static byte[] frame(int command, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(command);
        for (Object value : values) {
            if (value instanceof Boolean) {
                value = (Boolean) value ? 1 : 0;
            }
            if (value instanceof Integer) {
                out.write(ByteBuffer.allocate(4).putInt((Integer) value).array(), 0, 4);
            } else if (value instanceof String || value instanceof String[]) {
                for (String text : value instanceof String ? new String[] {(String) value} : (String[]) value) {
                    byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
                    out.write(bytes, 0, bytes.length);
                    out.write(0);
                }
            } else if (value instanceof byte[]) {
                out.write((byte[]) value, 0, ((byte[]) value).length);
            } else if (value instanceof Parcelable) {
                Parcel parcel = Parcel.obtain();
                ((Parcelable) value).writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    /** The band's answers and events, raised to the client. */
    private void onFrame(byte[] value) {
        ByteBuffer in = ByteBuffer.wrap(value);
        byte command = in.get();
        log("frame " + hex(value, 0, value.length));
        switch (command) {
            case CMD_INFO: {
                int version = in.getInt(), vendor = in.getInt(), product = in.getInt(), crc = in.getInt();
                String address = device.getAddress();
                raise(cb -> cb.onGetDeviceInfo(version, address, String.format("%04X", vendor), String.format("%04X", product), crc));
                break;
            }
            case CMD_BATTERY: {
                int level = in.getInt(), charging = in.getInt();
                raise(cb -> cb.onGetDeviceBattery(level, charging));
                break;
            }
            case CMD_SPORT: {
                int type = in.getInt(), time = in.getInt(), steps = in.getInt(), distance = in.getInt(),
                        kcal = in.getInt(), sleep = in.getInt(), running = in.getInt(), totalSleep = in.getInt();
                raise(cb -> cb.onGetCurSportData(type, time, steps, distance, kcal, sleep, running, totalSleep));
                break;
            }
            case CMD_DAY: {
                int type = in.getInt(), time = in.getInt(), steps = in.getInt(), record = in.getInt();
                raise(cb -> cb.onGetDataByDay(type, time, steps, record));
                break;
            }
            case CMD_DAY_END: {
                int type = in.getInt(), time = in.getInt();
                raise(cb -> cb.onGetDataByDayEnd(type, time));
                break;
            }
            case CMD_MULTI: {
                int flag = in.getInt(), time = in.getInt(), mode = in.getInt(), record = in.getInt();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time * 1000L));
                raise(cb -> cb.onGetMultipleSportData(flag, date, mode, record));
                break;
            }
            case CMD_NAME: {
                int result = in.getInt();
                raise(cb -> cb.onSetDeviceName(result));
                break;
            }
            case CMD_MODE: {
                int result = in.getInt();
                raise(cb -> cb.onSetDeviceMode(result));
                break;
            }
            case CMD_PHOTO: {
                int result = in.getInt();
                raise(cb -> cb.onSetPhotoMode(result));
                break;
            }
            case CMD_HEART: {
                int time = in.getInt(), heartRate = in.getInt(), sleep = in.getInt();
                raise(cb -> cb.onGetSensorData(0, time, heartRate, sleep));
                break;
            }
            case CMD_AUTO_HEART: {
                int result = in.getInt();
                raise(cb -> cb.onSetAutoHeartMode(result));
                break;
            }
            case CMD_PRESSURE: {
                int result = in.getInt();
                raise(cb -> cb.onSetBloodPressureMode(result));
                break;
            }
            case CMD_ECG: {
                int state = in.getInt();
                int[] samples = new int[in.remaining() / 4];
                in.asIntBuffer().get(samples);
                raise(cb -> cb.onGetEcgValue(state, samples));
                break;
            }
            case CMD_SENSOR: {
                int type = in.getInt(), state = in.getInt();
                raise(cb -> cb.onSensorStateChange(type, state));
                break;
            }
            default:
                break;
        }
    }

    private void raise(Event event) {
        IServiceCallback callback = serviceCallback;
        if (callback == null) {
            return;
        }
        try {
            event.raise(callback);
        } catch (RemoteException e) {
            Log.e(TAG, "callback failed", e);
        }
    }

    private void log(String message) {
        Log.i(TAG, message);
        if (logFile != null) {
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write(message + "\n");
            } catch (IOException e) {
                Log.e(TAG, "log file", e);
            }
        }
    }

    private static String hex(byte[] bytes, int offset, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            text.append(String.format("%02X", bytes[i]));
        }
        return text.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // OTA: OtaUpdater and OtaDial drive these.
    // ---------------------------------------------------------------------------------------------

    /** Sends the band a code; 1 puts it in OTA mode, and the next scan that finds it hands it to OtaUpdater. */
    public void dispatchCode(int code) {
        if (code == 1 && device != null) {
            otaAddress = device.getAddress();
        }
        write(frame(CMD_DISPATCH, code));
    }

    /** Puts the band in dial mode 1 or 2, ready to take a dial file. */
    public void applyMode(int mode) {
        write(frame(CMD_DIAL_MODE, mode));
    }

    // ---------------------------------------------------------------------------------------------
    // IRemoteService
    // ---------------------------------------------------------------------------------------------

    private final IRemoteService.Stub binder = new IRemoteService.Stub() {
        // MainActivity's connectBt: the band's name, then its MAC.
        @Override
        public int bindDevice(String deviceName, String address) {
            return connect(address);
        }

        @Override
        public int connectDevice(String address) {
            return connect(address);
        }

        @Override
        public int connectWithOption(BleClientOption option) {
            return option == null ? -1 : write(frame(0x20, option));
        }

        @Override
        public int setPeriod(int type, int period) {
            return write(frame(0x21, type, period));
        }

        @Override
        public int sendRawData(byte[] rawData) {
            return rawData == null ? -1 : write(rawData);
        }

        @Override
        public boolean verifyPin(String deviceId, int reqCode, String timestamp, String signature) {
            return write(frame(0x22, deviceId, reqCode, timestamp, signature)) == 0;
        }

        @Override
        public int setScheduleTime(int value1, int value2, int value3, int value4) {
            return write(frame(0x23, value1, value2, value3, value4));
        }

        @Override
        public int setAutoHeartMode(boolean enable, int startHour, int startMinute, int endHour, int endMinute, int interval, int duration) {
            return write(frame(CMD_AUTO_HEART, enable, startHour, startMinute, endHour, endMinute, interval, duration));
        }

        @Override
        public int setVibration(boolean enable, int duration, int pattern) {
            return write(frame(0x24, enable, duration, pattern));
        }

        // The ECG_SWITCH broadcast: ECG on or off, and its mode.
        @Override
        public int setEcgMode(boolean enable, int mode) {
            return write(frame(CMD_ECG, enable, mode));
        }

        // On or off, the interval, flags.
        @Override
        public int setHeartRateMode(boolean enable, int interval, int flags) {
            return write(frame(CMD_HEART, enable, interval, flags));
        }

        @Override
        public int setDisplayConfig(boolean enable, int timeout, int brightness, int theme, int orientation, int flags) {
            return write(frame(0x25, enable, timeout, brightness, theme, orientation, flags));
        }

        // MainActivity's startPhotoMode.
        @Override
        public int setPhotoMode(boolean enable) {
            return write(frame(CMD_PHOTO, enable));
        }

        @Override
        public int setSleepTime(int seconds) {
            return write(frame(0x26, seconds));
        }

        @Override
        public int setTimeRange(int value1, int value2, int value3) {
            return write(frame(0x27, value1, value2, value3));
        }

        @Override
        public int setUserProfile(int value1, int value2, int value3, int value4, int value5, int value6, int value7) {
            return write(frame(0x28, value1, value2, value3, value4, value5, value6, value7));
        }

        @Override
        public int setHeartRateConfig(int value1, int value2, int value3, int value4, int value5) {
            return write(frame(0x29, value1, value2, value3, value4, value5));
        }

        @Override
        public int setRangeConfig(int value1, int value2, int value3, int value4) {
            return write(frame(0x2A, value1, value2, value3, value4));
        }

        @Override
        public int setWorkoutPlan(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8) {
            return write(frame(0x2B, value1, value2, value3, value4, value5, value6, value7, value8));
        }

        @Override
        public int setLocationEnabled(boolean enable) {
            return write(frame(0x2C, enable));
        }

        @Override
        public int setBloodPressureMode(boolean enable) {
            return write(frame(CMD_PRESSURE, enable));
        }

        @Override
        public int setDeviceMode(int mode) {
            return write(frame(CMD_MODE, mode));
        }

        // The ScanSettings scan mode of later scans.
        @Override
        public int setScanMode(int mode) {
            scanMode = mode;
            return 0;
        }

        @Override
        public int setGoalSteps(int value1, int value2, int value3, int value4) {
            return write(frame(0x2D, value1, value2, value3, value4));
        }

        @Override
        public int setSilentMode(boolean enable) {
            return write(frame(0x2E, enable));
        }

        // Whether later connections reconnect by themselves (connectGatt's autoConnect).
        @Override
        public int setAutoConnect(boolean enable) {
            autoConnect = enable;
            return 0;
        }

        @Override
        public int scanDevice(boolean enable) {
            scanLeDevice(enable);
            return 0;
        }

        @Override
        public int setNotification(boolean enable) {
            return write(frame(0x2F, enable));
        }

        // The OTA mode and the file's path.
        @Override
        public int startFileOta(int mode, String filePath) {
            if (!connected()) {
                return -1;
            }
            otaDial.startOta(mode, filePath, device);
            return 0;
        }

        @Override
        public int setSettingString(int key, String value) {
            return write(frame(0x30, key, value));
        }

        // MainActivity's disconnectBt.
        @Override
        public int disconnectDevice(boolean enable) {
            disconnectGatt();
            return 0;
        }

        // Whether the client follows the update through to the band.
        @Override
        public void getOtaInfo(boolean notifyClient) {
            if (!connected()) {
                return;
            }
            String[] info = advertised.get(device.getAddress());
            otaUpdater.notifyClient = notifyClient;
            otaUpdater.checkUpdate(device.getAddress().replace(":", ""), info == null ? "" : info[2],
                    Math.max(getFirmwareVersion(), 0));
        }

        @Override
        public void closeConnection() {
            disconnectGatt();
        }

        @Override
        public int sendMessage(int sourceType, String message) {
            return write(frame(0x31, sourceType, message));
        }

        @Override
        public int setDeviceName(String name) {
            return name == null ? -1 : write(frame(CMD_NAME, name));
        }

        @Override
        public int syncContacts(String[] names, String[] phones, boolean enable) {
            return names == null || phones == null ? -1 : write(frame(0x32, enable, names, phones));
        }

        @Override
        public int addContact(ContactInfo contact) {
            return contact == null ? -1 : write(frame(0x33, contact));
        }

        // MainActivity's getDataByDay.
        @Override
        public int queryRecord(int type, int day) {
            return write(frame(CMD_DAY, type, day));
        }

        @Override
        public int getRecordCount(int type) {
            return write(frame(0x34, type));
        }

        @Override
        public int readRegister(int address) {
            return write(frame(0x35, address));
        }

        @Override
        public int sendCardInfo(ECardInfo cardInfo) {
            return cardInfo == null ? -1 : write(frame(0x36, cardInfo));
        }

        @Override
        public int removeCardInfo(ECardInfo cardInfo) {
            return cardInfo == null ? -1 : write(frame(0x37, cardInfo));
        }

        @Override
        public int sendSmsInfo(SmsRspInfo smsInfo) {
            return smsInfo == null ? -1 : write(frame(0x38, smsInfo));
        }

        @Override
        public int replySms(SmsRspInfo smsInfo) {
            return smsInfo == null ? -1 : write(frame(0x39, smsInfo));
        }

        // Makes the connected band signal itself.
        @Override
        public int findDevice(String address) {
            return checkDevice(address) == 1 ? write(frame(0x3A)) : -1;
        }

        // Forgets a band: its advertisement, and the connection when it is the connected one.
        @Override
        public int removeDevice(String address) {
            advertised.remove(address);
            if (checkDevice(address) == 1) {
                disconnectGatt();
            }
            return 0;
        }

        // MainActivity's log settings: on or off, the folder and the file, under the app's external files.
        @Override
        public int initLog(boolean enable, String folder, String file) {
            logFile = null;
            if (enable) {
                File dir = new File(getExternalFilesDir(null), folder);
                dir.mkdirs();
                logFile = new File(dir, file);
            }
            return 0;
        }

        // 1 when the address is the connected band's.
        @Override
        public int checkDevice(String address) {
            return connected() && device.getAddress().equalsIgnoreCase(address) ? 1 : 0;
        }

        @Override
        public int writeCharacteristic(String charUuid, byte[] charData) {
            return WRITE_UUID.toString().equalsIgnoreCase(charUuid) && charData != null ? write(charData) : -1;
        }

        // MainActivity's getCurSportData.
        @Override
        public int getStepCount() {
            return write(frame(CMD_SPORT));
        }

        @Override
        public int getSportMode() {
            return scanMode;
        }

        @Override
        public int getSleepData() {
            return write(frame(0x3B));
        }

        @Override
        public int getHeartRate() {
            return write(frame(0x3C));
        }

        // 1 while writes wait to go out.
        @Override
        public int getSyncStatus() {
            return writing || !writes.isEmpty() ? 1 : 0;
        }

        // MainActivity's authorize check: 200 once the band is connected and its notifications are on.
        @Override
        public int getState() {
            return connected() && ready ? 200 : connectionState;
        }

        @Override
        public int getLastError() {
            return lastStatus;
        }

        // How many bands the scans have seen.
        @Override
        public int getDeviceCount() {
            return advertised.size();
        }

        @Override
        public int getMode() {
            return write(frame(0x3D));
        }

        @Override
        public int getMultipleSportData(int day) {
            return write(frame(CMD_MULTI, day));
        }

        @Override
        public int queryMode(int type) {
            return write(frame(0x3E, type));
        }

        @Override
        public int queryFlag(int type) {
            return write(frame(0x3F, type));
        }

        @Override
        public int getNotifyLevel(int type) {
            return write(frame(0x40, type));
        }

        // MainActivity's getDeviceRssi: the answer comes as onGetDeviceRssi.
        @Override
        public int getRssi() {
            return connected() && gatt.readRemoteRssi() ? 0 : -1;
        }

        // MainActivity's getDeviceBatery.
        @Override
        public int getBatteryLevel() {
            return write(frame(CMD_BATTERY));
        }

        // MainActivity's getDeviceInfo.
        @Override
        public int getVersion() {
            return write(frame(CMD_INFO));
        }

        @Override
        public int getBleState() {
            return connectionState;
        }

        // MainActivity's getConnectedDevice: the connected band's MAC, or "" (no device is no error).
        @Override
        public String getDeviceAddress() {
            return connected() ? device.getAddress() : "";
        }

        // The version the connected band advertised, or -1.
        @Override
        public int getFirmwareVersion() {
            String[] info = connected() ? advertised.get(device.getAddress()) : null;
            return info == null ? -1 : Integer.parseInt(info[0], 16);
        }

        @Override
        public int getHardwareVersion() {
            return write(frame(0x41));
        }

        // Sends the details to the band; the answer is the band's MAC, or null when nothing was sent.
        @Override
        public String getDeviceDetail(String userId, String token, String phone, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13) {
            return write(frame(0x42, userId, token, phone, value1, value2, value3, value4, value5, value6,
                    value7, value8, value9, value10, value11, value12, value13)) == 0 ? device.getAddress() : null;
        }

        @Override
        public boolean isConnected() {
            return connected();
        }

        @Override
        public int getSensorValue(int type) {
            return write(frame(0x43, type));
        }

        @Override
        public void registerCallback(IServiceCallback callback) {
            serviceCallback = callback;
        }

        @Override
        public void unregisterCallback(IServiceCallback callback) {
            if (callback != null && serviceCallback != null && serviceCallback.asBinder() == callback.asBinder()) {
                serviceCallback = null;
            }
        }
    };
}

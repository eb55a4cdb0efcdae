// Stand-in for the smart band, a device: there is no radio here. It advertises to the scans
// Robolectric's LE scanner shadow holds, takes each GATT connection the app makes to its MAC (through
// the device shadow's connection interceptor), reads the service's frames from the writes and
// answers them from the state it holds, which a run or a test sets, as notifications posted to the
// main looper. While heart-rate or ECG mode is on it streams samples. The frames are the ones
// described at the top of app.ble.BluetoothLeService.
package band;

import static app.ble.BluetoothLeService.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public class Band {
    public final String mac;
    public String name = "B-Ring";
    public int rssi = -58;
    /** Whether the advertisement carries the factory service data. */
    public boolean factoryData = true;
    public int version = 5, cid = 0x0A01, did = 0x1234, bindFlag = 1, bindState = 0;
    public int vendor = 0x00A1, product = 0x00B2;
    public int battery = 80;
    public boolean charging;
    public int steps = 5432, distance = 3900, calories = 210, sleepMinutes = 0, runningMinutes = 35, totalSleepMinutes = 420;
    /** Records by day (0 is today): type, time, steps or mode, value. */
    public final Map<Integer, List<int[]>> dayRecords = new HashMap<>();
    /** Sports records by day: flag, time, mode, value. */
    public final Map<Integer, List<int[]>> multipleRecords = new HashMap<>();
    public int heartRate = 72, sleepState = 0;
    public int[] ecgSamples = {512, 530, 610, 880, 560, 500, 495};
    /** What the band was last told. */
    public int deviceMode, photoMode, pressureMode, ecgMode;
    public int[] autoHeart;
    public boolean heartOn, ecgOn;
    /** 0 normal, 1 OTA; the dial mode is separate. */
    public int otaMode, dialMode;
    /** The last file the band took whole. */
    public byte[] received;
    /** The settings with no answer of their own, by id. */
    public final Map<Integer, byte[]> settings = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final Set<Object> reached = Collections.newSetFromMap(new IdentityHashMap<>());

    /** One GATT connection: its Gatt, the app's callback, and the notify characteristic. */
    private static final class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }
    }

    public Band(String mac) {
        this.mac = mac;
    }

    public BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /**
     * Starts advertising: every 100 ms each scan running then that has not seen the band yet gets
     * its advertisement once.
     */
    public void advertise() {
        shadowOf(device()).setName(name);
        shadowOf(device()).setGattConnectionInterceptor(this::onConnection);
        handler.post(advertising);
    }

    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            ByteBuffer record = ByteBuffer.allocate(64);
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
            record.put((byte) (nameBytes.length + 1)).put((byte) ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE).put(nameBytes);
            if (factoryData) {
                record.put((byte) 11).put((byte) ScanRecord.DATA_TYPE_SERVICE_DATA_16_BIT).put((byte) 0xF5).put((byte) 0xFE)
                        .putShort((short) version).putShort((short) cid).putShort((short) did).put((byte) bindFlag).put((byte) bindState);
            }
            ScanResult result = new ScanResult(device(), ScanRecord.parseFromBytes(Arrays.copyOf(record.array(), record.position())),
                    rssi, SystemClock.elapsedRealtimeNanos());
            for (ShadowBluetoothLeScanner.ScanParams scan
                    : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans()) {
                // Each scan gets a single result, however long it runs, though the result is
                // reported as CALLBACK_TYPE_ALL_MATCHES. A real Android scanner with that callback
                // type calls onScanResult for every advertisement it hears, so it reports the same
                // device many times.
                if (scan.scanCallback() != null && reached.add(scan)) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
            handler.postDelayed(this, 100);
        }
    };

    /** A sensor's state changed, e.g. the band was taken off. */
    public void sensorStateChanged(int type, int state) {
        broadcast(CMD_SENSOR, type, state);
    }

    private void onConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setRssi(rssi);
        Link link = new Link(gatt, shadow.getGattCallback(), notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == 0) {
                    links.remove(link);
                }
                link.app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                link.app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                link.app.onDescriptorWrite(g, descriptor, status);
                if (otaMode != 0 || dialMode != 0) {
                    incoming.reset();
                    answer(link, CMD_OTA_READY);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                receive(link, characteristic.getValue());
                link.app.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
                link.app.onReadRemoteRssi(g, value, status);
            }
        });
        links.add(link);
        handler.post(gatt::connect);
    }

    private void receive(Link link, byte[] frame) {
        ByteBuffer in = ByteBuffer.wrap(frame);
        byte command = in.get();
        int now = (int) (System.currentTimeMillis() / 1000);
        switch (command) {
            case CMD_INFO:
                answer(link, CMD_INFO, version, vendor, product, 0);
                break;
            case CMD_BATTERY:
                answer(link, CMD_BATTERY, battery, charging ? 1 : 0);
                break;
            case CMD_SPORT:
                answer(link, CMD_SPORT, 0, now, steps, distance, calories, sleepMinutes, runningMinutes, totalSleepMinutes);
                break;
            case CMD_DAY: {
                int type = in.getInt(), day = in.getInt();
                for (int[] record : dayRecords.getOrDefault(day, new ArrayList<>())) {
                    if (record[0] == type) {
                        answer(link, CMD_DAY, record);
                    }
                }
                answer(link, CMD_DAY_END, type, now);
                break;
            }
            case CMD_MULTI:
                for (int[] record : multipleRecords.getOrDefault(in.getInt(), new ArrayList<>())) {
                    answer(link, CMD_MULTI, record);
                }
                break;
            case CMD_NAME:
                name = new String(frame, 1, frame.length - 2, StandardCharsets.UTF_8);
                answer(link, CMD_NAME, 0);
                break;
            case CMD_MODE:
                deviceMode = in.getInt();
                answer(link, CMD_MODE, 0);
                break;
            case CMD_PHOTO:
                photoMode = in.getInt();
                answer(link, CMD_PHOTO, 0);
                break;
            case CMD_HEART:
                heartOn = in.getInt() != 0;
                handler.removeCallbacks(heartStream);
                if (heartOn) {
                    handler.postDelayed(heartStream, 1000);
                }
                break;
            case CMD_AUTO_HEART:
                autoHeart = new int[7];
                in.asIntBuffer().get(autoHeart);
                answer(link, CMD_AUTO_HEART, 0);
                break;
            case CMD_PRESSURE:
                pressureMode = in.getInt();
                answer(link, CMD_PRESSURE, 0);
                break;
            case CMD_ECG:
                ecgOn = in.getInt() != 0;
                ecgMode = in.getInt();
                handler.removeCallbacks(ecgStream);
                if (ecgOn) {
                    handler.postDelayed(ecgStream, 200);
                }
                break;
            case CMD_DISPATCH:
                otaMode = in.getInt();
                break;
            case CMD_DIAL_MODE:
                dialMode = in.getInt();
                break;
            case CMD_OTA_DATA:
                incoming.write(frame, 1, frame.length - 1);
                break;
            case CMD_OTA_END: {
                boolean whole = in.getInt() == incoming.size();
                if (whole) {
                    received = incoming.toByteArray();
                    otaMode = 0;
                }
                incoming.reset();
                answer(link, CMD_OTA_DONE, whole ? 0 : 1);
                break;
            }
            default:
                settings.put((int) command, Arrays.copyOfRange(frame, 1, frame.length));
                break;
        }
    }

    private final Runnable heartStream = new Runnable() {
        @Override
        public void run() {
            broadcast(CMD_HEART, (int) (System.currentTimeMillis() / 1000), heartRate, sleepState);
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable ecgStream = new Runnable() {
        @Override
        public void run() {
            int[] values = new int[ecgSamples.length + 1];
            values[0] = 1;
            System.arraycopy(ecgSamples, 0, values, 1, ecgSamples.length);
            broadcast(CMD_ECG, values);
            handler.postDelayed(this, 200);
        }
    };

    private void broadcast(byte command, int... values) {
        for (Link link : new ArrayList<>(links)) {
            answer(link, command, values);
        }
    }

    private void answer(Link link, byte command, int... values) {
        ByteBuffer frame = ByteBuffer.allocate(1 + 4 * values.length).put(command);
        for (int value : values) {
            frame.putInt(value);
        }
        handler.post(() -> {
            if (links.contains(link) && shadowOf(link.gatt).isConnected()) {
                link.notify.setValue(frame.array());
                link.app.onCharacteristicChanged(link.gatt, link.notify, frame.array());
            }
        });
    }
}

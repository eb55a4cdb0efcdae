package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import app.ble.BluetoothLeService;

import java.nio.ByteBuffer;

/**
 * A connection of its own to the band for one transfer. It publishes its Gatt through
 * onProgressUpdate once connected, turns on the band's notifications, and hands the band's
 * answers to the request.
 */
public class DeviceTask {
    private final BluetoothLeService service;
    private final BluetoothDevice device;
    private final BleRequest request;

    public DeviceTask(BluetoothLeService service, BluetoothDevice device, BleRequest request) {
        this.service = service;
        this.device = device;
        this.request = request;
    }

    public void execute() {
        device.connectGatt(service, false, callback);
    }

    /** Called with the task's Gatt once it connects. */
    public void onProgressUpdate(BluetoothGatt... params) {
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                onProgressUpdate(gatt);
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothLeService.enableNotifications(gatt);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            request.onWritten(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (value[0] == BluetoothLeService.CMD_OTA_READY) {
                request.onReady(gatt);
            } else if (value[0] == BluetoothLeService.CMD_OTA_DONE) {
                request.onDone(ByteBuffer.wrap(value, 1, 4).getInt());
            }
        }
    };
}

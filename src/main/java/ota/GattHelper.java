package ota;

import android.bluetooth.BluetoothGatt;

/**
 * Keeps the first Gatt that a transfer task publishes.
 */
public class GattHelper {
    public static BluetoothGatt gatt;

    public static void setGatt(BluetoothGatt newGatt) {
        if (gatt == null) {
            gatt = newGatt;
        }
    }
}

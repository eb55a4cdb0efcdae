/*
 * Runs one transfer as a small state machine driven by GATT callbacks. onReady stores the
 * connection and then either defers to OtaDial or sends at once. Each acknowledged write advances
 * sent and schedules the next write on the main-thread handler. Failed writes go through retry,
 * and running out of retries or time goes through fail. The transferring flag makes every callback
 * a no-op once the transfer has ended.
 */
package ota;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import app.ble.BluetoothLeService;
import app.ble.OtaUpdater;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sends the payload over GATT as OTA_DATA frames of PACKET bytes, then OTA_END with its length,
 * reporting progress as onGetOtaUpdate(OtaUpdater.STEP_TRANSFER, percent), 101 on failure. The
 * dial's request (OtaDial's controller) asks OtaDial for its payload when the band is ready, and
 * tells it when the band holds everything.
 */
public class GattRequest extends BleRequest {
    /** Payload bytes in a frame: with the command byte, one 20-byte write. */
    public static final int PACKET = 19;

    private final BluetoothLeService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    /**
     * Counts the payload bytes the band has acknowledged; once it equals payload.length, writeNext
     * sends OTA_END instead of data.
     */
    private int sent;
    private int tries;
    private int percent;
    /**
     * 0 means not started. send calls start only in that case, so the timeout keeps counting
     * across resends until reset clears it.
     */
    private long startedAt;
    private boolean transferring;

    public GattRequest(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void reset() {
        transferring = false;
        sent = 0;
        startedAt = 0;
        handler.removeCallbacksAndMessages(null);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void finish() {
        if (gatt != null) {
            BluetoothLeService.writeFrame(gatt, new byte[] {BluetoothLeService.CMD_DIAL_MODE, 0, 0, 0, 0});
        }
    }

    @Override
    public void send(Intent data) {
        if (OtaActions.ACTION.equals(data.getAction()) && payload != null && gatt != null) {
            if (startedAt == 0) {
                start();
            }
            transferring = true;
            sent = 0;
            tries = 0;
            percent = -1;
            writeNext();
        }
    }

    @Override
    public void onReady(BluetoothGatt gatt) {
        this.gatt = gatt;
        if (service.otaDial.otaController == this) {
            service.otaDial.startUpdate();
        } else {
            send(new Intent(OtaActions.ACTION));
        }
    }

    private void writeNext() {
        if (!transferring) {
            return;
        }
        // With timeout 30 the limit is 30000 ms since start. The check runs only before a write,
        // not while waiting for an answer.
        if (timeout > 0 && SystemClock.elapsedRealtime() - startedAt > timeout * 1000L) {
            fail();
            return;
        }
        byte[] frame;
        // An empty payload skips this branch and sends OTA_END with 0 straight away.
        if (sent < payload.length) {
            // A 45-byte payload goes out as 19, 19 and 7 bytes, then OTA_END carrying 45; progress
            // reads 42, 84 and 100.
            byte[] packet = Arrays.copyOfRange(payload, sent, Math.min(sent + PACKET, payload.length));
            frame = ByteBuffer.allocate(1 + packet.length).put(BluetoothLeService.CMD_OTA_DATA).put(packet).array();
        } else {
            frame = ByteBuffer.allocate(5).put(BluetoothLeService.CMD_OTA_END).putInt(payload.length).array();
        }
        if (!BluetoothLeService.writeFrame(gatt, frame)) {
            retry();
        }
    }

    private void retry() {
        // tries resets after each acknowledged write, so the limit applies per frame. With
        // retryCount 2, the first two failures retry and the third fails.
        if (tries++ < retryCount) {
            handler.postDelayed(this::writeNext, interval);
        } else {
            fail();
        }
    }

    @Override
    public void onWritten(int status) {
        if (!transferring) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            retry();
            return;
        }
        tries = 0;
        // After the OTA_END write, sent already equals the length, so nothing more is written and
        // the band's onDone decides the outcome.
        if (sent < payload.length) {
            sent = Math.min(sent + PACKET, payload.length);
            report(sent * 100 / payload.length);
            handler.postDelayed(this::writeNext, interval);
        }
    }

    @Override
    public void onDone(int status) {
        if (!transferring) {
            return;
        }
        transferring = false;
        if (status != 0) {
            fail();
        } else if (service.otaDial.otaController == this) {
            service.otaDial.onOtaSuccess();
        } else {
            reset();
        }
    }

    private void fail() {
        transferring = false;
        // percent is cleared so that report never drops the error as a repeat.
        percent = -1;
        report(OtaUpdater.PROGRESS_ERROR);
        reset();
    }

    private void report(int newPercent) {
        if (newPercent == percent || service.serviceCallback == null) {
            return;
        }
        percent = newPercent;
        try {
            service.serviceCallback.onGetOtaUpdate(OtaUpdater.STEP_TRANSFER, newPercent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

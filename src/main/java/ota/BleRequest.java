package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

/**
 * A file transfer to the band and its settings. The payload goes out in packets, each write
 * retried up to retryCount times, with interval milliseconds between packets (setDelay says the
 * same), and the whole transfer given up after timeout seconds. DeviceTask hands it the band's
 * connection and answers.
 */
public abstract class BleRequest {
    public BluetoothDevice device;
    public byte[] payload;
    public int retryCount;
    /** Seconds; 0 waits for ever. */
    public int timeout;
    /** Milliseconds between packets. */
    public int interval;
    // Kept as given; this transfer's pacing needs no more than the settings above.
    public int window, offset, step, priority, chunkCount, flags;

    /** Drops the connection and the progress. */
    public abstract void reset();

    /** Back to the default settings: no retries, no timeout, no pause between packets. */
    public void init() {
        retryCount = 0;
        timeout = 0;
        interval = 0;
    }

    /** The timeout counts from here. */
    public abstract void start();

    /** Tells the band it has the whole file. */
    public abstract void finish();

    /** Drops the payload. */
    public void clear() {
        payload = null;
    }

    /** Sends the payload, when the Intent's action is OtaActions.ACTION. */
    public abstract void send(Intent data);

    /** The task's connection is ready and the band waits for the file. */
    public abstract void onReady(BluetoothGatt gatt);

    /** A packet's write finished with this GATT status. */
    public abstract void onWritten(int status);

    /** The band's last word on the file: 0 when it holds it all. */
    public abstract void onDone(int status);

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setDelay(int delay) {
        this.interval = delay;
    }

    public void setWindow(int window) {
        this.window = window;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}

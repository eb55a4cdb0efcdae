/*
 * Decides whether a BLE device should get new firmware and then drives the update. checkUpdate
 * reuses a per-device JSON descriptor cached in preferences while it is younger than its expire
 * hours; otherwise it fetches one over HTTP, caches it and starts a download. checkVersion applies
 * the address filter and version comparison and reports through
 * service.serviceCallback.onGetOtaInfo. downloadFirmware saves the image to filePath and checks
 * its MD5. When notifyClient is set, finishUpdate disconnects the device and rescans, and connect
 * sends the file through a GattRequest run by a DeviceTask, with progress reported as STEP_* and
 * PROGRESS_* pairs to onGetOtaUpdate.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import config.AppConfig;

import app.util.FileUtils;
import app.util.HttpUtils;
import app.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import ota.BleRequest;
import ota.CodecUtils;
import ota.DeviceTask;
import ota.GattRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTA Updater
 */
public class OtaUpdater {

    /**
     * Step codes passed first to onGetOtaUpdate; the flow runs UPDATE (download and verify),
     * PREPARE (device switch and disconnect), TRANSFER (rescan and connect), then COMPLETE.
     */
    public static int STEP_UPDATE = 1;
    public static int STEP_PREPARE = 2;
    public static int STEP_TRANSFER = 3;
    public static int STEP_COMPLETE = 4;
    public static int STEP_CANCEL = 5;
    /**
     * Progress values passed second; PROGRESS_ERROR is 101, just above the 0 to 100 range, so a
     * listener can tell a failure apart from any percentage.
     */
    public static int PROGRESS_NONE = 0;
    public static int PROGRESS_HALF = 50;
    public static int PROGRESS_DONE = 100;
    public static int PROGRESS_ERROR = 101;

    /**
     * getSimpleName gives the runtime class, so a subclass logs under its own name.
     */
    public String tag = getClass().getSimpleName();

    public BluetoothLeService service;
    /**
     * When true, downloads report progress, and a verified file goes straight on to finishUpdate;
     * checkVersion also starts a download. connect clears it.
     */
    public boolean notifyClient = false;
    /**
     * When true, checkVersion skips the individual-mode address filter, so every device is
     * compared on version alone.
     */
    public boolean forceAll = false;
    public String deviceId = "";
    /**
     * Set by checkUpdate, so checkUpdate must run before downloadFirmware, finishUpdate or connect
     * use it.
     */
    public String filePath = "";
    /**
     * Set once a download request is queued and cleared in its callback; while set, another
     * downloadFirmware call only reports PROGRESS_HALF and returns.
     */
    public boolean transferring = false;

    public OtaUpdater(BluetoothLeService service) {
        this.service = service;
    }

    /**
     * addr is a hex address matched against the descriptor's list, and currentVersion is the
     * firmware number now on the device.
     */
    public void checkUpdate(final String addr, String deviceId, final int currentVersion) {
        this.deviceId = deviceId;
        // The image path is external files dir, then otaDir, then deviceId followed by fileName,
        // so each device id gets its own file.
        String folder = this.service.getApplicationContext().getExternalFilesDir(AppConfig.otaDir).getPath();
        this.filePath = folder + "/" + deviceId + AppConfig.fileName;
        final String key = "OTA_JSON" + deviceId;
        // The cache is keyed per device id; the default "{}" means nothing is cached yet.
        String ota = (String) PrefsHelper.getValue(key, "{}");
        logInfo(tag, key + " " + ota);
        try {
            if (!ota.equalsIgnoreCase("{}")) {
                final JSONObject jo = new JSONObject(ota);
                // OTA_TIME is written only after a downloaded file passes its MD5 check, and it is
                // 0 when none has.
                long time = (long) PrefsHelper.getValue("OTA_TIME" + deviceId, 0L);
                long expire = jo.getJSONObject("updateInfo").getLong("expire");
                logInfo(tag, "time " + time + " expire " + expire);
                // expire is in hours: with expire 24 the cache is used while under 86,400,000 ms
                // have passed since OTA_TIME; with time 0 the elapsed value is the full clock
                // value, so the cache is skipped.
                if ((System.currentTimeMillis() - time) < (expire * 3600 * 1000)) {
                    checkVersion(jo, addr, currentVersion);
                    return;
                }
            }
        } catch (JSONException e) {
            // A malformed cache falls through to the network fetch below.
            e.printStackTrace();
        }
        final String language = Locale.getDefault().getLanguage();
        String prefix = AppConfig.updateUrl;
        // The format gets two values: zh for any language code containing zh, en otherwise, then
        // the device id.
        final String url = String.format(prefix, language.contains("zh") ? "zh" : "en", deviceId);
        logWarn(tag, "compareOta url " + url);
        HttpUtils.getStringAsync(url, new HttpUtils.StringCallback() {

            @Override
            public void onResponse(int code, String content) {
                try {
                    logWarn(tag, "compareOta " + code + " " + content);
                    if (code == HttpURLConnection.HTTP_OK) {
                        JSONObject jo = new JSONObject(content);
                        // The fresh response replaces the cache, but OTA_TIME is only refreshed
                        // after a verified download.
                        PrefsHelper.putValue(key, jo.toString());
                        // check=true downloads even if a file already exists, since the new
                        // descriptor may point to different firmware.
                        downloadFirmware(jo, true);
                        checkVersion(jo, addr, currentVersion);
                    } else {
                        // Any non-200 reply reports no update with an empty JSON object.
                        if (service != null) {
                            if (service.serviceCallback != null) {
                                service.serviceCallback.onGetOtaInfo(false, new JSONObject().toString(), filePath);
                            }
                        }

                    }
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void checkVersion(JSONObject jo, String addr, int currentVersion) {
        try {
            final JSONObject info = jo.getJSONObject("updateInfo");
            String mode = info.getString("updateMode");
            if (!forceAll) {
                // In individual mode only listed devices qualify; an entry is one hex address or
                // an inclusive START-END hex range.
                if (mode.equals("individual")) {
                    // Example: addr "A0B1" parses to 41137, and an entry "A000-A0FF" covers 40960
                    // to 41215, so it matches.
                    long lAddr = Long.parseLong(addr, 16);
                    logInfo(tag, "lAddr " + lAddr);
                    JSONArray array = info.getJSONArray("macList");
                    boolean match = false;
                    for (int i = 0; i < array.length(); i++) {
                        String mac = array.getString(i);
                        if (mac.contains("-")) {
                            String strStart = mac.split("-")[0];
                            String strEnd = mac.split("-")[1];
                            long lStart = Long.parseLong(strStart, 16);
                            long lEnd = Long.parseLong(strEnd, 16);
                            logInfo(tag, "lStart " + lStart + " lEnd " + lEnd);
                            if (lStart <= lAddr && lAddr <= lEnd) {
                                match = true;
                            }
                        } else if (mac.equalsIgnoreCase(addr)) {
                            match = true;
                        }
                    }
                    if (!match) {
                        if (service != null) {
                            if (service.serviceCallback != null) {
                                service.serviceCallback.onGetOtaInfo(false, info.toString(), filePath);
                                return;
                            }
                        }
                    }
                }
            }

            String version = info.getString("versionCode");
            int versionFw = 0;
            // Only a 12-character versionCode counts, its last three digits being the firmware
            // number; a code ending in 105 gives 105, and any other length gives 0.
            if (version.length() == 12) {
                versionFw = Integer.parseInt(version.substring(9, 12));
            }
            logInfo(tag, "versionFw " + versionFw);
            if (service != null) {
                if (service.serviceCallback != null) {
                    if (versionFw > currentVersion) {
                        service.serviceCallback.onGetOtaInfo(true, info.toString(), filePath);
                        // This download runs with check=false, so an existing file with a matching
                        // MD5 goes on to finishUpdate without being fetched again.
                        if (notifyClient) {
                            downloadFirmware(jo, false);
                        }
                    } else {
                        service.serviceCallback.onGetOtaInfo(false, info.toString(), filePath);
                    }
                    return;
                }
            }
            logInfo(tag, "service or callback is null.");
        } catch (JSONException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * new Handler() binds to the constructing thread's Looper, so the updater must be built on a
     * thread that has one; finishUpdate posts the delayed rescan through it.
     */
    public Handler handler = new Handler();

    /**
     * Gets or verifies the image at filePath against the descriptor's md5; check=true always
     * downloads unless one is in flight, while check=false first reuses an existing file.
     */
    public final void downloadFirmware(JSONObject jo, boolean check) {
        try {
            JSONObject info = jo.getJSONObject("updateInfo");
            String fwUrl = info.getString("fwUrl");
            String md5 = info.getString("md5");

            if (notifyClient) {
                service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_NONE);
            }

            if (transferring) {
                if (notifyClient) {
                    service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_HALF);
                }
                return;
            }

            File file = new File(filePath);
            // For an existing file, a mismatch reports PROGRESS_ERROR without downloading, and a
            // match runs finishUpdate before PROGRESS_DONE is sent.
            if (!check && file.exists() && file.isFile()) {
                String fileMd5 = FileUtils.getFileMd5(file);
                if (!fileMd5.equalsIgnoreCase(md5)) {
                    if (notifyClient) {
                        service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_ERROR);
                    }
                } else {
                    if (notifyClient) {
                        finishUpdate();
                        service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_DONE);
                    }
                }
                return;
            }

            HttpUtils.getBytesAsync(fwUrl, new HttpUtils.BytesCallback() {

                @Override
                public void onResponse(int code, byte[] data) {
                    try {
                        if (code == HttpURLConnection.HTTP_OK) {
                            logInfo(tag, "fwUrl onResponse " + data.length);
                            // The response body replaces the file at filePath, and the MD5 is then
                            // computed from what was written.
                            FileUtils.writeBytesToFile(filePath, data);
                            logInfo(tag, "fwUrl write " + filePath);
                            transferring = false;

                            String fileMd5 = FileUtils.getFileMd5(new File(filePath));
                            if (!fileMd5.equalsIgnoreCase(md5)) {
                                if (notifyClient) {
                                    service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_ERROR);
                                }
                            } else {
                                if (notifyClient) {
                                    service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_DONE);
                                }
                                // This timestamp restarts the cache window that checkUpdate tests.
                                PrefsHelper.putValue("OTA_TIME" +deviceId, System.currentTimeMillis());
                                if (notifyClient) {
                                    finishUpdate();
                                }
                            }
                        } else {
                            // Unlike the other branches, this error is sent whether or not
                            // notifyClient is set.
                            transferring = false;
                            service.serviceCallback.onGetOtaUpdate(STEP_UPDATE, PROGRESS_ERROR);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Set after the request is handed off; the response callback clears it.
            transferring = true;
            logInfo(tag, "fwUrl " + fwUrl);
        } catch (RemoteException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends code 1 through dispatchCode, waits 3 s, drops the GATT link, and 5 s later restarts
     * the scan, reporting PREPARE 0, PREPARE 100 and TRANSFER 0 in that order.
     */
    public final void finishUpdate() {
        try {
            service.dispatchCode(1);
            service.serviceCallback.onGetOtaUpdate(STEP_PREPARE, PROGRESS_NONE);
            // Blocks the calling thread for the full 3 s before the disconnect.
            Thread.sleep(3000);
            service.disconnectGatt();
            service.serviceCallback.onGetOtaUpdate(STEP_PREPARE, PROGRESS_DONE);
            // The rescan and TRANSFER 0 run on the handler's Looper thread 5 s after the
            // disconnect.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    service.scanLeDevice(true);
                    try {
                        service.serviceCallback.onGetOtaUpdate(STEP_TRANSFER, PROGRESS_NONE);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, 5000);
        } catch (RemoteException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file at filePath into bytes and sends it to the given device through a GattRequest
     * executed by a DeviceTask.
     */
    public void connect(BluetoothDevice device) {
        try {
            service.serviceCallback.onGetOtaUpdate(STEP_TRANSFER, PROGRESS_DONE);
            BleRequest q = new GattRequest(service);
            q.setDevice(device);
            // If anything in the try block throws, no COMPLETE is reported, but notifyClient is
            // still cleared below.
            q.setPayload(CodecUtils.toBytes(filePath));
            q.setRetryCount(3);
            q.setTimeout(240);
            q.setPriority(3);
            q.setInterval(5);
            q.setChunkCount(6);
            q.setFlags(0);

            DeviceTask task = new DeviceTask(service, device, q);
            task.execute();
            service.serviceCallback.onGetOtaUpdate(STEP_COMPLETE, PROGRESS_NONE);
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
        // Cleared on every path, so later checks only report availability until a caller sets it
        // again.
        notifyClient = false;
    }

    public void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}

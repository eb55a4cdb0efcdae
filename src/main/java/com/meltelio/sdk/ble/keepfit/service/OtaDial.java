/*
 * Turns a local image into a watch-face binary and drives an over-the-air update to a Bluetooth LE
 * device. startOta stores the mode, address and device, then builds and prepares a GattRequest
 * controller and sets the service mode. After a three-second delay it starts the controller and
 * calls startOtaService, which runs a DeviceTask and reports a stage. startUpdate configures the
 * controller and sends the first step, and onOtaSuccess tears the controller down.
 * translateBmpToBin copies a bitmap's raw pixels, passes them to a native encoder and writes the
 * encoded bytes to a file.
 */
package com.meltelio.sdk.ble.keepfit.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.ble.BluetoothLeService;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import ota.BleRequest;
import ota.CodecUtils;
import ota.DeviceTask;
import ota.GattHelper;
import ota.GattRequest;
import ota.OtaActions;

public class OtaDial {
    public String tag = getClass().getSimpleName();
    public BleRequest otaController = null;
    public BluetoothLeService context;
    public BluetoothDevice device  = null;
    public String deviceAddress = "";
    /**
     * These stage, status and mode values are static, so every instance shares them and reports
     * the same numbers through serviceCallback.
     */
    public static int otaStageUpdate = 3;
    public static int otaStageService = 4;
    public static int status = 0;
    public static int updateMax = 100;
    public static int modeOne = 1;
    public static int modeTwo = 3;
    public int mode = 0;

    public OtaDial(BluetoothLeService context) {
        this.context = context;
    }

    public void startOta(int mode,String address,BluetoothDevice device){
        logDebug(tag,"startOta");
        stringFromJNI();
        this.mode = mode;
        this.deviceAddress = address;
        this.device = device;
        otaController = new GattRequest(context);
        otaController.reset();
        otaController.init();
        otaController.setDevice(device);
        // A mode of modeTwo (3) selects service mode 2; modeOne and any other value select mode 1.
        if(mode==modeTwo)
        {
            context.applyMode(2);
        }
        else
        {
            context.applyMode(1);
        }
        // The runnable runs on the main looper 3000 ms later, so startOta returns before the
        // controller is started.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {

            @Override
            public void run() {
                getController(OtaDial.this).start();
                startOtaService();
            }
        };
        handler.postDelayed(r, 3000);
    }
    public void startOtaService(){
        try {
            logDebug(tag,"startOtaService");
            DeviceTask task1 = new  DeviceTask(context, device, otaController) {
                @Override
                public void onProgressUpdate(BluetoothGatt ... params) {
                    // The first GATT passed to a progress update is stored in GattHelper for later
                    // requests, so params must hold at least one element.
                    GattHelper.setGatt(params[0]);
                }
            };
            task1.execute();
            // This report is made right after execute is called and does not wait for the task to
            // finish.
            this.context.serviceCallback.onGetOtaUpdate(otaStageService,status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void onOtaSuccess() {
        logDebug(tag, "onOtaSuccess");
        // Only modeOne calls finish. Clear and reset run in every mode, and otaController must
        // already exist, so startOta has to run first.
        if (mode==modeOne) {
            otaController.finish();
        }
        device = null;
        otaController.clear();
        otaController.reset();
    }
    public void startUpdate(){
        try {
            logDebug(tag,"startUpdate");
            // Stage 3 is reported with updateMax (100) before the controller is configured and the
            // step is sent.
            this.context.serviceCallback.onGetOtaUpdate(otaStageUpdate,updateMax);
            // The payload is the stored device address run through CodecUtils.encode.
            otaController.setPayload(CodecUtils.encode(deviceAddress));
            otaController.setRetryCount(3);
            otaController.setTimeout(240);
            otaController.setWindow(3);
            otaController.setDelay(5);
            otaController.setOffset(6);
            otaController.setStep(0);
            Intent data = new Intent();
            data.setAction(OtaActions.ACTION);
            // The "step" extra of 1 and the controller's step of 0 from setStep go out together in
            // this first request.
            data.putExtra("step", 1);
            otaController.send(data);
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }
    public static BleRequest getController(OtaDial file) {
        return file.otaController;
    }
    static {
        System.loadLibrary("native-lib");
    }
    public void logDebug(String tag, String msg){
        Log.d(tag, msg);
    }

    public native int wallpapergendataFromJNI(byte[] source, byte[] otaarray, int screenColorSize,int watchShape,int watchWidth,int watchHeight,
                                              int watchReviewWidth,int watchReviewHeight,int watchUnitWidth,int watchNumX,int watchNumY,int watchUnitPosx,int watchUnitPosy,int watchTextpos,int watchReviewBrightness);
    public String translateBmpToBin(String mLocalFilePath,String folder,String fileName, int screenColorSize,int watchShape,int watchWidth,int watchHeight,
                                    int watchUnitWidth,int watchReviewWidth,int watchReviewHeight,int watchNumX,int watchNumY,int watchUnitPosx,int watchUnitPosy,int watchTextpos,int watchReviewBrightness) {
        try {
            Log.i("translateBmpToBin:","imgFilename: "+mLocalFilePath);
            Bitmap bitmap = loadBitmap(mLocalFilePath);
            if(bitmap == null){
                return null;
            }
            byte[] bytearray = bitmapToBytes(bitmap);
            // The buffer gets 8 bytes per screen pixel, so a 240×240 screen gives 460,800 bytes.
            // The native call must return a length no larger than this, or the copy below throws.
            byte[] otaarray = new byte[watchWidth*watchHeight*4*2];
            Log.i("translateBmpToBin:","watchColorType: "+screenColorSize);
            Log.i("translateBmpToBin:","watchShapeType: "+watchShape);
            Log.i("translateBmpToBin:","watchWidth: "+watchWidth);
            Log.i("translateBmpToBin:","watchHeight: "+watchHeight);
            Log.i("translateBmpToBin:","watchUnitWidth: "+watchUnitWidth);
            Log.i("translateBmpToBin:","watchReviewWidth: "+watchReviewWidth);
            Log.i("translateBmpToBin:","watchReviewHeight: "+watchReviewHeight);
            // watchUnitWidth is passed after the review width and height here, which differs from
            // this method's own parameter order but matches the native signature.
            int otaarrayLen = wallpapergendataFromJNI(bytearray,otaarray,screenColorSize,watchShape,watchWidth,watchHeight,watchReviewWidth,watchReviewHeight,watchUnitWidth,watchNumX,watchNumY,watchUnitPosx,watchUnitPosy,watchTextpos,watchReviewBrightness);
            byte[] otaLvarray = new byte[otaarrayLen];
            System.arraycopy(otaarray,0,otaLvarray,0,otaLvarray.length);
            String fileName1 = FileUtils.getExternalDir(context.getApplicationContext(),folder)+"/"+fileName;
            Log.i("translateBmpToBin:","fileName: "+fileName1);
            // Any existing file at the path is deleted before the encoded bytes are written.
            File file = new File("",fileName1);
            if(file.exists()){
                file.delete();
            }
            writeBytesToFile(fileName1, otaLvarray);     //将处理好的ota数据，写入文件，供后续升级使用
            return fileName1;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An open failure is swallowed, so the stream may be null when it reaches decodeStream. Close
     * errors are ignored as well.
     */
    public final Bitmap loadBitmap(String filePath) {
        FileInputStream miniFile = null;
        try {
            miniFile = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
        }

        Bitmap miniBmp = BitmapFactory.decodeStream(miniFile);
        if (miniFile != null) {
            try {
                miniFile.close();
            } catch (IOException e) {
            }
        }
        return miniBmp;
    }

    public static byte[] bitmapToBytes(Bitmap bmp) {
        // The buffer holds only the bitmap's raw pixel bytes in its own config, with no header.
        // The backing array is returned as it is.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getByteCount());
        bmp.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    public void writeBytesToFile(String fileName, byte[] bytes) throws IOException {
        File file= new File(fileName);
        // Try-with-resources closes the stream even when write fails, and an existing file is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
    public native String stringFromJNI();

}

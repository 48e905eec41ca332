package com.lantabex.dog.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.rscja.deviceapi.TagReader;
import com.rscja.deviceapi.entity.SimpleRFIDEntity;

/**
 * Bound service that owns the tag reader. Reads run on a worker thread and report through the
 * callback set with setScanCallBack.
 */
public class ScanService extends Service {

    private static final String TAG = "ScanService";

    private final ScanBinder binder = new ScanBinder();
    private volatile IScanCallBack callBack;
    private volatile TagReader reader;
    private volatile boolean inited;

    /**
     * Gives bound clients the service itself.
     */
    public class ScanBinder extends Binder {
        public ScanService getServer() {
            return ScanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setScanCallBack(IScanCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens the reader and reports the outcome through onInstance.
     */
    public void initInstance() {
        boolean ok = open();
        IScanCallBack cb = callBack;
        if (cb != null) cb.onInstance(ok);
    }

    /**
     * Makes sure the reader is open and reports the outcome through onInit.
     */
    public void initScan() {
        boolean ok = inited || open();
        IScanCallBack cb = callBack;
        if (cb != null) cb.onInit(ok);
    }

    /**
     * Reads one tag on a worker thread; reports onScanSucess with the tag, or onScanFail.
     */
    public void requestScan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleRFIDEntity entity = null;
                try {
                    if (inited || open()) entity = reader.read();
                } catch (Exception e) {
                    Log.w(TAG, "read failed", e);
                }
                IScanCallBack cb = callBack;
                if (cb == null) return;
                if (entity != null) {
                    cb.onScanSucess(entity);
                } else {
                    cb.onScanFail();
                }
            }
        }, TAG).start();
    }

    /**
     * Closes the reader.
     */
    public void scanFree() {
        TagReader r = reader;
        inited = false;
        if (r != null) r.free();
    }

    private synchronized boolean open() {
        try {
            if (reader == null) reader = TagReader.getInstance();
            inited = reader.init();
        } catch (Exception e) {
            Log.w(TAG, "init failed", e);
            inited = false;
        }
        return inited;
    }
}

package com.lantabex.dog.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.rscja.deviceapi.TagReader;
import com.rscja.deviceapi.entity.SimpleRFIDEntity;

/**
 * Bound service that owns the tag reader. Reads run on a worker thread and report through the
 * callback set with setScanCallBack.
 */
public class ScanService extends Service {

    private final ScanBinder binder = new ScanBinder();
    private final TagReader reader = TagReader.getInstance();
    private volatile IScanCallBack callBack;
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
        inited = reader.init();
        callBack.onInstance(inited);
    }

    /**
     * Makes sure the reader is open and reports the outcome through onInit.
     */
    public void initScan() {
        inited = inited || reader.init();
        callBack.onInit(inited);
    }

    /**
     * Reads one tag on a worker thread; reports onScanSucess with the tag, or onScanFail.
     */
    public void requestScan() {
        new Thread(() -> {
            SimpleRFIDEntity entity = inited ? reader.read() : null;
            if (entity != null) {
                callBack.onScanSucess(entity);
            } else {
                callBack.onScanFail();
            }
        }).start();
    }

    /**
     * Closes the reader.
     */
    public void scanFree() {
        inited = false;
        reader.free();
    }
}

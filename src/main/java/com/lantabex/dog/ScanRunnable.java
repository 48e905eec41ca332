package com.lantabex.dog;

/**
 * Delivers a scanned tag ID and its source to the activity through runOnUiThread.
 */
public class ScanRunnable implements Runnable {

    private ScanActivity activity;
    private String str;
    private boolean isNfcScan;

    public ScanRunnable(ScanActivity activity, String str, boolean isNfcScan) {
        this.activity = activity;
        this.str = str;
        this.isNfcScan = isNfcScan;
    }

    @Override
    public void run() {
        activity.onScanSuccess2(str, isNfcScan);
    }
}

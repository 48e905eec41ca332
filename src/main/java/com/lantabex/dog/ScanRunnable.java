/*
 * Carries a formatted tag number and its source in a Runnable, so ScanActivity.onTagRead can be
 * posted to the UI thread; isNfcScan is true for NFC reads.
 */
package com.lantabex.dog;

public class ScanRunnable implements Runnable {

    private ScanActivity activity;
    private String tagUii;
    private boolean isNfcScan;

    public ScanRunnable(ScanActivity activity, String tagUii, boolean isNfcScan) {
        this.activity = activity;
        this.tagUii = tagUii;
        this.isNfcScan = isNfcScan;
    }

    @Override
    public void run() {
        activity.onTagRead(tagUii, isNfcScan);
    }
}

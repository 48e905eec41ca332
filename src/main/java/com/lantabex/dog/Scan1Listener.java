package com.lantabex.dog;

import android.media.SoundPool;

/**
 * Passes SoundPool load-complete callbacks unchanged to ScanActivity.scan1, keeping a strong
 * reference to that activity.
 */
public class Scan1Listener implements SoundPool.OnLoadCompleteListener {
    private ScanActivity scanActivity;

    public Scan1Listener(ScanActivity scanActivity) {
        this.scanActivity=scanActivity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        scanActivity.scan1(soundPool,sampleId,status);
    }
}

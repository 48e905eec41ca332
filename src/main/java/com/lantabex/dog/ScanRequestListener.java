package com.lantabex.dog;

import android.media.SoundPool;

/**
 * Passes SoundPool load-complete callbacks unchanged to ScanActivity.onScanRequestSoundLoaded,
 * keeping a strong reference to that activity.
 */
public class ScanRequestListener implements SoundPool.OnLoadCompleteListener {
    private ScanActivity scanActivity;

    public ScanRequestListener(ScanActivity scanActivity) {
        this.scanActivity=scanActivity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        scanActivity.onScanRequestSoundLoaded(soundPool,sampleId,status);
    }
}

package com.lantabex.dog;

import android.media.SoundPool;

/**
 * Plays the success sound by passing load completion on to ScanActivity.onSuccessSoundLoaded.
 */
public class ScanSuccessListener implements SoundPool.OnLoadCompleteListener {
    private ScanActivity scanActivity;

    public ScanSuccessListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        scanActivity.onSuccessSoundLoaded(soundPool, sampleId, status);
    }
}

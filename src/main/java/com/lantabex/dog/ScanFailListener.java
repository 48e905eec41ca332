package com.lantabex.dog;

import android.media.SoundPool;

/**
 * Plays the error sound by passing SoundPool load completion on to
 * ScanActivity.onErrorSoundLoaded.
 */
public class ScanFailListener implements SoundPool.OnLoadCompleteListener {
    private ScanActivity scanActivity;

    public ScanFailListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        scanActivity.onErrorSoundLoaded(soundPool, sampleId, status);
    }
}

package com.lantabex.dog.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;

/**
 * NFC foreground dispatch for tag IDs. Every method does nothing on a device without NFC.
 */
public class NfcUtils {

    private static NfcAdapter mNfcAdapter;
    private static PendingIntent mPendingIntent;
    private static IntentFilter[] mIntentFilter;
    private static String[][] mTechList;

    /**
     * Gets the adapter and prepares the dispatch to the activity itself (single top).
     */
    public static void init(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) return;
        Intent intent = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The system fills in the tag extras, so the intent has to stay mutable from Android 12.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        mIntentFilter = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // Each inner array is one alternative, so any of these techs matches.
        mTechList = new String[][]{
                {NfcA.class.getName()}, {NfcB.class.getName()}, {NfcF.class.getName()},
                {NfcV.class.getName()}, {IsoDep.class.getName()}, {MifareClassic.class.getName()},
                {MifareUltralight.class.getName()}, {Ndef.class.getName()}};
    }

    /**
     * Starts foreground dispatch; call from onResume.
     */
    public static void enableNfc(Activity activity) {
        if (mNfcAdapter == null) return;
        mNfcAdapter.enableForegroundDispatch(activity, mPendingIntent, mIntentFilter, mTechList);
    }

    /**
     * Stops foreground dispatch; call from onPause.
     */
    public static void disableNfc(Activity activity) {
        if (mNfcAdapter == null) return;
        mNfcAdapter.disableForegroundDispatch(activity);
    }

    /**
     * Drops the adapter and the dispatch settings.
     */
    public static void destroyNfc() {
        mNfcAdapter = null;
        mPendingIntent = null;
        mIntentFilter = null;
        mTechList = null;
    }

    /**
     * Returns the ID bytes of the tag in the intent, or null when it carries no tag.
     */
    @SuppressWarnings("deprecation")
    public static byte[] readNFCId1(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return tag == null ? null : tag.getId();
    }
}

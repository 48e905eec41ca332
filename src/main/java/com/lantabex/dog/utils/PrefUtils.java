/*
 * All reads and writes go to the private preferences file named config, looked up from the given
 * context on each call.
 */
package com.lantabex.dog.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (login name, phone, user type), kept in one SharedPreferences file.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString sees the value but no write result is reported.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}

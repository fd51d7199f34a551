/*
 * Reads and writes the app's string settings (session token, user id and type, sync time stamps) in the
 * default shared preferences.
 */
package com.bradevik.babyleagues.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefUtils {

    public static String getFromPrefs(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void saveToPrefs(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void removeFromPrefs(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}

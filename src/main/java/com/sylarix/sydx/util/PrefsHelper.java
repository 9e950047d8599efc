/*
 * Thin wrapper over the app's default SharedPreferences that reads and writes int and string
 * values by key.
 */
package com.sylarix.sydx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        // Each put takes a fresh editor, and commit writes synchronously on the calling thread;
        // its success result is ignored.
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}

// Stand-in for the milliam library's preference store, which no registry serves: strings kept in
// the shared preferences.
package com.android.milliam.utils;

import android.content.SharedPreferences;

public class PreferenceStore {
    private final SharedPreferences prefs;

    PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

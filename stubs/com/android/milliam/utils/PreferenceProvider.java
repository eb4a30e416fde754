// Stand-in for the milliam library's preference provider, which no registry serves.
package com.android.milliam.utils;

import android.content.Context;

public class PreferenceProvider {

    public static PreferenceStore get(Context context) {
        return new PreferenceStore(context.getSharedPreferences("milliam_prefs", Context.MODE_PRIVATE));
    }
}

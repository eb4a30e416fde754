// Stand-in for the milliam library's locale helper, which no registry serves.
package com.android.milliam.utils;

import java.util.Locale;

public class LocaleUtils {

    /**
     * @return The device's current locale.
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}

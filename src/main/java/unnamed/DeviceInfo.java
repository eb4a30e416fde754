package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
    public static final int sdkVersion;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Build.VERSION.RELEASE.equals("4.0.4");
        }
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Build.VERSION.RELEASE.equals("4.0.4");
        }
    }

    public static String getLocaleString() {
        String locale = getLocale().getLanguage() + "_" + getLocale().getCountry();
        if (TextUtils.equals(locale, "_")) {
            locale = "en_US";
        }
        return locale;
    }

    public static Locale getLocale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.getDefault();
    }
}

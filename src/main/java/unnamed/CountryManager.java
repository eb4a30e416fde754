package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.milliam.ab.StringDecoder;
import com.android.milliam.utils.LocaleUtils;
import com.android.milliam.utils.PreferenceProvider;
import com.android.milliam.utils.PreferenceStore;

import java.util.Locale;

/**
 * 获取用户所在国家的工具类
 * */
public class CountryManager {

    private static volatile CountryManager instance;
    private static String countryKey = StringDecoder.decode("");
    private PreferenceStore prefs;
    /**
     * 用户所在的国家
     */
    private String country;

    private CountryManager(Context context) {
        prefs = PreferenceProvider.get(context);
        country = prefs.getString(countryKey, "");
        if (TextUtils.isEmpty(country)) {
            Locale locale = LocaleUtils.getLocale();
            if (locale != null) {
                country = locale.getCountry();
            }
        }
    }

    public static String getCountry() {
        if (instance == null) {
            return LocaleUtils.getLocale().getCountry();
        }
        return instance.country;
    }

    /**
     * 初始化
     */
    public synchronized static void init(final Context context) {
        if (instance == null) {
            instance = new CountryManager(context);
        }
    }

    /**
     * 设置用户所在的国家
     */
    public static void setCountry(String country) {
        if (instance == null || TextUtils.isEmpty(country)) {
            return;
        }
        country = country.trim();
        if (TextUtils.equals(instance.country, country)) {
            return;
        }
        instance.country = country;
        instance.prefs.putString(countryKey, instance.country);
    }

}

package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives the app's context and the ad config cached in its shared preferences.
 */
public class ConfigProvider {
    static final String PREFS = "ad_config";
    static final String KEY_CONFIG = "config";
    private final Context context;

    public ConfigProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return The cached config, or an empty one when none is cached.
     */
    public static JSONObject getConfig(Context context) {
        // A missing key and unparsable text both give a fresh empty object, never null. Changes to
        // the returned object are not saved.
        String cached = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        try {
            return cached == null ? new JSONObject() : new JSONObject(cached);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

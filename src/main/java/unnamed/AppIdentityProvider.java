package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells which app this is.
 */
public class AppIdentityProvider {

    /**
     * @return The app's package and version name.
     */
    public static JSONObject getIdentity(Context context) {
        // On a missing package or a JSON error, the method returns whatever was put so far. That
        // may be an empty object, but never null.
        JSONObject identity = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            identity.put("package", info.packageName).put("version", info.versionName);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            // the identity stays empty
        }
        return identity;
    }
}

package unnamed;

import android.content.Context;

public class ContextInfoUtil {
    public static String getContextInfo(Context context) {
        return AppIdentityProvider.getIdentity(context).toString();
    }
}

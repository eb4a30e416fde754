// Stand-in for the ad SDK core (an ad service, which no registry serves): its loggers, one tag each.
package sdk.ads.core.manager;

import android.util.Log;

public final class AdLogger {
    public static final AdLogger PLAYABLE = new AdLogger("PLAYABLE");
    public static final AdLogger END_CARD = new AdLogger("END_CARD");
    private final String tag;

    private AdLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}

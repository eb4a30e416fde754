// Stand-in for the ad SDK core (an ad service, which no registry serves): its entry point, with the
// play configs and materials kept in memory.
package sdk.ads.core.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import sdk.ads.core.manager.ConfigRepository;
import sdk.ads.core.manager.MaterialProvider;
import sdk.ads.core.manager.MaterialRepository;

public final class AdSdk {
    private static final ConfigRepository CONFIGS = new ConfigRepository();
    private static final MaterialRepository MATERIALS = new MaterialRepository();

    public static ConfigRepository getConfigProvider() {
        return CONFIGS;
    }

    public static MaterialProvider getMaterialProvider() {
        return MATERIALS;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

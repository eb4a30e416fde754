package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A loader that keeps a queue of ad plans, filled from the {@link AdStore}.
 */
abstract class BaseQueueLoader {
    /**
     * Package-visible, so subclasses and tests set these flags directly. A loader starts enabled,
     * not loading and empty.
     */
    boolean enabled = true;
    boolean loading;
    boolean hasItems;
    boolean filled;
    final List<JSONObject> queue = new ArrayList<>();
    private final LoaderSettings config;
    private final AdStore store;

    BaseQueueLoader(Context context, LoaderSettings config) {
        this.config = config;
        this.store = new AdStore(context);
    }

    public abstract boolean fillQueue();

    abstract int getQueuedCount();

    abstract void storeQueueState(JSONObject newQueue);

    public abstract long getRetryDelay();

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoading() {
        return loading;
    }

    QueueConfig getConfig() {
        return config;
    }

    AdStore getStore() {
        return store;
    }

    /**
     * Puts the plans into the queue and stores each one's new state.
     */
    void addToQueue(List<JSONObject> plans) {
        for (JSONObject plan : plans) {
            queue.add(plan);
            storeQueueState(plan);
        }
        // Computed from the whole queue, so an empty list still sets it from the plans queued
        // before.
        hasItems = !queue.isEmpty();
    }
}

package unnamed;

import ads.queue.store.state.QueueState;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * A loader which fills its queue from the queued ads in the store, topping up with pending ones.
 */
class BufferedAdLoader extends BaseQueueLoader {

    /**
     * Initializes a new instance of the {@link BufferedAdLoader} class.
     *
     * @param context A valid context.
     * @param config  A valid config.
     */
    BufferedAdLoader(Context context, LoaderSettings config) {
        super(context, config);
    }

    /**
     * Fill the queue
     */
    @Override
    public boolean fillQueue() {
        if (!isEnabled()) {
            return false;
        }

        if (isLoading()) {
            return false;
        }

        QueueConfig config = getConfig();
        AdStore store = getStore();

        int batchSize = config.getBatchSize();

        List<JSONObject> adPlans = store.take(QueueState.QUEUED, batchSize);

        if (adPlans.size() == 0) {
            hasItems = false;
            return false;
        }

        if (adPlans.size() < batchSize) {
            // Also use pending ads if there are not enough queued ones
            adPlans.addAll(store.take(QueueState.PENDING, batchSize - adPlans.size()));
        }

        filled = true;
        addToQueue(adPlans);
        return true;
    }

    /**
     * Gets the queued count from the store.
     *
     * @return The queued count.
     */
    @Override
    int getQueuedCount() {
        AdStore store = getStore();
        return store.count(QueueState.QUEUED);
    }

    /**
     * Stores the new queue state.
     */
    @Override
    void storeQueueState(JSONObject newQueue) {
        AdStore store = getStore();
        store.put(QueueState.QUEUED, newQueue);
    }

    /**
     * Calculates the next retry delay of this loader.
     *
     * @return The next retry delay in milliseconds, or -1 if nothing is queued.
     */
    @Override
    public long getRetryDelay() {
        int queuedCount = getQueuedCount();
        if (queuedCount <= 0) {
            return -1;
        }

        return 5000;
    }
}

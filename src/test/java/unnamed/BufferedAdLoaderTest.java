/*
 * Checks the queue loader against a real AdStore on Robolectric's shared preferences, with a batch
 * size of three.
 */
package unnamed;

import static ads.queue.store.state.QueueState.PENDING;
import static ads.queue.store.state.QueueState.QUEUED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BufferedAdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdStore store = new AdStore(context);
    private final BufferedAdLoader loader = new BufferedAdLoader(context, new LoaderSettings(3));

    private void put(ads.queue.store.state.QueueState state, int... plans) throws JSONException {
        for (int plan : plans) {
            store.put(state, new JSONObject().put("plan", plan));
        }
    }

    private List<Integer> queued() {
        List<Integer> plans = new ArrayList<>();
        for (JSONObject plan : loader.queue) {
            plans.add(plan.optInt("plan"));
        }
        return plans;
    }

    @Test
    public void fillsABatchOfQueuedPlansToppedUpWithPendingOnes() throws JSONException {
        put(QUEUED, 1, 2);
        put(PENDING, 3, 4);
        // With queued plans stored, the retry delay is 5000; with only pending ones it is -1.
        assertEquals(5000, loader.getRetryDelay());
        // Queued 1 and 2 are taken first and pending 3 tops the batch up to three; the three are
        // stored back as queued, leaving queued at three and pending at one.
        assertTrue(loader.fillQueue());
        assertEquals(List.of(1, 2, 3), queued());
        assertTrue(loader.filled);
        assertTrue(loader.hasItems);
        assertEquals(3, store.count(QUEUED));
        assertEquals(1, store.count(PENDING));

        put(QUEUED, 5);
        loader.queue.clear();
        // Queued now holds 1, 2, 3 and 5, so the oldest three fill the batch and pending is not
        // touched.
        assertTrue(loader.fillQueue());
        assertEquals(List.of(1, 2, 3), queued());
        assertEquals(1, store.count(PENDING));
    }

    @Test
    public void fillsNothingWithoutQueuedPlansOrWhenOffOrBusy() throws JSONException {
        put(PENDING, 1);
        assertFalse(loader.fillQueue());
        assertFalse(loader.hasItems);
        assertEquals(-1, loader.getRetryDelay());

        put(QUEUED, 2);
        // Filling is refused while loading or when disabled, and the store and queue stay as they
        // were.
        loader.loading = true;
        assertFalse(loader.fillQueue());
        loader.loading = false;
        loader.enabled = false;
        assertFalse(loader.fillQueue());
        assertEquals(1, store.count(QUEUED));
        assertTrue(loader.queue.isEmpty());
    }
}

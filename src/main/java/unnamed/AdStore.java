package unnamed;

import ads.queue.store.state.QueueState;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the ad plans of each queue state, in order, in the shared preferences.
 */
class AdStore {
    /**
     * One key per queue state, named by state.name(); each holds a JSON array of plans in the
     * order they were put.
     */
    private final SharedPreferences prefs;

    AdStore(Context context) {
        prefs = context.getSharedPreferences("ad_store", Context.MODE_PRIVATE);
    }

    /**
     * Removes up to {@code count} plans of the state from the store.
     *
     * @return The removed plans, oldest first.
     */
    synchronized List<JSONObject> take(QueueState state, int count) {
        JSONArray plans = read(state);
        List<JSONObject> taken = new ArrayList<>();
        JSONArray rest = new JSONArray();
        // Plans past the first count stay in their order. A count of zero or less takes none and
        // writes the array back unchanged.
        for (int i = 0; i < plans.length(); i++) {
            if (taken.size() < count) {
                // optJSONObject gives null for an entry that is not an object, so the list can
                // hold nulls.
                taken.add(plans.optJSONObject(i));
            } else {
                rest.put(plans.opt(i));
            }
        }
        // apply() updates the in-memory prefs at once, so the next read under this lock sees the
        // rest.
        write(state, rest);
        return taken;
    }

    synchronized int count(QueueState state) {
        return read(state).length();
    }

    synchronized void put(QueueState state, JSONObject plan) {
        write(state, read(state).put(plan));
    }

    /**
     * Unparsable stored text reads as empty, so the next write replaces it.
     */
    private JSONArray read(QueueState state) {
        try {
            return new JSONArray(prefs.getString(state.name(), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void write(QueueState state, JSONArray plans) {
        prefs.edit().putString(state.name(), plans.toString()).apply();
    }
}

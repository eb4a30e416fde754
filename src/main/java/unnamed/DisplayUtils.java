/*
 * Converts dp to rounded pixels by the system screen density.
 */
package unnamed;

import android.content.res.Resources;

public class DisplayUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

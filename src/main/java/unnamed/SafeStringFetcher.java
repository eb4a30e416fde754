package unnamed;

import com.support.adc.StringSource;

public class SafeStringFetcher {

    public static String getSafeString() {
        String safeString = StringSource.get("");

        // Fetch once more, keeping the first result if this attempt fails
        try {
            safeString = StringSource.get("");
        } catch (Throwable e) {
        }

        return safeString;
    }

}

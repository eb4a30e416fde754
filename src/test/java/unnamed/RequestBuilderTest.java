/*
 * Robolectric tests for RequestBuilder over a ConfigProvider built on the test application's
 * context. The first test checks what build copies into AdRequest and what it adjusts or defaults.
 * The second checks the config reads against a JSON string cached in shared preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.common.enum2.Style;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RequestBuilder builder = new RequestBuilder(new ConfigProvider(context));

    @Test
    public void buildGivesARequestWithTheBuilderValues() {
        AdLoadListener listener = new AdLoadListener() {
        };
        // The later setTimeoutSeconds(0) replaces the 30. A retry count of 0 and a timeout of 0
        // come out as 1 and 10000 ms, per the assertions. The included styles add up across calls.
        AdRequest request = builder.setPlacementId("placement").setRequestTag("tag").setListener(listener)
                .setPriority(2).setBidCount(3).setLoadCount(4).setLimit(5).setDelayMillis(6)
                .setRetryCount(0).setTimeoutSeconds(30).setTimeoutSeconds(0)
                .addIncludedStyles(EnumSet.of(Style.BANNER)).addIncludedStyles(EnumSet.of(Style.NATIVE))
                .addExcludedStyles(EnumSet.noneOf(Style.class))
                .build();
        assertSame(context, request.context);
        assertEquals("placement", request.placementId);
        assertEquals("tag", request.requestTag);
        assertSame(listener, request.listener);
        assertEquals(2, request.priority);
        assertEquals(3, request.bidCount);
        assertEquals(4, request.loadCount);
        assertEquals(5, request.limit);
        assertEquals(6, request.delayMillis);
        assertEquals(1, request.retryCount);
        assertEquals(10000, request.timeoutMillis);
        // Never set by the test: 4 hours is 14,400,000 ms.
        assertEquals(4 * 3600 * 1000, request.expiryMillis);
        assertEquals(Set.of(Style.BANNER, Style.NATIVE), request.includedStyles);
        // An empty excluded set gives null rather than an empty set.
        assertNull(request.excludedStyles);
    }

    @Test
    public void configReadsGiveTheTrimmedCachedValueOrEmpty() {
        // With nothing cached, both reads give the empty string.
        assertEquals("", builder.readConfig1());
        assertEquals("", builder.readNestedConfig1());
        // One level of nesting gives readConfig1 its trimmed value. The nested read needs one
        // level more and still gets the empty string.
        cache("{\"\": {\"\": \" value \"}}");
        assertEquals("value", builder.readConfig1());
        assertEquals("", builder.readNestedConfig1());
        cache("{\"\": {\"\": {\"\": \" nested \"}}}");
        assertEquals("nested", builder.readNestedConfig1());
    }

    /**
     * commit writes synchronously, so the next read sees the value.
     */
    private void cache(String config) {
        context.getSharedPreferences(ConfigProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ConfigProvider.KEY_CONFIG, config).commit();
    }
}

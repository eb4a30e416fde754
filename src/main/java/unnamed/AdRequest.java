/*
 * Carries one ad request's settings as public final fields. The constructor copies each field once
 * from the matching RequestBuilder getter, so the fields hold whatever the builder held at that
 * moment. Code that reads the request uses the fields directly, with no getters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.common.enum2.Style;

import java.util.Set;

/**
 * A request for ads, holding what its {@link RequestBuilder} was given.
 */
public class AdRequest {
    public final Context context;
    public final Activity activity;
    public final String placementId;
    public final String requestTag;
    public final AdLoadListener listener;
    public final AdCallback callback;
    public final AdEventListener adListener;
    public final int priority;
    public final int bidCount;
    public final int loadCount;
    public final int limit;
    public final int retryCount;
    public final int delayMillis;
    public final int expiryMillis;
    public final long timeoutMillis;
    public final Set<Style> includedStyles;
    public final Set<Style> excludedStyles;

    /**
     * Package-private, so only code in this package can build a request; each field is assigned
     * from its builder getter exactly once.
     */
    AdRequest(RequestBuilder builder) {
        context = builder.getContext();
        activity = builder.getActivity();
        placementId = builder.getPlacementId();
        requestTag = builder.getRequestTag();
        listener = builder.getListener();
        callback = builder.getCallback();
        adListener = builder.getAdListener();
        priority = builder.getPriority();
        bidCount = builder.getBidCount();
        loadCount = builder.getLoadCount();
        limit = builder.getLimit();
        retryCount = builder.getRetryCount();
        delayMillis = builder.getDelayMillis();
        expiryMillis = builder.getExpiryMillis();
        timeoutMillis = builder.getTimeoutMillis();
        includedStyles = builder.getIncludedStyles();
        excludedStyles = builder.getExcludedStyles();
    }
}

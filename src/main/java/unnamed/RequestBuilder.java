package unnamed;

import android.app.Activity;
import android.content.Context;

import com.common.enum2.Style;
import com.support.ads.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class RequestBuilder {
    private Activity activity;
    private AdLoadListener listener;
    private int priority;
    private Set<Style> excludedStyles;
    private int bidCount = 0;
    private String placementId;
    private AdCallback callback;
    private Context context;
    private int loadCount;
    private AdEventListener adListener;
    private int limit;
    private int retryCount;
    private Set<Style> includedStyles;
    private String requestTag;
    private int delayMillis;
    private int expiryMillis = 14400000;
    private long timeoutSeconds;

    public RequestBuilder(ConfigProvider configProvider) {
        this.context = configProvider.getContext();
    }

    public AdCallback getCallback() {
        return this.callback;
    }

    public String readConfig1() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public String readNestedConfig1() {
        JSONObject root = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        if (root == null) return "";
        JSONObject nested = root.optJSONObject(StringDecoder.decode(""));
        return nested == null ? "" : nested.optString(StringDecoder.decode("")).trim();
    }

    public String readConfig2() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public Set<Style> getIncludedStyles() {
        return this.includedStyles;
    }


    public String readConfig3() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public int getRetryCount() {
        return Math.max(this.retryCount, 1);
    }

    public RequestBuilder setBidCount(int bidCount) {
        this.bidCount = bidCount;
        return this;
    }

    public RequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void clearActivity() {
        this.activity = null;
    }

    public AdEventListener getAdListener() {
        return this.adListener;
    }

    public Context getContext() {
        return this.context;
    }

    public int getPriority() {
        return this.priority;
    }

    public String readConfig4() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public AdLoadListener getListener() {
        return this.listener;
    }

    public int getDelayMillis() {
        return this.delayMillis;
    }

    public RequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public String readConfig5() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public String readConfig6() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public Set<Style> getExcludedStyles() {
        return this.excludedStyles;
    }

    public int getBidCount() {
        return this.bidCount;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public String getRequestTag() {
        return this.requestTag;
    }

    public String readConfig7() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public int getExpiryMillis() {
        return this.expiryMillis;
    }

    public long getTimeoutMillis() {
        return this.timeoutSeconds * 1000;
    }

    public String readNestedConfig2() {
        JSONObject root = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        if (root == null) return "";
        JSONObject nested = root.optJSONObject(StringDecoder.decode(""));
        return nested == null ? "" : nested.optString(StringDecoder.decode("")).trim();
    }

    public String readConfig8() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public int getLimit() {
        return this.limit;
    }

    public RequestBuilder setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public RequestBuilder addIncludedStyles(Set<Style> styles) {
        if (styles != null && styles.size() > 0) {
            if (this.includedStyles == null) {
                this.includedStyles = new HashSet<>();
            }
            this.includedStyles.addAll(styles);
        }
        return this;
    }

    public String readConfig9() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }

    public String readConfig10() {
        JSONObject jo = ConfigProvider.getConfig(context).optJSONObject(StringDecoder.decode(""));
        return jo == null ? "" : jo.optString(StringDecoder.decode("")).trim();
    }


    public RequestBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public RequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RequestBuilder addExcludedStyles(Set<Style> styles) {
        if (styles != null && styles.size() > 0) {
            if (this.excludedStyles == null) {
                this.excludedStyles = new HashSet<>();
            }
            this.excludedStyles.addAll(styles);
        }
        return this;
    }

    public RequestBuilder setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    public RequestBuilder setLoadCount(int loadCount) {
        this.loadCount = loadCount;
        return this;
    }

    public RequestBuilder setAdListener(AdEventListener adEventListener) {
        this.adListener = adEventListener;
        return this;
    }

    public RequestBuilder setListener(AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
        return this;
    }

    public RequestBuilder setCallback(AdCallback adCallback) {
        this.callback = adCallback;
        return this;
    }

    public RequestBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public RequestBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public RequestBuilder setTimeoutSeconds(long seconds) {
        if (seconds > 0) {
            this.timeoutSeconds = Math.min(10, seconds);
        }
        return this;
    }

    public AdRequest build() {
        return new AdRequest(this);
    }
}

package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pangu.android.activity.PanguRewardActivity;

import sdk.ads.core.model.AdResponse;
import sdk.ads.core.video.VideoPlayerView;
import sdk.ads.core.view.BottomBannerView;
import sdk.ads.core.view.EndCardView;
import sdk.ads.core.view.PlayableEndCardView;
import sdk.ads.core.view.SkipCountdownView;
import sdk.ads.core.view.StaticEndCardView;
import sdk.ads.core.view.VolumeToggleView;

/**
 * Holds the views of an ad's screen: the video, its banner and controls, and the end card shown
 * when the video ends.
 */
public class BaseAdPresenter {
    /**
     * adInfo and rootLayout must be set before initLayout, which dereferences both.
     */
    public final PanguRewardActivity activity;
    public AdResponse.Info adInfo;
    public RelativeLayout rootLayout;
    public VideoPlayerView videoView;
    public BottomBannerView bottomBanner;
    public VolumeToggleView volumeButton;
    public SkipCountdownView skipCountdownView;
    public EndCardView endCardHolder;
    public View loadingView;

    public BaseAdPresenter(PanguRewardActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until initLayout has created the loading view.
     */
    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds the loading view, first, and the end card that fits the ad to the root layout.
     */
    public void initLayout() {
        loadingView = new ProgressBar(activity);
        RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added before the end card, so the full-size end card draws over the spinner.
        rootLayout.addView(loadingView, loadingLp);
        // Type 13 gets the playable end card, and any other type gets the static one.
        endCardHolder = adInfo.type == 13 ? new PlayableEndCardView(activity) : new StaticEndCardView(activity);
        rootLayout.addView(endCardHolder, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the end card hidden until the video ends.
     */
    public void prepareAd() {
        // Needs initLayout first, because endCardHolder is null until then.
        endCardHolder.getParentView().setVisibility(View.GONE);
    }
}

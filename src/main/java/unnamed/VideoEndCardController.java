package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.pangu.android.R;
import com.pangu.android.activity.PanguRewardActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.Timer;

import sdk.ads.core.api.AdMaterial;
import sdk.ads.core.api.AdSdk;
import sdk.ads.core.data.wrapper.AdWrapper;
import sdk.ads.core.data.wrapper.PlayableWrapper;
import sdk.ads.core.data.wrapper.VideoWrapper;
import sdk.ads.core.manager.AdLogger;
import sdk.ads.core.manager.ConfigRepository;
import sdk.ads.core.manager.MaterialProvider;
import sdk.ads.core.manager.MaterialRepository;
import sdk.ads.core.model.AdResponse;
import sdk.ads.core.video.VideoPlayerView;
import sdk.ads.core.video.VideoScaleType;
import sdk.ads.core.view.BottomBannerView;
import sdk.ads.core.view.PlayableEndCardView;
import sdk.ads.core.view.SkipCountdownView;
import sdk.ads.core.view.StaticEndCardView;
import sdk.ads.core.view.VolumeToggleView;

public class VideoEndCardController extends BaseAdPresenter {

    public AdResponse.Ad ad;

    public AdWrapper videoWrapper;
    public AdWrapper playable;
    public boolean exitConfirmed = false;
    public boolean playableLoaded = false;

    public VideoEndCardController(final PanguRewardActivity activity) {
        super(activity);
    }

    public final void setupViews() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            throw new IllegalArgumentException();
        }
        videoWrapper = (VideoWrapper) intent.getSerializableExtra("pangu_video_wrapper");
        Serializable object = intent.getSerializableExtra("pangu_playable_wrapper");
        if (object != null) {
            playable = (PlayableWrapper) object;
        }
        ad = (AdResponse.Ad) intent.getSerializableExtra("pangu_the_ad");
        adInfo = ad.info;
        rootLayout = activity.findViewById(R.id.pangu_activity_rl_root);
        setLoading(true);
        initLayout();
        videoView = new VideoPlayerView(activity, null, 0);
        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoView.setLayoutParams(videoLp);
        rootLayout.addView(videoView);
        bottomBanner = new BottomBannerView(activity, null, -1);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(56.0F));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBanner.setLayoutParams(bottomLp);
        bottomBanner.setId(R.id.pangu_video_bottom_banner);
        rootLayout.addView(bottomBanner);
        volumeButton = new VolumeToggleView(activity, null, -1);
        RelativeLayout.LayoutParams volumeLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        volumeLp.addRule(RelativeLayout.ABOVE, R.id.pangu_video_bottom_banner);
        volumeButton.setLayoutParams(volumeLp);
        rootLayout.addView(volumeButton);
        skipCountdownView = new SkipCountdownView(activity, null, -1);
        RelativeLayout.LayoutParams countdownLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipCountdownView.setLayoutParams(countdownLp);
        countdownLp.setMargins(DisplayUtils.dpToPx(14.0F), DisplayUtils.dpToPx(10.0F), 0, 0);
        rootLayout.addView(skipCountdownView);
        prepareAd();
        //组装播放器
        try {
            videoView.setDataSource(videoWrapper.getFilePath());//设置视频路径
            videoView.setLooping(false);
            MediaPlayer player = videoView.mediaPlayer;
            if (player != null) {
                player.setVolume(1.0F, 1.0F);
            }
            videoView.setScalableType(VideoScaleType.FIT_CENTER);
            videoView.setOnInfoListener(new VideoInfoListener(this));
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            VideoPreparedListener preparedListener = new VideoPreparedListener(this);
            player = videoView.mediaPlayer;
            if (player != null) {
                player.setOnPreparedListener(preparedListener);
                videoView.mediaPlayer.prepareAsync();
            }
            ConfigRepository configRepository = AdSdk.getConfigProvider();
            AdPlayConfig playConfig = configRepository.findConfig(videoWrapper.id);
            if (playConfig != null) {
                if (playConfig.clickPoint == 2) {
                    videoView.setOnClickListener(new VideoClickListener(this));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            rootLayout.post(() -> showCountdown(this));
        }
        bindEndCard();
        bindVolumeListener();
        showEndCard();
    }

    private void onTick(int seconds) {
        if (seconds % 2 == 1) {
            tryLoadPlayable();
        }
    }

    public final void tryLoadPlayable() {
        try {
            //非可试玩广告则直接返回
            if (13 != adInfo.type) {
                return;
            }
            //已成功展示，直接返回
            if (playableLoaded) {
                return;
            }
            // 加载可试玩
            if (playable == null) {
                MaterialProvider materialProvider = AdSdk.getMaterialProvider();     //尝试从内存中读取
                MaterialRepository materialRepository = (MaterialRepository) materialProvider;
                AdMaterial adMaterial = materialRepository.materials.get(ad.id);
                if (adMaterial == null) {
                    return;
                }
                playable = adMaterial.playable.wrapper;
                if (playable == null) {
                    return;
                }
            }
            if (!playable.isReady()) {
                return;
            }
            // 试玩广告素材缓存文件是否存在
            String filePath = playable.getFilePath();
            if (!AdSdk.fileExists(filePath)) {
                AdLogger.PLAYABLE.warn("playable ad is not ready");
                return;
            }
            AdSdk.runOnMainThread(this::onPlayableLoaded);
        } catch (Exception ignore) {

        }
    }

    private void onPlayableLoaded() {
        AdLogger.PLAYABLE.info("successfully loaded playable ad into webview");
        rootLayout.removeViewAt(0);
        setLoading(false);
        endCardHolder.getParentView().setVisibility(View.VISIBLE);
        showEndCard();
        playableLoaded = true;
    }

    public final void hideViews() {
        videoView.release();
        skipCountdownView.reset();
        videoView.setVisibility(View.GONE);
        bottomBanner.setVisibility(View.GONE);
        volumeButton.setVisibility(View.GONE);
    }

    public final void bindVolumeListener() {
        volumeButton.setOnVolListener((vol) -> {
            applyVolume(vol);
        });
        bottomBanner.bindAd(ad);
    }

    public final void showEndCard() {
        if (endCardHolder instanceof PlayableEndCardView) {
            endCardHolder.bind(playable);
            MaterialProvider materialProvider = AdSdk.getMaterialProvider();
            ((MaterialRepository) materialProvider).recordEndCard(ad.id, 13);
        } else if (endCardHolder instanceof StaticEndCardView) {
            endCardHolder.bind(ad);
            MaterialProvider materialProvider = AdSdk.getMaterialProvider();
            ((MaterialRepository) materialProvider).recordEndCard(ad.id, 3);
        } else {
            AdLogger.END_CARD.warn("ATTENTION!!! unknown endcard type");
        }
    }

    public final void bindEndCard() {
        ConfigRepository configRepository = AdSdk.getConfigProvider();
        AdPlayConfig playConfig = configRepository.getConfig(videoWrapper.id);
        boolean canSkip = false;
        if (playConfig != null) {
            canSkip = playConfig.videoSkipFlag == 1;
            skipCountdownView.setEndCardCloseDelayTime(playConfig.endCardCloseDelayTime);
        }
        skipCountdownView.setVideoSkipable(canSkip);
        //点击关闭时确认退出
        skipCountdownView.setClickListener(this::onCloseClicked);
        skipCountdownView.setCountdownListener(this::onTick);
    }

    private void applyVolume(boolean vol) {
        float volume = vol ? 1.0f : 0;
        MediaPlayer player = videoView.mediaPlayer;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public static void showCountdown(VideoEndCardController presenter) {
        presenter.hideViews();
        presenter.tryLoadPlayable();
        presenter.endCardHolder.getParentView().setVisibility(View.VISIBLE);
        presenter.loadingView.setVisibility(View.GONE);
        SkipCountdownView skipCountdownView = presenter.skipCountdownView;
        if (skipCountdownView.countdownSeconds > 0) {
            skipCountdownView.countdownSeconds++;
            if (skipCountdownView.timer == null) {
                skipCountdownView.timer = new Timer();
                skipCountdownView.timer.schedule(skipCountdownView.countdownTask, 0, 1000);
                skipCountdownView.closeButton.setVisibility(View.GONE);
                skipCountdownView.countdownLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCloseClicked() {
        if (exitConfirmed) {
            hideViews();
            activity.finish();
        } else {
            ExitConfirmDialog exitDialog = new ExitConfirmDialog(activity);
            exitDialog.confirmListener = new ExitConfirmListener(this);
            exitDialog.show();
        }
    }

}

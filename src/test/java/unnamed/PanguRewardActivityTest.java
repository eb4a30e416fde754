/*
 * Robolectric tests that drive the reward activity through its video, end card, playable and close
 * flows. The stub ad SDK's config and material repositories are static, so they are shared by
 * every test. Each test instance gets its own ad id, which keeps its entries apart from those of
 * other tests. Each test registers fake media for its video, builds the activity with open, then
 * advances the main looper with play so the shadow player's scheduled events fire.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pangu.android.R;
import com.pangu.android.activity.PanguRewardActivity;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sdk.ads.core.api.AdMaterial;
import sdk.ads.core.api.AdSdk;
import sdk.ads.core.data.wrapper.PlayableWrapper;
import sdk.ads.core.data.wrapper.VideoWrapper;
import sdk.ads.core.manager.MaterialRepository;
import sdk.ads.core.model.AdResponse;
import sdk.ads.core.video.VideoPlayerView;
import sdk.ads.core.view.BottomBannerView;
import sdk.ads.core.view.EndCardView;
import sdk.ads.core.view.SkipCountdownView;
import sdk.ads.core.view.VolumeToggleView;

@RunWith(RobolectricTestRunner.class)
public class PanguRewardActivityTest {
    /**
     * Static because JUnit makes a new instance for each test method: the ids run ad-1, ad-2 and
     * so on. Each id keys the shared repositories and a video path of its own.
     */
    private static final AtomicInteger ADS = new AtomicInteger();
    private final String id = "ad-" + ADS.incrementAndGet();
    /**
     * A duration of 3000 ms and a preparation delay of 100 ms. Tests schedule info or error events
     * on this object before calling open.
     */
    private final ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(3000, 100);
    /**
     * The cast holds because the stub AdSdk hands out its single MaterialRepository. Tests read
     * and seed its maps directly.
     */
    private final MaterialRepository materials = (MaterialRepository) AdSdk.getMaterialProvider();
    private PanguRewardActivity activity;
    private RelativeLayout root;

    /**
     * Type 13 marks a playable ad; the other tests use 3. A null config adds no entry, so the
     * activity finds none for this id. setup() drives the activity through create, start and
     * resume before returning.
     */
    private void open(int type, AdPlayConfig config, PlayableWrapper playable) {
        String video = "/videos/" + id + ".mp4";
        // Must happen before the activity is built, since the player takes its data source during
        // setup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), media);
        if (config != null) {
            AdSdk.getConfigProvider().configs.put(id, config);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanguRewardActivity.class)
                .putExtra("pangu_the_ad", new AdResponse.Ad(id, type))
                .putExtra("pangu_video_wrapper", new VideoWrapper(id, video))
                .putExtra("pangu_playable_wrapper", playable);
        activity = Robolectric.buildActivity(PanguRewardActivity.class, intent).setup().get();
        root = activity.findViewById(R.id.pangu_activity_rl_root);
    }

    private static AdPlayConfig config(int clickPoint, int videoSkipFlag, int endCardCloseDelayTime) {
        AdPlayConfig config = new AdPlayConfig();
        config.clickPoint = clickPoint;
        config.videoSkipFlag = videoSkipFlag;
        config.endCardCloseDelayTime = endCardCloseDelayTime;
        return config;
    }

    /**
     * Searches only the direct children of the root and returns the first instance of the type, or
     * null if there is none. readyPlayableIsShownAtTheEnd relies on that null.
     */
    private <T extends View> T view(Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    private ShadowMediaPlayer player() {
        // Only usable while the video view still holds its player: the stub's release sets
        // mediaPlayer to null.
        return shadowOf(view(VideoPlayerView.class).mediaPlayer);
    }

    /**
     * Moves the looper clock forward and runs what falls due, including the shadow player's
     * events. play(0) runs only the tasks that are already due.
     */
    private void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertEndCardShown() {
        assertEquals(View.GONE, view(VideoPlayerView.class).getVisibility());
        assertEquals(View.GONE, view(BottomBannerView.class).getVisibility());
        assertEquals(View.GONE, view(VolumeToggleView.class).getVisibility());
        // The released player shows the video was torn down, not only hidden.
        assertNull(view(VideoPlayerView.class).mediaPlayer);
        assertEquals(View.VISIBLE, view(EndCardView.class).getVisibility());
    }

    @Test
    public void playsTheVideoThenShowsTheEndCard() {
        // Fires 500 ms into playback. After the 100 ms preparation this lands at 600 ms on the
        // looper clock.
        media.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        open(3, null, null);
        assertTrue(root.getChildAt(0) instanceof ProgressBar);
        assertEquals(View.VISIBLE, view(ProgressBar.class).getVisibility());
        assertEquals(View.GONE, view(EndCardView.class).getVisibility());
        assertEquals(ShadowMediaPlayer.State.PREPARING, player().getState());
        assertEquals(1f, player().getLeftVolume(), 0);
        assertEquals("Ad " + id, view(BottomBannerView.class).getText().toString());
        assertEquals(R.id.pangu_video_bottom_banner, ((RelativeLayout.LayoutParams) view(VolumeToggleView.class).getLayoutParams()).getRules()[RelativeLayout.ABOVE]);
        SkipCountdownView countdown = view(SkipCountdownView.class);
        assertEquals(View.GONE, countdown.closeButton.getVisibility());
        // Without a config, the video takes no taps.
        assertFalse(view(VideoPlayerView.class).hasOnClickListeners());

        // At 200 ms preparation is done and playback is at 100 ms, so the rendering-start event
        // has not fired and the progress bar stays up. At 700 ms it has fired.
        play(200);
        assertTrue(player().isReallyPlaying());
        assertEquals(View.VISIBLE, view(ProgressBar.class).getVisibility());
        play(500);
        assertEquals(View.GONE, view(ProgressBar.class).getVisibility());

        // At 3700 ms playback has passed the 3000 ms duration, so completion has run.
        play(3000);
        assertEndCardShown();
        assertEquals("Ad " + id, view(EndCardView.class).getText().toString());
        // The type recorded with the end card is the ad's type.
        assertEquals(Integer.valueOf(3), materials.endCards.get(id));
        assertEquals(View.VISIBLE, countdown.closeButton.getVisibility());
    }

    @Test
    public void volumeToggleMutesThenRestoresTheSound() {
        open(3, null, null);
        // The first click mutes both channels to 0; the second restores them to 1.
        view(VolumeToggleView.class).performClick();
        assertEquals(0f, player().getLeftVolume(), 0);
        view(VolumeToggleView.class).performClick();
        assertEquals(1f, player().getRightVolume(), 0);
    }

    @Test
    public void playConfigLetsTheVideoBeSkippedAndTappedAndDelaysTheClose() throws InterruptedException {
        // clickPoint 2, skip flag 1 and a close delay of 1 second. The skip flag shows the close
        // button from the start.
        open(3, config(2, 1, 1), null);
        SkipCountdownView countdown = view(SkipCountdownView.class);
        assertEquals(View.VISIBLE, countdown.closeButton.getVisibility());
        AtomicInteger bannerTaps = new AtomicInteger();
        // Replaces the banner's listener with a counter, so a tap on the video proves it is
        // forwarded to the banner.
        view(BottomBannerView.class).setOnClickListener(v -> bannerTaps.incrementAndGet());
        view(VideoPlayerView.class).performClick();
        assertEquals(1, bannerTaps.get());

        // 100 ms of preparation plus 3000 ms of playback ends at 3100 ms, so the end card is up.
        // The close button then hides for the 1-second delay.
        play(3200);
        assertEndCardShown();
        assertEquals(View.GONE, countdown.closeButton.getVisibility());
        assertEquals(View.VISIBLE, countdown.countdownLabel.getVisibility());
        // The countdown is driven by a java.util.Timer on a real thread, not by the looper clock.
        // So this loop sleeps in real time and then idles the looper to run each posted tick,
        // giving up after 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && countdown.closeButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, countdown.closeButton.getVisibility());
        assertEquals(View.GONE, countdown.countdownLabel.getVisibility());
        // The label counts 1 → 0, and reset then swaps it back for the close button.
        assertEquals("0", countdown.countdownLabel.getText().toString());
    }

    @Test
    public void playerErrorShowsTheEndCard() {
        // The error fires 1000 ms into playback, so play(1200) covers it plus the 100 ms
        // preparation.
        media.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        open(3, null, null);
        play(1200);
        assertEndCardShown();
    }

    @Test
    public void playableWaitsForItsFile() throws Exception {
        File file = File.createTempFile("playable", ".html");
        // Deleting the temp file leaves a path that names no file. The wrapper counts as ready
        // because it has a path, but AdSdk.fileExists is false for it.
        file.delete();
        AdMaterial material = new AdMaterial();
        material.playable.wrapper = new PlayableWrapper(id, file.getPath());
        materials.materials.put(id, material);
        // No playable extra is passed, so the only playable for this id is the one in the material
        // repository.
        open(13, null, null);
        play(3200);
        assertTrue(ShadowLog.getLogsForTag("PLAYABLE").stream().anyMatch(log -> log.msg.equals("playable ad is not ready")));
        assertTrue(root.getChildAt(0) instanceof ProgressBar);
        // Empty text: no playable file was bound to the end card.
        assertEquals("", view(EndCardView.class).getText().toString());
    }

    @Test
    public void readyPlayableIsShownAtTheEnd() throws Exception {
        File file = File.createTempFile("playable", ".html");
        open(13, null, new PlayableWrapper(id, file.getPath()));
        // Drops any record made during setup, so the check below proves the end card was recorded
        // during playback.
        materials.endCards.remove(id);
        play(3200);
        assertNull(view(ProgressBar.class));
        assertEquals("Playable " + file.getPath(), view(EndCardView.class).getText().toString());
        assertEquals(Integer.valueOf(13), materials.endCards.get(id));
    }

    @Test
    public void closeAsksBeforeLeaving() {
        // The skip flag shows the close button, and a zero delay means no countdown.
        open(3, config(0, 1, 0), null);
        TextView close = view(SkipCountdownView.class).closeButton;
        close.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancel must keep the activity open and the video showing. play(0) runs whatever the
        // click posted.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        play(0);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, view(VideoPlayerView.class).getVisibility());

        close.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        play(0);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, view(VideoPlayerView.class).getVisibility());
    }
}

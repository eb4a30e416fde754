/*
 * Runs the reward screen end to end under Robolectric. It registers a fake five-second video with
 * the shadow media player and stores a play config under the ad's id. It then opens the activity
 * with the extras the screen reads and advances the main looper in steps. At each step it prints
 * the visible view tree below the root layout, with texts and the player position. At some steps
 * it also saves a PNG of the decor view.
 */
package com.pangu.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pangu.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sdk.ads.core.api.AdSdk;
import sdk.ads.core.data.wrapper.PlayableWrapper;
import sdk.ads.core.data.wrapper.VideoWrapper;
import sdk.ads.core.model.AdResponse;
import sdk.ads.core.video.VideoPlayerView;
import unnamed.AdPlayConfig;

/**
 * The start: opens the reward screen under Robolectric, its host here, as the ad SDK opens it, and
 * plays the video to its end card, printing what the screen shows and saving screenshots in target/.
 * Run it with the README's start command; -Dad.type=13 makes the ad playable, -Dvideo=FILE gives the
 * video file. Robolectric's player does not decode the file: it plays it for five seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RewardScreenStart {
    private static final String AD = "sample-ad";

    @Test
    public void start() throws Exception {
        // Defaults to a file under target/; createNewFile makes an empty file only when none
        // exists, since the shadow player never decodes its bytes.
        File video = new File(System.getProperty("video", "target/sample-video.mp4"));
        video.createNewFile();
        // Five seconds of duration and a 200 ms preparation delay, with the first-frame event 100
        // ms into playback, which ends the loading view.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(5000, 200);
        media.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Ties this media info to the video path the screen will be given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), media);
        AdPlayConfig config = new AdPlayConfig();
        // A tap on the video counts as a banner tap, and the end card can be closed after two
        // seconds.
        config.clickPoint = 2;
        config.endCardCloseDelayTime = 2;
        AdSdk.getConfigProvider().configs.put(AD, config);

        // Type 3 by default; 13 also passes the playable file.
        int type = Integer.getInteger("ad.type", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanguRewardActivity.class)
                .putExtra("pangu_the_ad", new AdResponse.Ad(AD, type))
                .putExtra("pangu_video_wrapper", new VideoWrapper(AD, video.getPath()));
        if (type == 13) {
            File playable = new File("target/sample-playable.html");
            playable.createNewFile();
            intent.putExtra("pangu_playable_wrapper", new PlayableWrapper(AD, playable.getPath()));
        }
        // setup() runs create, start and resume and makes the activity visible.
        PanguRewardActivity activity = Robolectric.buildActivity(PanguRewardActivity.class, intent).setup().get();
        show(activity, "opened, video " + video, null);
        // One second covers the 200 ms preparation and the 100 ms first-frame event, so the video
        // is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity, "playing", "target/reward-playing.png");
        // Five more seconds pass the end of the 5000 ms video, so completion switches to the end
        // card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        show(activity, "video ended", "target/reward-endcard.png");
        // Three seconds of real time, draining the main looper every 100 ms, which is longer than
        // the two-second close delay set above.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(activity, "countdown over", null);
    }

    private static void show(PanguRewardActivity activity, String moment, String screenshot) throws IOException {
        System.out.println("== " + moment);
        print(activity.findViewById(R.id.pangu_activity_rl_root), "  ");
        if (screenshot != null) {
            View screen = activity.getWindow().getDecorView();
            // Drawn at the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + screenshot);
        }
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The player is read only once the view has one.
        if (view instanceof VideoPlayerView && ((VideoPlayerView) view).mediaPlayer != null) {
            MediaPlayer player = ((VideoPlayerView) view).mediaPlayer;
            text = " at " + player.getCurrentPosition() + " ms of " + player.getDuration() + " ms";
        }
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

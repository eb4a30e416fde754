// Stand-in for the ad SDK core (an ad service, which no registry serves): its video view, a View over a
// MediaPlayer. It renders no frames, so it shows what lies under it.
package sdk.ads.core.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class VideoPlayerView extends View {
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setScalableType(VideoScaleType scaleType) {
        // no frames are drawn, so there is nothing to scale
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mediaPlayer.setOnInfoListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

package unnamed;

import android.media.MediaPlayer;

/**
 * Starts the video once it is prepared.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public VideoPreparedListener(VideoEndCardController controller) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}

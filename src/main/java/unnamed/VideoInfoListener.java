/*
 * Hides the controller's loading view when the player reports that the first video frame has
 * rendered.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Ends the loading once the video's first frame renders.
 */
public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    private final VideoEndCardController controller;

    public VideoInfoListener(VideoEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            controller.setLoading(false);
            return true;
        }
        // Every other info event is left unhandled.
        return false;
    }
}

/*
 * On any playback error, moves the controller to its end card countdown, as completion does.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Goes to the end card when the video fails.
 */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final VideoEndCardController controller;

    public VideoErrorListener(VideoEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoEndCardController.showCountdown(controller);
        // True marks the error handled, so MediaPlayer does not also call its completion listener.
        return true;
    }
}

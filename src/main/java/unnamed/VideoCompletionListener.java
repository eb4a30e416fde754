package unnamed;

import android.media.MediaPlayer;

/**
 * Goes to the end card when the video ends.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final VideoEndCardController controller;

    public VideoCompletionListener(VideoEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoEndCardController.showCountdown(controller);
    }
}

package unnamed;

import android.view.View;

/**
 * Makes a tap on the video a tap on the banner.
 */
public class VideoClickListener implements View.OnClickListener {
    private final VideoEndCardController controller;

    public VideoClickListener(VideoEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.bottomBanner.performClick();
    }
}

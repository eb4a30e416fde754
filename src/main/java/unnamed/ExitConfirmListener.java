/*
 * On the dialog's Leave button, flags the controller's exit as confirmed, hides its views and
 * finishes its activity, in that order.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the ad's screen once leaving is confirmed.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final VideoEndCardController controller;

    public ExitConfirmListener(VideoEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.exitConfirmed = true;
        controller.hideViews();
        controller.activity.finish();
    }
}

/*
 * Shows a two-button alert on the given activity; only the Leave button runs confirmListener,
 * while Stay just dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the ad before its reward.
 */
public class ExitConfirmDialog {
    private final Activity activity;
    /**
     * Set this before show(); if it is still null, Leave only dismisses the dialog.
     */
    public DialogInterface.OnClickListener confirmListener;

    public ExitConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("Leave now? You will lose the reward.")
                .setPositiveButton("Leave", confirmListener)
                .setNegativeButton("Stay", null)
                .show();
    }
}

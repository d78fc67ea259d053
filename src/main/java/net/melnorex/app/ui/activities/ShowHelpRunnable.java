package net.melnorex.app.ui.activities;

/**
 * Shows the positioning help of the picture screen (kind 0), with its "don't show again" box.
 */
public final class ShowHelpRunnable implements Runnable {
    public final AAdjustPicture activity;
    public final int kind;

    public ShowHelpRunnable(AAdjustPicture activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            this.activity.showCheckboxDialog(true);
        }
    }
}

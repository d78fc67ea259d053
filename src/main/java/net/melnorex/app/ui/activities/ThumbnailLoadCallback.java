package net.melnorex.app.ui.activities;

/**
 * Runs once the recipients screen's greeting preview has its photo (kinds 0 and 2): the held
 * enter transition may start.
 */
public final class ThumbnailLoadCallback implements Runnable {
    public final AAddRecipients activity;
    public final int kind;

    public ThumbnailLoadCallback(AAddRecipients activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.startPostponedEnterTransition();
    }
}

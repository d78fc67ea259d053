package net.melnorex.app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Interface which represents a strategy to show a specific dialog.
 */
public interface DialogShowingStrategy {
    /**
     * Dependent on actual values, this method decides whether the information dialog should be
     * shown.
     */
    boolean shouldShow();

    /**
     * Subscribe listeners here.
     */
    void onResume();

    /**
     * Shows the dialog.
     */
    AlertDialog show();

    /**
     * Unsubscribe listeners here.
     */
    void release();
}

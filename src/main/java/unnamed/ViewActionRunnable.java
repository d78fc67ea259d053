/*
 * Runnable acting on one View: caseId 0 focuses it and queues a second runnable to open the soft
 * keyboard, 1 re-enables it, and any other id shows the keyboard for it.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ViewActionRunnable implements Runnable {
    public final byte caseId;
    public final View view;

    public ViewActionRunnable(View view, byte b) {
        this.caseId = b;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final View view = this.view;
        switch (this.caseId) {
            case 0:
                view.requestFocus();
                // Posting defers the keyboard request to a later pass of the view's message queue,
                // after the focus request has been handled.
                view.post(new ViewActionRunnable(view, (byte) 2));
                return;
            case 1:
                view.setEnabled(true);
                return;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}

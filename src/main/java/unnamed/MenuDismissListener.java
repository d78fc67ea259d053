/*
 * Dismiss listener that forwards each dialog dismissal to MenuDelegate.onDialogDismissed. All four
 * kind branches, default included, make that same call, so kind does not change what happens.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.MenuDelegate;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final MenuDelegate delegate;

    public MenuDismissListener(MenuDelegate menuDelegate, byte kind) {
        this.kind = kind;
        this.delegate = menuDelegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dismissed DialogInterface is not used, so the delegate cannot tell which dialog
        // closed.
        switch (kind) {
            case 0:
                delegate.onDialogDismissed();
                return;
            case 1:
                delegate.onDialogDismissed();
                return;
            case 2:
                delegate.onDialogDismissed();
                return;
            default:
                delegate.onDialogDismissed();
                return;
        }
    }
}

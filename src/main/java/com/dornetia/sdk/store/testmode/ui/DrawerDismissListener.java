/*
 * Dismiss listener that forwards the dismissed dialog and a stored deferred to one of two static
 * helpers, picked by a mode byte fixed at construction.
 */
package com.dornetia.sdk.store.testmode.ui;

import android.content.DialogInterface;

import kotlinx.coroutines.CompletableDeferred;

public final class DrawerDismissListener implements DialogInterface.OnDismissListener {
    public final byte mode;
    public final CompletableDeferred deferred;

    public DrawerDismissListener(CompletableDeferred completableDeferred, byte b) {
        this.mode = b;
        this.deferred = completableDeferred;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only 0 selects the purchase-drawer helper. Any other value, negatives included, goes to
        // the restore-drawer helper.
        switch (this.mode) {
            case 0:
                TestModePurchaseDrawer$show$2.e(this.deferred, dialogInterface);
                return;
            default:
                TestModeRestoreDrawer$show$2.h(this.deferred, dialogInterface);
                return;
        }
    }
}

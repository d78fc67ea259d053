/*
 * Click listener that holds a deferred, a bottom-sheet dialog and a mode byte, and on each click
 * passes all three plus the clicked view to a static helper chosen by the mode.
 */
package com.dornetia.sdk.store.testmode.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.CompletableDeferred;

public final class DrawerClickListener implements View.OnClickListener {
    public final byte mode;
    public final CompletableDeferred deferred;
    public final BottomSheetDialog dialog;

    public DrawerClickListener(CompletableDeferred completableDeferred, BottomSheetDialog bottomSheetDialog, byte b) {
        this.mode = b;
        this.deferred = completableDeferred;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0, 1 and 2 select the three TestModePurchaseDrawer$show$2 helpers. Every other
        // byte value, not just 3, falls through to the TestModeRestoreDrawer$show$2 helper.
        switch (this.mode) {
            case 0:
                TestModePurchaseDrawer$show$2.f(this.deferred, this.dialog, view);
                return;
            case 1:
                TestModePurchaseDrawer$show$2.g(this.deferred, this.dialog, view);
                return;
            case 2:
                TestModePurchaseDrawer$show$2.h(this.deferred, this.dialog, view);
                return;
            default:
                TestModeRestoreDrawer$show$2.g(this.deferred, this.dialog, view);
                return;
        }
    }
}

/*
 * Click listener that holds an activity, a label string and a mode byte; each click passes the
 * activity, the label and the view to a static helper chosen by the mode.
 */
package com.dornetia.sdk.store.testmode.ui;

import android.app.Activity;
import android.view.View;

public final class TestModeClickListener implements View.OnClickListener {
    public final byte mode;
    public final Activity activity;
    public final String label;

    public TestModeClickListener(Activity activity, String str, byte b) {
        this.mode = b;
        this.activity = activity;
        this.label = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 select two TestModeModal$show$2 helpers. Every other value reaches the
        // TestModeModal$show$2$3$1 helper.
        switch (this.mode) {
            case 0:
                TestModeModal$show$2.j(this.activity, this.label, view);
                return;
            case 1:
                TestModeModal$show$2.f(this.activity, this.label, view);
                return;
            default:
                TestModeModal$show$2$3$1.e(this.activity, this.label, view);
                return;
        }
    }
}

package net.melnorex.app.ui.activities;

import android.view.View;

/**
 * End of the greeting preview's rotation (kind 1): the new orientation is recorded, the preview
 * shows again and the framing hint follows it.
 */
public final class FlagRunnable implements Runnable {
    public final int kind;
    public final AAdjustGreeting greeting;
    public final boolean flag;

    public FlagRunnable(int kind, AAdjustGreeting greeting, boolean flag) {
        this.kind = kind;
        this.greeting = greeting;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.greeting.isLandscape = this.flag;
        this.greeting.isRotating = false;
        this.greeting.binding.previewRatioLayout.setVisibility(View.VISIBLE);
        this.greeting.updateFramingHint();
    }
}

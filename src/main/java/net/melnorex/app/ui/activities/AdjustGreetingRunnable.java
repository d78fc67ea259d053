package net.melnorex.app.ui.activities;

import android.util.Size;
import android.view.View;

/**
 * Steps the greeting screen posts: 0 shows the preview again after its ratio changed, 3 plays the
 * framing hint once, 4 measures the preview, 5 (photo loaded) renders the preview of the other
 * orientation, any other puts the photo at its stored center point.
 */
public final class AdjustGreetingRunnable implements Runnable {
    public final AAdjustGreeting greeting;
    public final int kind;

    public AdjustGreetingRunnable(AAdjustGreeting greeting, int kind) {
        this.greeting = greeting;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AAdjustGreeting greeting = this.greeting;
        switch (this.kind) {
            case 0:
                greeting.binding.previewRatioLayout.setVisibility(View.VISIBLE);
                greeting.binding.greetingsView.setCenterPoint(greeting.centerPoint);
                break;
            case 3:
                if (!greeting.isFinishing()) {
                    greeting.binding.alertAnimation.playAnimation();
                    greeting.localData.putBoolean("KEY_IS_GREETINGS_FRAMING_SHOWN", true);
                }
                break;
            case 4:
                greeting.previewSize = new Size(greeting.binding.previewLayout.getWidth(), greeting.binding.previewLayout.getHeight());
                greeting.updateFramingHint();
                break;
            case 5:
                if (greeting.previewSize != null && greeting.previewSize.getHeight() > 0) {
                    greeting.loadScaledPreview(greeting.binding.rotatedImage);
                }
                break;
            default:
                greeting.binding.greetingsView.setCenterPoint(greeting.centerPoint);
                break;
        }
    }
}

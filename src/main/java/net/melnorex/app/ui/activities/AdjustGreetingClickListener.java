/*
 * One listener exists per button, and its kind decides what onClick does. Kind 0 does not send: it
 * only shows the confirmation and passes an AdjustGreetingCallback of kind 1 as the action.
 */
package net.melnorex.app.ui.activities;

import android.view.View;

import net.melnorex.app.utilities.DialogHelper;

/**
 * Buttons of the greeting screen: 0 asks to confirm the send, 1 shows the portrait preview,
 * 2 the landscape preview, 3 switches between filling the frame and fitting inside it.
 */
public final class AdjustGreetingClickListener implements View.OnClickListener {
    public final AAdjustGreeting greeting;
    public final int kind;

    public AdjustGreetingClickListener(AAdjustGreeting greeting, int kind) {
        this.greeting = greeting;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final AAdjustGreeting greeting = this.greeting;
        switch (this.kind) {
            case 0:
                DialogHelper.showSendConfirmation(greeting, new AdjustGreetingCallback(greeting, 1));
                break;
            case 1:
                greeting.animateRotation(false);
                break;
            case 2:
                greeting.animateRotation(true);
                break;
            default:
                // The flag is flipped before the transaction because AdjustGreetingTransaction of
                // kind 1 reads isCenterCropped. Cropping stores scale type 2 and fitting stores 1,
                // and the framing hint is updated after the stored value changes.
                greeting.hasUsedContentModeButton = true;
                greeting.isCenterCropped = !greeting.isCenterCropped;
                greeting.binding.fillRatioLayout.setFill(greeting.isCenterCropped);
                greeting.realm.executeTransaction(new AdjustGreetingTransaction(greeting, 1));
                greeting.updateFramingHint();
                break;
        }
    }
}

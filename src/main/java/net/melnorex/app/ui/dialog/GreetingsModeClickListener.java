/*
 * Switches the greetings intro strategy's picker into GREETINGS mode on a dialog click; which
 * button was pressed is ignored.
 */
package net.melnorex.app.ui.dialog;

import android.content.DialogInterface;

import net.melnorex.app.ui.activities.AGalleryPicker;

public final class GreetingsModeClickListener implements DialogInterface.OnClickListener {
    public final GreetingsIntroDialogShowingStrategy strategy;

    public GreetingsModeClickListener(final GreetingsIntroDialogShowingStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.strategy.picker.setMode(AGalleryPicker.Mode.GREETINGS);
    }
}

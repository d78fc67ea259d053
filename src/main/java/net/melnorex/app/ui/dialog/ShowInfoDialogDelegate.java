package net.melnorex.app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.activities.AGalleryPicker;

/**
 * Delegate which shows different, consecutive dialogs.
 */
public class ShowInfoDialogDelegate {
    public final ArrayList<DialogShowingStrategy> strategies = new ArrayList<>();
    public final LocalData localData;
    public AlertDialog dialog;

    /**
     * Construct the ShowInfoDialogDelegate.
     * <p>
     * The strategies are checked in the order they are added; the first one that should show
     * its dialog wins.
     *
     * @param context   {@link AGalleryPicker} to show the dialogs in.
     * @param localData {@link LocalData} to read the current state from.
     */
    public ShowInfoDialogDelegate(final AGalleryPicker context,
                                  final LocalData localData) {
        this.localData = localData;
        // The delegate passes itself so the share code strategy can call showNextDialog when its
        // results change.
        this.strategies.add(new ShareCodeHintDialogShowingStrategy(context, this));
        this.strategies.add(new ProfilePictureDialogShowingStrategy(context, localData));
        this.strategies.add(new InAppReviewShowingStrategy(context, localData));
        this.strategies.add(new ConvertGuestToUserDialogShowingStrategy(context, localData));
        this.strategies.add(new GreetingsIntroDialogShowingStrategy(context, localData));


    }

    /**
     * Shows at most one dialog per call, from the first strategy whose shouldShow is true.
     */
    public final void showNextDialog() {
        // Skip while the selection flag is set or a folder is selected
        if (this.localData.selectionFlag
                || this.localData.selectedFolderUri != null)
            return;

        // If the last dialog was shown and not finished yet, do ignore that call of "show next"
        if (this.dialog != null && this.dialog.isShowing())
            return;

        // List order sets priority: the share code hint is checked first and the greetings intro
        // last.
        for (final DialogShowingStrategy strategy : this.strategies) {
            if (strategy.shouldShow()) {
                // Strategies that return null leave the field null, so the isShowing check does
                // not block the next call.
                this.dialog = strategy.show();
                break;
            }
        }
    }
}

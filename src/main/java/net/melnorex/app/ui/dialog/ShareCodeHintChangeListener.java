package net.melnorex.app.ui.dialog;

import androidx.annotation.NonNull;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;

/**
 * {@link RealmChangeListener} for results when we need to trigger showing the share code hint dialog.
 */
public final class ShareCodeHintChangeListener implements RealmChangeListener<RealmResults<Friend>> {

        public final ShareCodeHintDialogShowingStrategy strategy;

        public ShareCodeHintChangeListener(@NonNull ShareCodeHintDialogShowingStrategy strategy) {
                this.strategy = strategy;
        }


        /**
         * Runs on every change to the subscribed results. The delegate still applies its own
         * guards and priority order, so a higher-ranked dialog may appear instead of the hint.
         */
        @Override
        public final void onChange(final RealmResults<Friend> friendRealmResults) {
                // We only show the dialog if the should show property returns true
                if (strategy.shouldShow()) {
                        strategy.delegate.showNextDialog();
                }
        }
}
